/*
 * Scroll listener for a RecyclerView that asks subclasses to load more data once scrolling stops
 * at the end of the list. Each scroll updates lastVisiblePosition from the layout manager, whose
 * type is detected on the first scroll and then cached. Each scroll-state change records the state
 * and calls onLoadMore when the list is idle with the last data item in view. The load check
 * relies on lastVisiblePosition having been set by an earlier onScrolled call.
 */
package com.tencent.uicomponent;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.dalderel.nuwa.Hack;

public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {
	public enum LAYOUT_MANAGER_TYPE {
		LINEAR, GRID, STAGGERED_GRID;

		LAYOUT_MANAGER_TYPE() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	protected LAYOUT_MANAGER_TYPE layoutManagerType;
	protected int lastVisiblePosition;
	private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

	public OnRcvScrollListener() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// The type is resolved once per listener and reused on every later scroll.
		if (layoutManagerType == null) {
			if (layoutManager instanceof LinearLayoutManager) {
				layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
			} else if (layoutManager instanceof GridLayoutManager) {
				layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
			} else {
				// Any other layout manager fails here on the first scroll.
				throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
			}
		}

		switch (layoutManagerType) {
			case LINEAR:
				lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				break;
			case GRID:
				lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
				break;
			case STAGGERED_GRID:
				StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
				// Passing null lets the manager allocate an array with one entry per span; the
				// largest entry is the last visible item.
				int[] lastVisiblePositions = staggeredGridLayoutManager.findLastVisibleItemPositions((int[]) null);
				lastVisiblePosition = findMaxPosition(lastVisiblePositions);
				break;
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		scrollState = newState;
		final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		int visibleItemCount = layoutManager.getChildCount();
		int totalItemCount = layoutManager.getItemCount();

		// headers and footers are not counted as items
		if (recyclerView instanceof HeaderFooterRecyclerView) {
			// Example: 22 adapter items with one header and one footer leave 20 data items.
			totalItemCount = totalItemCount - ((HeaderFooterRecyclerView) recyclerView).getHeadersCount() - ((HeaderFooterRecyclerView) recyclerView).getFootersCount();
		}

		// Example: with 20 data items, stopping with lastVisiblePosition at 19 or more triggers a
		// load, while 18 does not. visibleItemCount > 0 skips lists with nothing on screen.
		if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {
			onLoadMore();
		}
	}

	/**
	 * Expects a non-empty array, with one entry per span.
	 */
	private int findMaxPosition(int[] positions) {
		int max = positions[0];
		for (final int position : positions) {
			max = position > max ? position : max;
		}
		return max;
	}

	public abstract void onLoadMore();

}
