/*
 * Wraps the caller's adapter in a HeaderAdapter that puts the header views before the data items
 * and shifts every data position by the header count. Each header gets its own view type, counting
 * up from Integer.MIN_VALUE, and onCreateViewHolder maps that type back to the header to build a
 * holder around it. Change events from the wrapped adapter are re-sent with the same shift. A
 * scroll listener added at construction calls onScrollEvent for each onScrolled callback.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can show header rows before the adapter's items. Every scroll reaches
 * onScrollEvent(), which subclasses override.
 */
public class HeaderFooterRecyclerView extends RecyclerView {
	/**
	 * Header i gets view type MIN_VALUE + i; onCreateViewHolder subtracts this base to find the
	 * header again.
	 */
	private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

	private final List<View> headerViews = new ArrayList<View>();
	/**
	 * The raw adapter, kept so addHeaderView can wrap it again.
	 */
	private Adapter dataAdapter;

	public HeaderFooterRecyclerView(Context context) {
		super(context);
		init();
	}

	public HeaderFooterRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				onScrollEvent();
			}
		});
	}

	/** Called on every scroll. */
	public void onScrollEvent() {
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
		if (dataAdapter != null) {
			// A new wrapper is set because one more header moves every data position.
			super.setAdapter(new HeaderAdapter(dataAdapter));
		}
	}

	public int getHeadersCount() {
		return headerViews.size();
	}

	/** This view adds no footer rows, so there are none to count. */
	public int getFootersCount() {
		return 0;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		dataAdapter = adapter;
		// Wrapped whenever non-null, even with no headers; the wrapper then passes positions
		// through unchanged.
		super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
	}

	private static class HeaderHolder extends ViewHolder {
		HeaderHolder(View itemView) {
			super(itemView);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private class HeaderAdapter extends Adapter<ViewHolder> {
		private final Adapter wrapped;

		HeaderAdapter(Adapter wrapped) {
			this.wrapped = wrapped;
			// Range events are shifted by the header count: an insert at data position 0 with 2
			// headers is reported at adapter position 2.
			wrapped.registerAdapterDataObserver(new AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int positionStart, int itemCount) {
					notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
				}

				@Override
				public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
					notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
				}
			});
		}

		@Override
		public int getItemCount() {
			return headerViews.size() + wrapped.getItemCount();
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerViews.size()) {
				// With 3 headers, position 2 gets type MIN_VALUE + 2 and position 3 takes the
				// wrapped adapter's type for its item 0.
				return TYPE_HEADER_BASE + position;
			}
			return wrapped.getItemViewType(position - headerViews.size());
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Only types in the header range map to a header; any other type goes to the wrapped
			// adapter.
			if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
				View header = headerViews.get(viewType - TYPE_HEADER_BASE);
				// Detaches the header from any frame built earlier, since a view can have only one
				// parent.
				if (header.getParent() instanceof ViewGroup) {
					((ViewGroup) header.getParent()).removeView(header);
				}
				FrameLayout frame = new FrameLayout(parent.getContext());
				frame.addView(header);
				// In a staggered grid the frame spans all columns; in other layout managers it
				// gets plain full-width params.
				if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
					StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.setFullSpan(true);
					frame.setLayoutParams(lp);
				} else {
					frame.setLayoutParams(new RecyclerView.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				return new HeaderHolder(frame);
			}
			return wrapped.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Header holders need no binding; their header view is already in the frame.
			if (position >= headerViews.size()) {
				wrapped.onBindViewHolder(holder, position - headerViews.size());
			}
		}
	}
}
