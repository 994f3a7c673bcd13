// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView of the pull-to-refresh
// library (modified copy the tree calls). Written from the callers in this tree.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.a_2;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    /**
     * Switch for every list: while true, scrolling a list to its last item loads the next page by
     * itself (see r()). The application turns it on at start.
     */
    public static boolean a;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public boolean r() {
        return a && super.r();
    }

    @Override
    protected ListView b(Context context, AttributeSet attrs) {
        ListView lv = new InternalListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    /** Hands empty views to the enclosing pull-to-refresh view. */
    class InternalListView extends ListView implements a_2 {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
