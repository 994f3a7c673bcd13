/*
 * A pull-to-refresh grid, built on GridViewWithHeaderAndFooter, that supports header rows and a
 * floating header managed by a FloatingHeaderHelper. While the grid is created, it gets a default
 * scroll listener that calls o() on each scroll, and its ordinary scroll listener is cleared.
 * setupFloatHeader adds the helper's header view as a grid header and then installs a scroll
 * listener that only updates the helper. Item clicks are translated from grid slots to
 * data-adapter positions before the caller's listener runs. The single-letter hook overrides
 * forward refresh states and saved state to the helper.
 */
package com.handmark.pulltorefresh.floating_header;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.ItemClickable;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.tencent.uicomponent.GridViewWithHeaderAndFooter;
import com.tencent.uicomponent.R;

public class PullToRefreshHeaderFooterGridView extends PullToRefreshAdapterViewBase
		implements ItemClickable, FloatingHeader.FloatingHeaderListener, FloatingHeaderView {
	private FloatingHeaderHelper helper;

	public PullToRefreshHeaderFooterGridView(Context context) {
		super(context);
		initFloatingHeader(null);
	}

	/**
	 * Instantiates a new PullToRefreshHeaderFooterGridView.
	 * @param context The Context the view is running in, through which it can
	 *                access the current theme, resources, etc.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 */
	public PullToRefreshHeaderFooterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFloatingHeader(attrs);
	}

	private void initFloatingHeader(AttributeSet attrs) {
		helper = new FloatingHeaderHelper(this, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		// The direction is fixed as vertical, and final keeps subclasses from changing it.
		return Orientation.VERTICAL;
	}

	@Override
	protected View b(Context context, AttributeSet attrs) {
		// The refreshable view is always the header/footer grid built by a(Context, AttributeSet).
		return a(context, attrs);
	}

	protected final GridViewWithHeaderAndFooter a(Context context, AttributeSet attrs) {
		GridViewWithHeaderAndFooter gridView = new GridViewWithHeaderAndFooter(context, attrs);
		// This default listener only reacts to onScroll, where it calls o(); state changes are
		// ignored.
		gridView.setDefaultOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView absListView, int scrollState) {

			}

			@Override
			public void onScroll(android.widget.AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				o();
			}
		});
		// The ordinary scroll listener starts cleared; setupFloatHeader installs the one that
		// updates the floating header.
		gridView.setOnScrollListener(null);

		// Every grid built here carries the same id from R.id.grid_view.
		gridView.setId(R.id.grid_view);
		return gridView;
	}

	@Override
	public void setupFloatHeader(FloatingHeader floatingHeader) {
		if (floatingHeader != null) {
			floatingHeader.addListener(this);
		}

		// A null floating header is still passed to the helper; the header is added only when the
		// helper returns a view.
		View header = helper.createHeaderView(floatingHeader, getHeaderLayout());
		if (header != null) {
			((GridViewWithHeaderAndFooter) getRefreshableView()).addHeaderView(header);
		}

		//override the grid's OnScrollListener
		((GridViewWithHeaderAndFooter) getRefreshableView()).setOnScrollListener(new AbsListView.OnScrollListener() {
			// Both callbacks only update the helper; no other scroll listener gets these events.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				updateFloatingHeader();

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				updateFloatingHeader();
			}

			private void updateFloatingHeader() {
				if (PullToRefreshHeaderFooterGridView.this.helper != null) {
					PullToRefreshHeaderFooterGridView.this.helper.onScroll();
				}
			}
		});
	}

	public void setEnableFloatingHeaderScroll(boolean enable) {
		helper.setEnableFloatingHeaderScroll(enable);
	}

	public int getScroll() {
		return helper.getScroll();
	}

	@Override
	protected void c() {
		super.c();
		// Superclass work runs first; the null check skips the helper for calls made before
		// initFloatingHeader has assigned it.
		if (helper != null) {
			helper.onPullToRefresh();
		}
	}

	@Override
	protected void a(boolean refreshing) {
		super.a(refreshing);
		if (helper != null) {
			helper.onRefreshing();
		}
	}

	@Override
	protected void d() {
		super.d();
		if (helper != null) {
			helper.onReleaseToRefresh();
		}
	}

	@Override
	protected void e() {
		super.e();
		if (helper != null) {
			helper.onReset();
		}
	}

	/**
	 * A null listener is accepted, and clicks are then ignored.
	 */
	public void setItemClickListener(final ItemClickable.ItemClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (listener != null) {
					GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) getRefreshableView();
					// Header rows fill headerCount * columns slots. Example: 1 header, 3 columns
					// and i = 5 give position 2.
					int position = i - gridView.getHeaderViewCount() * gridView.getColumnsCount();
					ListAdapter adapter = gridView.getAdapter();
					// With header rows the grid's adapter wraps the data adapter.
					if (adapter instanceof WrapperListAdapter) {
						adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
					}
					// Positions outside the data adapter, header slots included, are dropped without
					// calling the listener.
					if (position < 0 || position >= adapter.getCount()) {
						return;
					}
					// The listener gets the raw grid slot i and the item at the adjusted data
					// position: in the example above, slot 5 with the item at position 2.
					listener.onItemClick(PullToRefreshHeaderFooterGridView.this, i, adapter.getItem(position));
				}
			}
		});
	}

	@Override
	protected void a(Bundle bundle) {
		super.a(bundle);
		// There is no null check here, so the helper must already exist.
		helper.onRestoreInstanceState(bundle);
	}

	@Override
	protected void b(Bundle bundle) {
		super.b(bundle);
		helper.onSaveInstanceState(bundle);
	}
}
