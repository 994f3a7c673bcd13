/*
 * FragmentStatePagerAdapter that remembers the page set as primary, and that catches and prints
 * exceptions from restoring state and destroying pages. The remembered fragment lets
 * dispatchUserVisibleHint show or hide the current page from outside the pager.
 */
package com.tencent.common.base;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.dalderel.nuwa.Hack;

public abstract class FragmentStatePagerAdapterEx extends FragmentStatePagerAdapter {
	private Fragment currentFragment;

	public FragmentStatePagerAdapterEx(FragmentManager fm) {
		super(fm);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		try {
			super.restoreState(state, loader);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			super.destroyItem(container, position, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Updated on every primary change, so it always holds the page currently shown; the cast
		// relies on instantiateItem returning Fragments.
		currentFragment = (Fragment) object;
	}

	@Deprecated
	public void dispatchUserVisibleHint(boolean show) {
		// Does nothing before the first setPrimaryItem call.
		if (currentFragment != null) {
			currentFragment.setUserVisibleHint(show);
		}
	}
}
