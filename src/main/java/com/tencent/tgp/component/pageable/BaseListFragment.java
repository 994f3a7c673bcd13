/*
 * List form of PageableFragment: in the view-binding hook it takes the ListView from the refresh
 * view and shows the shared empty view while the list has no rows.
 */
package com.tencent.tgp.component.pageable;

import android.view.View;
import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

public abstract class BaseListFragment<ListItemData> extends PageableFragment<ListItemData> {

	protected ListView listView;

	public BaseListFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.common_pageable_list;
	}

	@Override
	public void onInitViews(View parent) {
		super.onInitViews(parent);
		// Relies on PageableFragment.initViews binding refreshView and emptyView before it calls
		// this hook.
		listView = (ListView) refreshView.getRefreshableView();
		listView.setEmptyView((View) emptyView);
	}
}
