/*
 * Grid form of PageableFragment: it swaps in a grid layout and, in the view-binding hook, takes
 * the GridView out of the refresh view and makes the shared empty view its placeholder.
 */
package com.tencent.tgp.component.pageable;

import android.view.View;
import android.widget.GridView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.tencent.tgp.wzry.R;

public abstract class BaseGridFragment<ListItemData> extends PageableFragment<ListItemData> {

	protected GridView gridView;

	public BaseGridFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_pageable_grid_list;
	}

	@Override
	public void onInitViews(View parent) {
		super.onInitViews(parent);
		// Looks up the same refresh_view id the base class already bound; the grid layout must
		// hold a refresh view whose refreshable view is a GridView, or the next cast throws.
		refreshView = (PullToRefreshAdapterViewBase) parent.findViewById(R.id.refresh_view);
		gridView = (GridView) refreshView.getRefreshableView();
		gridView.setEmptyView((View) emptyView);
	}
}
