/*
 * Tab view factory that asks FragmentVideoTab.createTabHeaderView to build each tab header of a
 * ScrollablePageIndicator.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.base.ScrollablePageIndicator;

final class VideoTabPageViewFactory implements ScrollablePageIndicator.TabViewFactory {
    private final FragmentVideoTab tab;

    private VideoTabPageViewFactory(FragmentVideoTab tab) {
        this.tab = tab;
    }

    public static ScrollablePageIndicator.TabViewFactory create(FragmentVideoTab tab) {
        return new VideoTabPageViewFactory(tab);
    }

    @Override
    public View createTabView(ViewGroup parent, Object tab, int position) {
        // The parameter named tab hides the field, so this.tab is needed to reach the fragment
        // rather than the tab data.
        return this.tab.createTabHeaderView(parent, tab, position);
    }
}
