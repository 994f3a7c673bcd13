/*
 * Wraps the caller's adapter so header rows come before its cells, and sends every scroll event to
 * two listeners. setAdapter keeps the raw adapter and gives the grid a HeaderAdapter only when
 * headers exist; addHeaderView builds a new wrapper so the added row appears. HeaderAdapter
 * reserves the number of headers times the column count positions at the front. The first slot of
 * each such row returns the header inside a FullWidthFrame, the other slots return spacers, and
 * data positions are shifted by the slot count. The column count is read on each call, so a change
 * of columns moves every mapped position.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that can show header rows above its items. Each header takes a whole row: its first
 * cell holds the header, stretched to the grid's width, and the other cells of the row are empty.
 * A default scroll listener gets every scroll event next to the one set with setOnScrollListener.
 */
public class GridViewWithHeaderAndFooter extends GridView {
	/**
	 * Headers in row order: header i fills row i, starting at adapter position i times the column
	 * count.
	 */
	private final List<View> headerViews = new ArrayList<View>();
	/**
	 * The caller's adapter, unwrapped; addHeaderView needs it to build a new wrapper.
	 */
	private ListAdapter dataAdapter;
	/**
	 * Called before scrollListener for each event.
	 */
	private OnScrollListener defaultScrollListener;
	private OnScrollListener scrollListener;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
		init();
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The grid's own listener slot is filled once here; setOnScrollListener below only stores
		// the caller's listener, so both listeners receive events through this forwarder.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (defaultScrollListener != null) {
					defaultScrollListener.onScrollStateChanged(view, scrollState);
				}
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (defaultScrollListener != null) {
					defaultScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	public void setDefaultOnScrollListener(OnScrollListener listener) {
		defaultScrollListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Does not call super, so the forwarder installed in init stays the grid's listener.
		scrollListener = listener;
	}

	/** Adds a header row; it shows once the grid has (or gets) an adapter. */
	public void addHeaderView(View view) {
		headerViews.add(view);
		// Without an adapter the header only waits in the list; setAdapter wraps it later.
		if (dataAdapter != null) {
			super.setAdapter(new HeaderAdapter(dataAdapter));
		}
	}

	public int getHeaderViewCount() {
		return headerViews.size();
	}

	public int getColumnsCount() {
		// Clamped to at least 1 so the slot count and the modulo in getView never work with a zero
		// or negative column count.
		return Math.max(1, getNumColumns());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		dataAdapter = adapter;
		// A null adapter, or a grid with no headers, passes through unwrapped and behaves as a
		// plain GridView.
		super.setAdapter(adapter == null || headerViews.isEmpty() ? adapter : new HeaderAdapter(adapter));
	}

	/** Holds a header at the grid's full width inside the first cell of its row. */
	private class FullWidthFrame extends FrameLayout {
		FullWidthFrame(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The header's width is the grid's measured width minus its horizontal padding; a grid
			// 720 px wide with 16 px padding on each side measures the header exactly 688 px wide,
			// whatever the cell's own width is.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			// Before the grid has been measured this width is 0 or less, and the cell's own spec
			// is kept.
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Puts the header rows before the data cells. */
	private class HeaderAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
		private final ListAdapter wrapped;

		HeaderAdapter(ListAdapter wrapped) {
			this.wrapped = wrapped;
			// Changes in the wrapped adapter are passed on so the grid reloads; no shifting is
			// needed because both calls refresh every position.
			wrapped.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerSlots() {
			// With 2 headers and 3 columns, positions 0 to 5 are header slots and data item 0 sits
			// at position 6.
			return headerViews.size() * getColumnsCount();
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return wrapped;
		}

		@Override
		public int getCount() {
			return headerSlots() + wrapped.getCount();
		}

		@Override
		public Object getItem(int position) {
			int slots = headerSlots();
			return position < slots ? null : wrapped.getItem(position - slots);
		}

		@Override
		public long getItemId(int position) {
			int slots = headerSlots();
			return position < slots ? -1 : wrapped.getItemId(position - slots);
		}

		@Override
		public boolean isEnabled(int position) {
			int slots = headerSlots();
			// Header slots and spacers are never clickable.
			return position >= slots && wrapped.isEnabled(position - slots);
		}

		@Override
		public int getViewTypeCount() {
			return wrapped.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int slots = headerSlots();
			if (position < slots) {
				// Header and spacer views are not handed back for recycling, so they never come
				// back as convertView for a data cell.
				return android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;
			}
			return wrapped.getItemViewType(position - slots);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int slots = headerSlots();
			if (position >= slots) {
				return wrapped.getView(position - slots, convertView, parent);
			}
			int columns = getColumnsCount();
			// With 3 columns, position 4 gives 4 % 3 = 1: a spacer in row 1, next to header 1.
			if (position % columns != 0) {
				// the other cells of a header row stay empty, as tall as the header
				View header = headerViews.get(position / columns);
				View spacer = new View(parent.getContext());
				// Copies the header's current height; before the header has been laid out this is
				// 0.
				spacer.setMinimumHeight(header.getHeight());
				return spacer;
			}
			View header = headerViews.get(position / columns);
			// A header already inside its frame returns that frame, so the view isn't moved to a
			// new parent on each getView call.
			if (header.getParent() instanceof FullWidthFrame) {
				return (View) header.getParent();
			}
			// A header held by any other parent is detached first, since a view can have only one
			// parent and addView would throw.
			if (header.getParent() instanceof ViewGroup) {
				((ViewGroup) header.getParent()).removeView(header);
			}
			FullWidthFrame frame = new FullWidthFrame(parent.getContext());
			frame.addView(header);
			return frame;
		}
	}
}
