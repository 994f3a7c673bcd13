/*
 * A ListView for chat history that asks for older items when scrolled to the top. Its internal
 * scroll listener records the first visible position. When scrolling stops at position 0 while
 * more data exists and no load is running, it calls requestLoadMore, which sets loading and
 * notifies the OnLoadMoreListener. The caller ends each load with setFinishLoading, which clears
 * loading and shows or hides a loading header through the HeaderFooterAdapter that setAdapter
 * wraps around every adapter. hasMore starts false, so no scroll-triggered load happens before
 * setFinishLoading(true).
 */
package com.tencent.tgp.qqface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

public class ChatWindowListView extends ListView  {

    static final String TAG = ChatWindowListView.class.getSimpleName();
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private View loadingView;
    private boolean hasMore;
    private boolean loading;
    private HeaderFooterAdapter adapter;
    private int firstVisible;
    private int lastVisible;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;

    /**
     * Installed on the ListView itself; forwards every callback to scrollListener after its own
     * handling.
     */
    private OnScrollListener internalScrollListener = new OnScrollListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads when scrolling stops with the first row (the loading header when shown) at the
            // top, more data exists and no load is running.
            if(scrollState == SCROLL_STATE_IDLE && firstVisible == 0 && hasMore && !loading){
                requestLoadMore();
            }
            if(scrollListener != null){
                scrollListener.onScrollStateChanged(view,scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // firstVisible feeds the idle check in onScrollStateChanged.
            firstVisible = firstVisibleItem;
            lastVisible = firstVisibleItem + visibleItemCount;
            if(scrollListener != null){
                scrollListener.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
            }
        }
    };

    public ChatWindowListView(Context context) {
        super(context);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChatWindowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ChatWindowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void init(){
        loadingView = new LoadingView(getContext());
        // Calls super directly because the override below only stores the caller's listener for
        // forwarding.
        super.setOnScrollListener(this.internalScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    /**
     * The loading flag blocks repeat requests; it stays true, even with no listener set, until
     * setFinishLoading.
     */
    public void requestLoadMore(){

        if(!loading){
            loading = true;
            if(loadMoreListener != null){
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setFinishLoading(boolean isHasMore){
        loading = false;
        setHasMore(isHasMore);
    }

    /**
     * Adds the loading header only if absent and removes it only if present, so repeated calls
     * keep at most one; with no adapter set yet, only the flag changes.
     */
    private void setHasMore(boolean hasMore){

        this.hasMore = hasMore;

        Logger.log(TAG,"setHasMore:"+ hasMore);

        if(adapter != null){
            if(this.hasMore){
                if(!adapter.isHeaderView(loadingView)){
                    adapter.addHeaderView(loadingView);
                }
            }else{
                if(adapter.isHeaderView(loadingView)){
                    adapter.removeHeaderView(loadingView);
                }
            }
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter gets a fresh HeaderFooterAdapter, so the loading header reappears only on
        // the next setHasMore.
        this.adapter = new HeaderFooterAdapter(adapter);
        super.setAdapter(this.adapter);
    }


    private static class LoadingView extends LinearLayout {
        public LoadingView(Context context) {
            super(context);
            inflateLayout();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public LoadingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflateLayout();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private void inflateLayout() {
            inflate(getContext(), R.layout.layout_im_chat_message_loading, this);
        }
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }
}
