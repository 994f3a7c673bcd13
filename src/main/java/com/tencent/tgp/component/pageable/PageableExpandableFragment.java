/*
 * Base fragment for pull-to-refresh expandable lists. When the lazy content is first shown it
 * inflates its layout, binds the refresh view, list, empty view and dialog helper, registers the
 * retry and pull listeners, installs the subclass adapter and then starts a refresh. Pull-down and
 * the empty view's button both call setRefreshing(true), which resets the page index, and pull-up
 * calls setRefreshing(false).
 */
package com.tencent.tgp.component.pageable;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tgp.common.TGPPullToRefreshExpandableListView;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.util.StyledDialog;

import java.util.LinkedHashMap;

public abstract class PageableExpandableFragment<GroupBean, ChildBean> extends LazyLoadFragment {
	protected TGPPullToRefreshExpandableListView refreshView;
	protected ExpandableListView listView;
	protected ExpandableDataAdapter<GroupBean, ChildBean> adapter;
	protected EmptyView emptyView;
	protected StyledDialog helper;
	protected boolean refreshing;
	/**
	 * Insertion-ordered map with one ChildBean value per group key; putting a group again replaces
	 * its child and keeps its place.
	 */
	protected LinkedHashMap<GroupBean, ChildBean> groupData;
	private EmptyView.EmptyViewListener emptyListener;
	/**
	 * Reset to 0 whenever a refresh starts.
	 */
	private int pageIndex;

	public PageableExpandableFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getLayoutId() {
		return R.layout.common_pageable_expandable_list;
	}

	/** Hook for subclasses, called once the list views are bound. */
	public void onInitViews(View parent) {};

	@Override
	protected void initContent(View content) {
		// Views are bound before groupData exists, so the onInitViews hook must not read
		// groupData; the first refresh starts only if the fragment is still alive.
		View contentView = inflateViewStub(getLayoutId());
		initViews(contentView);
		groupData = new LinkedHashMap<>();
		if(!isDestroyed()) {
			setRefreshing(true);
		}
	}

	private void initViews(View parent) {
		refreshView = (TGPPullToRefreshExpandableListView) parent.findViewById(R.id.refresh_view);
		listView = refreshView.getRefreshableView();
		emptyView = (EmptyView) parent.findViewById(R.id.empty_view);
		helper = new StyledDialog(getActivity());
		listView.setEmptyView((View) emptyView);
		onInitViews(parent);
		// Retry: switches the placeholder back to loading mode and starts a fresh refresh from
		// page 0.
		emptyListener = new EmptyView.EmptyViewListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onButtonClick() {
				emptyView.setViewMode(0);
				setRefreshing(true);
			}

		};
		// Setting the listener shows the button at once; loading mode hides it until an error
		// shows mode 1.
		emptyView.setListener(emptyListener);
		emptyView.setViewMode(0);
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				setRefreshing(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				setRefreshing(false);
			}});

		// The adapter is created after onInitViews, so subclasses cannot use it inside that hook.
		adapter = createAdapter();
		refreshView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * true starts a fresh load and resets the page index; false marks a load of the next page and
	 * leaves the index as it is.
	 */
	protected void setRefreshing(boolean isRefreshing){
		refreshing = isRefreshing;
		if (isRefreshing) {
			pageIndex = 0;
		}
	}

	public abstract ExpandableDataAdapter createAdapter();
}
