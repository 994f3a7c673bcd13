package com.tencent.common.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.common.ui.TopScrollable;

import java.util.List;

/**
 * Helps a fragment that holds a pager of child fragments under one shared floating header.
 */
public class ChildFragmentHelper {

    /**
     * Called after the pager moved to another page: every child page that can scroll to its top
     * does so, so the shared header above them starts from the same place on each page.
     */
    public static void onPageChanged(FragmentManager childFragmentManager) {
        if (childFragmentManager == null) {
            return;
        }
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof TopScrollable && fragment.isAdded()) {
                ((TopScrollable) fragment).scrollToTop();
            }
        }
    }
}
