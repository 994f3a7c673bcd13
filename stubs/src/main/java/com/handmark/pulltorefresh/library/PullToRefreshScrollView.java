// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshScrollView of the pull-to-refresh
// library (modified copy the tree calls). Written from the callers in this tree: b(Context,
// AttributeSet) builds the refreshable view through the overridable a(Context, AttributeSet).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView b(Context context, AttributeSet attrs) {
        return a(context, attrs);
    }

    protected ScrollView a(Context context, AttributeSet attrs) {
        // This stub always builds a plain ScrollView, unlike Android-PullToRefresh, which on API
        // level 9 and up builds a subclass that turns overscroll at either end into a pull.
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean a() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean b() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        if (child != null) {
            return scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
        }
        return false;
    }
}
