/*
 * Fragment that delays building its content until it is shown to the user and also has a view.
 * onCreateView inflates a shell layout that contains a ViewStub. Both onCreateView and
 * setUserVisibleHint call loadContentIfNeeded, which runs the subclass's initContent once per view
 * lifetime. onDestroyView resets this, so a recreated view loads again. Visibility changes after
 * loading toggle the tracking flag inherited from FragmentEx.
 */
package com.tencent.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.R;
import com.tencent.common.log.Logger;

/**
 * 
 * 懒加载的Fragment<br>
 * <p>
 * 在可见时加载初始化内容
 * </p>
 */
@Deprecated
public abstract class LazyLoadFragment extends FragmentEx {
	public final String logTag = "lazy_" + getClass().getSimpleName();
	private boolean contentLoaded;
	private View contentView;
	private boolean hasBeenVisible;

	public LazyLoadFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Read before super overwrites it, so the old and new visibility can be compared.
		boolean wasVisible = getUserVisibleHint();
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			hasBeenVisible = true;
		}
		loadContentIfNeeded();

		// Skipped while unloaded, because loading already enables tracking itself.
		if (contentLoaded) {
			dispatchVisibilityChange(wasVisible, isVisibleToUser);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = createContentView(inflater, container, savedInstanceState);
		loadContentIfNeeded();

		Logger.info(logTag, "onCreateView is called");

		return contentView;
	}

	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			@SuppressWarnings("unused") Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_lazy_load, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		contentLoaded = false;
	}

	/**
	 * Call this from initContent or later, since contentView is null outside a view's lifetime. It
	 * returns null once the stub has been inflated, because ViewStub.inflate replaces the stub in
	 * the hierarchy.
	 */
	protected View inflateViewStub(int layoutResId) {
		ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.lazy_view_stub);
		if (viewStub == null) {
			return null;
		}
		viewStub.setLayoutResource(layoutResId);
		return viewStub.inflate();
	}

	protected abstract void initContent(View contentView);

	private void loadContentIfNeeded() {
		// Example: a page created off-screen gets a view while its hint is false, so nothing
		// loads; when it is swiped in, setUserVisibleHint(true) finds the view and loads.
		if (!contentLoaded && contentView != null && getUserVisibleHint()) {
			if (!isDestroyed()) {
				Logger.info(logTag, "onLoadContent");
				initContent(contentView);
				dispatchVisibilityChange(false, true);
				// Set after initContent, so an exception there leaves the flag false and a later
				// trigger retries.
				contentLoaded = true;
			}
		}
	}

	private void dispatchVisibilityChange(boolean wasVisible, boolean isVisible) {
		if (wasVisible != isVisible) {
			if (isVisible) {
				enableTracking();
			} else {
				disableTracking();
			}
		}
	}
}
