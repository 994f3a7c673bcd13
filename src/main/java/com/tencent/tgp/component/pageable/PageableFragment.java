/*
 * Base fragment for pull-to-refresh lists fed one page at a time. initContent inflates the layout,
 * binds the views, lets subclasses hook in, installs the adapter and then calls
 * setRefreshing(true). Subclasses hand each page to appendData, which stores pages by number in a
 * SparseArray, rebuilds the adapter from all pages and then calls showError(0). showError is the
 * shared end of every load: it completes the refresh gesture, puts the empty view in mode 1 with a
 * message, and posts a pull-mode update.
 */
package com.tencent.tgp.component.pageable;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.dalderel.nuwa.Hack;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.util.StyledDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class PageableFragment<ListItemData> extends LazyLoadFragment {

	protected PullToRefreshAdapterViewBase refreshView;

	/**
	 * 固定 Pull to Refresh 模式, 不会因没有数据而隐藏下拉
	 */
	protected boolean forceBothMode = false;

	protected LoadingDialog loadingTip;

	/** 空view */
	protected EmptyView emptyView;

	private EmptyView.EmptyViewListener emptyListener;

	/** 分页 */
	private int pageNumber;

	/**
	 * When true, updateRefreshMode enables pulling from both ends so the next page can be
	 * requested.
	 */
	protected boolean hasMoreData;

	protected boolean isRefreshing;

	/**
	 * Page number to items; created in initContent, so appendData and getAllItems require
	 * initContent to have run.
	 */
	protected SparseArray<List<ListItemData>> pages;

	protected ListDataAdapter<ListItemData> adapter;

	protected LayoutInflater inflater;

	public PageableFragment() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getLayoutId() {
		return R.layout.common_pageable_list;
	}

	/** Hook for subclasses, called once the list views are bound. */
	public void onInitViews(View parent) {};

	@Override
	protected void initContent(View content) {
		View contentView = inflateViewStub(getLayoutId());
		initViews(contentView);
		pages = new SparseArray<>();
		if(!isDestroyed()) {
			setRefreshing(true);
		}
	}

	private void initViews(View parent) {
		refreshView = (PullToRefreshAdapterViewBase) parent.findViewById(R.id.refresh_view);
		emptyView = (EmptyView) parent.findViewById(R.id.empty_view);
		loadingTip = new StyledDialog(getActivity());
		inflater = LayoutInflater.from(parent.getContext());
		// The hook runs after refreshView and emptyView are bound but before the adapter is
		// created.
		onInitViews(parent);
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
		// Pull-down calls stopMtaStat before starting a fresh load from page 0; pull-up marks a
		// next-page load.
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				stopMtaStat();
				setRefreshing(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				setRefreshing(false);
			}

		});

		// 添加共同属性的adapter

		adapter = createAdapter();

		refreshView.setAdapter(adapter);
	}

	protected void stopMtaStat() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected void setRefreshing(boolean isRefreshing){
		this.isRefreshing = isRefreshing;
		if (isRefreshing) {
			pageNumber = 0;
		}
	}

	/**
	 * Callers pass 0 for success, which shows getEmptyText in the empty view, or a negative code.
	 * A failure with rows already present keeps them and shows the message as a dialog tip. Either
	 * way the empty view ends in mode 1.
	 */
	public void showError(final int errorCode) {
		if(!isDestroyed()) {
			String errorMessage = getErrorMessage(errorCode);
			// A failure with no rows attaches the retry listener, so mode 1 shows the button;
			// success never attaches it.
			if(adapter.getCount() == 0 && errorCode != 0) {
				emptyView.setListener(emptyListener);
			} else {
				if (errorCode != 0) {
					loadingTip.setMessage(errorMessage);
					loadingTip.showTip();
				}
			}
			emptyView.setContent(errorMessage);
			refreshView.onRefreshComplete();
			// Posted to the main handler so the mode change runs after this call returns; it reads
			// forceBothMode when it runs, not when posted.
			MainHandler.getInstance().post(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void run() {
					updateRefreshMode(forceBothMode);
				}

			});
			emptyView.setViewMode(1);
		}
	}

	protected String getErrorMessage(int errorCode) {
		String errorMessage;
		// Codes −5, −2, −4 and −6 get fixed texts; −1 logs and shows the code, giving "(-1)" at
		// the end; 0 and any other code fall back to getEmptyText.
		if(errorCode == -5) {
			errorMessage = "网络异常，请稍后重试";
		} else if(errorCode == -2) {
			errorMessage = "连接超时，请稍后重试";
		} else if(errorCode == -4) {
			errorMessage = "服务器失败,稍后再试";
		} else if(errorCode == -6) {
			errorMessage = "协议解包失败"; 
		} else if(errorCode == -1) {
			Logger.d(logTag, "errorCode:" + errorCode);
			errorMessage = String.format("未知错误，请稍后重试(%d)", errorCode);
		} else {
			errorMessage = getEmptyText();
		}
		return errorMessage;
	}

	protected void updateRefreshMode(boolean forceBothMode) {
		if (refreshView != null) {
			PullToRefreshBase.Mode mode;
			// BOTH when forced or more data is flagged; otherwise pull-down only.
			if (forceBothMode || hasMoreData) {
				mode = PullToRefreshBase.Mode.BOTH;
			} else if (adapter.getCount() == 0) {
				mode = PullToRefreshBase.Mode.PULL_FROM_START;
			} else {
				mode = PullToRefreshBase.Mode.PULL_FROM_START;
			}
			refreshView.setMode(mode);
		}
	}

	/**
	 * null counts as a failure and reports −4 without touching the stored pages.
	 */
	protected void appendData(List<ListItemData> datas) {
		if(datas == null) {
			showError(-4);
		} else {
			// While isRefreshing is true every call replaces all pages with page 1, so two calls
			// before setRefreshing(false) leave only the second list; after that each call adds
			// the next number, 1 → 2 → 3.
			if (isRefreshing) {
				pages.clear();
				pageNumber = 1;
			} else {
				pageNumber++;
			}
			pages.put(pageNumber, datas);
			refreshAdapter();
			showError(0);
		}
	}

	public abstract ListDataAdapter createAdapter();

	/**
	 * Builds a new list on each call; SparseArray keeps keys in ascending order, so page 1 items
	 * come before page 2 items.
	 */
	public List<ListItemData> getAllItems() {
		List<ListItemData> items = new ArrayList<>();
		for (int i = 0; i < pages.size(); i++) {
			items.addAll(pages.valueAt(i));
		}
		return items;
	}

	/**
	 * Takes effect at the next updateRefreshMode, which showError posts.
	 */
	public void setForceBothMode(boolean forceBothMode) {
		this.forceBothMode = forceBothMode;
	}

	/**
	 * Replaces the adapter's items with the flattened pages, then shows the empty view with
	 * getEmptyText only when nothing is left.
	 */
	protected void refreshAdapter() {
		adapter.setItems(getAllItems());
		adapter.notifyDataSetChanged();
		if (adapter.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setContent(getEmptyText());
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 0 from the start of a refresh until its first page arrives, then the number of the latest
	 * page stored.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	protected String getEmptyText() {
		return "暂时没有内容哦";
	}

}
