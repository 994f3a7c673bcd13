/*
 * Pull-to-refresh wrapper around an ExpandableListView that creates the list itself and takes its
 * loading layouts from RefreshLayoutFactory. On API 9 and up the list is an over-scroll subclass
 * that passes each over-scroll to OverscrollHelper along with this wrapper. Below API 9 a plain
 * compat list is used. Both list types redirect setEmptyView to the wrapper, and
 * setEmptyViewInternal is the only route to ExpandableListView's own empty-view setter.
 */
package com.tencent.tgp.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class TGPPullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected ExpandableListView createListView(Context context, AttributeSet attrs) {
        ExpandableListView lv;
        // GINGERBREAD is API 9, the level that added overScrollBy, which matches the @TargetApi(9)
        // on the over-scroll subclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            lv = new OverScrollExpandableListView(context, attrs);
        } else {
            lv = new CompatExpandableListView(context, attrs);
        }
        // Gives the list the standard android.R.id.list id so it can be found by that id.
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected ExpandableListView b(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public TGPPullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public TGPPullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TGPPullToRefreshExpandableListView(Context context, Mode mode) {
        super(context, mode);
    }

    public TGPPullToRefreshExpandableListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout loadingLayout = RefreshLayoutFactory.createLayout(context, mode, attrs);
        return loadingLayout;
    }

    @TargetApi(9)
    final class OverScrollExpandableListView extends CompatExpandableListView {

        public OverScrollExpandableListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            // The list's own result is returned unchanged; the helper is called only for its
            // effect on the wrapper.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            com.handmark.pulltorefresh.library.OverscrollHelper.overScrollBy(TGPPullToRefreshExpandableListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }

    /**
     * Non-static inner class, so it can reach the enclosing wrapper in setEmptyView.
     */
    class CompatExpandableListView extends ExpandableListView implements com.handmark.pulltorefresh.library.internal.a_2 {

        public CompatExpandableListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            TGPPullToRefreshExpandableListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
