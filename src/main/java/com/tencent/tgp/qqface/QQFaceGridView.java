/*
 * Shows one page of faces as a grid of rows by columns cells. The last cell is always a delete
 * button, and the others show consecutive faces from a start index. An inner adapter builds each
 * cell and tags it with a holder carrying its face index, or -1 for delete. The item-click handler
 * reads that holder to call either the smiley or the delete callback. setGridData must be called
 * before the grid has any cells, since the count is rows * columns and both start at 0.
 */
package com.tencent.tgp.qqface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.tgp.wzry.R;

class QQFaceGridView extends GridView {
	private int rows;
	private int columns;
	private int startEmojiIndex;
	SmileyAdapter adapter;
	OnSmileyClickListener itemClickListener;
	/**
	 * The tapped cell's tag tells face from delete: a non-negative emojiIndex is a face, and -1 is
	 * delete.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (itemClickListener != null) {
				QQFaceGridView.SmileyAdapter.ViewHolder vh = (QQFaceGridView.SmileyAdapter.ViewHolder) view.getTag();
				if (vh.emojiIndex >= 0) {
					itemClickListener.onSmileyClicked(vh.emojiIndex);
				} else {
					itemClickListener.onDeleteClicked();
				}
			}
		}
	};

	public QQFaceGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public QQFaceGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private int getVerticalSpacingPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_vertical_spacing));
	}

	private int getColumnWidthPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_column_width));
	}

	private int getPaddingLeftPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_padding_left));
	}

	private int getPaddingTopPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_padding_top));
	}

	private int getPaddingRightPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_padding_right));
	}

	private int getPaddingBottomPx() {
		return (int) (getContext().getResources().getDimension(R.dimen.qqface_gridview_padding_bottom));
	}

	private void initView() {
		setVerticalSpacing(getVerticalSpacingPx());
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setBackgroundResource(0);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Each pixel value read from resources is passed through dpToPx, which multiplies it by
		// densityDpi / 160.
		setColumnWidth(dpToPx(getContext(), getColumnWidthPx()));
		setPadding(dpToPx(getContext(), getPaddingLeftPx()),
				dpToPx(getContext(), getPaddingTopPx()),
				dpToPx(getContext(), getPaddingRightPx()),
				dpToPx(getContext(), getPaddingBottomPx()));
		setOnItemClickListener(onItemClickListener);
		adapter = new SmileyAdapter();
		setAdapter(adapter);
	}

	private static int dpToPx(Context context, float dp) {
		// At 480 dpi, 10 becomes round(480 * 10 / 160) = 30.
		return Math.round(context.getResources().getDisplayMetrics().densityDpi * dp / 160.0F);
	}

	/*
		rows and columns include DELETE button
	 */
	public void setGridData(int rows, int columns, int startEmojiIndex) {
		this.rows = rows;
		this.columns = columns;
		this.startEmojiIndex = startEmojiIndex;
		// The adapter refresh rebuilds the cells for the new size and start index.
		setNumColumns(this.columns);
		adapter.notifyDataSetChanged();
	}

	public void setOnSmileyClickListener(OnSmileyClickListener listener) {
		itemClickListener = listener;
	}

	public static interface OnSmileyClickListener {
		public void onSmileyClicked(int emojiIndex);
		public void onDeleteClicked();
	}

	private class SmileyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// For 3 by 7 this gives 21 cells: 20 faces plus delete.
			return rows * columns;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled cell reuses its holder; both the icon and the index are overwritten
			// below, so no stale index remains.
			if (convertView == null) {
				convertView = android.view.View.inflate(getContext(), R.layout.qqface_smiley_grid_item_s, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.art_emoji_icon_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The last position is delete. Any other position p shows face startEmojiIndex + p, so
			// with start 20, position 5 shows face 25.
			if (position == getCount() - 1) {
				holder.icon.setImageDrawable(FaceResources.getDeleteDrawable(getContext()));
				holder.emojiIndex = -1;
			} else {
				holder.icon.setImageDrawable(FaceResources.getFaceDrawable(getContext(), startEmojiIndex + position));
				holder.emojiIndex = startEmojiIndex + position;
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView icon;
			int emojiIndex;
		}
	}
}
