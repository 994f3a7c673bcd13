package com.tencent.common.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for dialog fragments.
 */
public class DialogHelper {

	public static class Dismisser {

		/**
		 * Dismisses every dialog fragment the manager holds (not those of child managers).
		 */
		public static void dismissAll(FragmentManager fragmentManager) {
			if (fragmentManager == null) {
				return;
			}
			List<Fragment> fragments = new ArrayList<Fragment>(fragmentManager.getFragments());
			for (Fragment fragment : fragments) {
				if (fragment instanceof DialogFragment) {
					((DialogFragment) fragment).dismissAllowingStateLoss();
				}
			}
		}
	}
}
