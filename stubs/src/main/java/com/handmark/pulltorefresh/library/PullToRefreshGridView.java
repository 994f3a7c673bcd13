// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshGridView of the pull-to-refresh
// library (modified copy the tree calls). Written from the callers in this tree.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.internal.a_2;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshGridView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected GridView b(Context context, AttributeSet attrs) {
        // This stub always builds a plain grid view, unlike Android-PullToRefresh, which on API
        // level 9 and up builds a subclass that turns overscroll at either end into a pull.
        GridView gv = new InternalGridView(context, attrs);
        gv.setId(android.R.id.list);
        return gv;
    }

    /** Hands empty views to the enclosing pull-to-refresh view. */
    class InternalGridView extends GridView implements a_2 {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
