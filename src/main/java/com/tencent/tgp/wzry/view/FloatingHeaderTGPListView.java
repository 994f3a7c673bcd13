/*
 * Pull-to-refresh list that keeps a floating header helper in step with its inner ListView. Every
 * constructor builds the helper and installs the one scroll listener the list can hold. That
 * listener updates the helper first and then forwards each event to listeners added through
 * addOnScrollListener. setupFloatHeader adds the helper's view as a list header. The base
 * refresh-state hooks and the header colour reach the helper after the base behaviour has run.
 */
package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tgp.common.TGPPullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatingHeaderTGPListView extends TGPPullToRefreshListView
        implements com.handmark.pulltorefresh.floating_header.FloatingHeader.FloatingHeaderListener, com.handmark.pulltorefresh.floating_header.FloatingHeaderView {

    /**
     * Assigned in every constructor, so the unguarded delegating methods below can rely on it once
     * construction has finished.
     */
    private com.handmark.pulltorefresh.floating_header.FloatingHeaderHelper floatingHeader;
    /**
     * Stays null until the first addOnScrollListener call; after that it holds extra scroll
     * listeners in registration order.
     */
    private List<AbsListView.OnScrollListener> scrollListeners;

    public FloatingHeaderTGPListView(Context context) {
        super(context);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatingHeader(attrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public FloatingHeaderTGPListView(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        initFloatingHeader(null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建浮动头部辅助对象，并监听列表滚动以更新浮动头部
     *
     * @param attrs 布局属性，可为 null
     */
    private void initFloatingHeader(AttributeSet attrs) {
        floatingHeader = new com.handmark.pulltorefresh.floating_header.FloatingHeaderHelper(this, attrs);
        // AbsListView keeps a single OnScrollListener, so a later setOnScrollListener on the inner
        // list would replace this one and stop both header updates and the fan-out; other code
        // should register through addOnScrollListener.
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                updateFloatingHeader();
                if (null != scrollListeners) {
                    // This is plain ArrayList iteration, so adding a listener from inside one of
                    // these callbacks makes the iterator throw ConcurrentModificationException.
                    for (Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); ) {
                        AbsListView.OnScrollListener e = (AbsListView.OnScrollListener) iterator.next();
                        e.onScrollStateChanged(view, scrollState);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                updateFloatingHeader();
                if (null != scrollListeners) {
                    for (Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); ) {
                        AbsListView.OnScrollListener e = (AbsListView.OnScrollListener) iterator.next();
                        e.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }

            }

            private void updateFloatingHeader() {
                if (null != floatingHeader) {
                    floatingHeader.onScroll();
                }
            }
        });
    }

    /**
     * contains() compares with equals, so a listener already present is not added twice; this
     * class offers no way to remove a listener again.
     */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        if (null == scrollListeners) {
            scrollListeners = new ArrayList();
        }

        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }

    }

    @Override
    public void setupFloatHeader(com.handmark.pulltorefresh.floating_header.FloatingHeader fh) {
        // A null fh still goes on to createHeaderView; only the listener registration is skipped.
        if (null != fh) {
            fh.addListener(this);
        }
        View headerView = floatingHeader.createHeaderView(fh, getHeaderLayout());
        if (null != headerView) {
            // Added through ListView.addHeaderView, so the view sits above the adapter's rows and
            // scrolls with them.
            getRefreshableView().addHeaderView(headerView);
        }
    }

    public void setEnableFloatingHeaderScroll(boolean enable) {
        floatingHeader.setEnableFloatingHeaderScroll(enable);
    }

    public int getScroll() {
        return floatingHeader.getScroll();
    }

    /**
     * Each hook override runs the base implementation first and then reports the matching state to
     * the helper; the null check matters only when a hook is reached from the base constructor,
     * before initFloatingHeader has assigned the field.
     */
    @Override
    protected void c() {
        super.c();
        if (null != floatingHeader) {
            floatingHeader.onPullToRefresh();
        }

    }

    @Override
    protected void a(boolean pullToRefresh) {
        super.a(pullToRefresh);
        if (null != floatingHeader) {
            floatingHeader.onRefreshing();
        }

    }

    @Override
    protected void d() {
        super.d();
        if (null != floatingHeader) {
            floatingHeader.onReleaseToRefresh();
        }

    }

    @Override
    protected void e() {
        super.e();
        if (null != floatingHeader) {
            floatingHeader.onReset();
        }

    }

    @Override
    public void setHeaderBackground(int color) {
        super.setHeaderBackground(color);
        if (null != floatingHeader) {
            floatingHeader.setHeaderBackgroundColor(getResources().getColor(color));
        }
    }
}
