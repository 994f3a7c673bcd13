/*
 * Builds a paged emoji panel from an inflated layout holding a horizontal flipper and a dot
 * indicator. It splits the face set into pages of 20 faces, adds one grid per page to the flipper,
 * and sizes the dots to the page count. Flipper page changes move the selected dot. Grid taps
 * become either face text plus a sized drawable for the outside listener, or a delete event. Setup
 * runs only outside the layout editor, so in edit mode the fields stay null.
 */
package com.tencent.tgp.qqface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tgp.wzry.R;

import java.util.ArrayList;

public class QQFaceCompoundView extends FrameLayout {
	private QQFaceFlipperViewGroup flipperViewGroup;
	private QQFaceFlipperDotCompoundView dotView;
	private ArrayList<QQFaceGridView> gridViews;

	private FaceClickListener faceClickListener;

	@SuppressWarnings("deprecation")
	
	public QQFaceCompoundView(Context context) {
		super(context);
		// In the editor preview nothing is inflated and no face resources are read.
		if (!isInEditMode()) {
			initView();
		}
	}

	public QQFaceCompoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			initView();
		}
	}

	public QQFaceCompoundView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			initView();
		}
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.qqface_widget_only_comment_panel,
				this);
		flipperViewGroup = (QQFaceFlipperViewGroup) findViewById(R.id.smiley_panel_flipper);
		dotView = (QQFaceFlipperDotCompoundView) findViewById(R.id.smiley_panel_dot);
		// The flipper reports a page only after its snap animation finishes, so the dot changes
		// when the page settles.
		flipperViewGroup
				.setOnPageChangeListener(new QQFaceFlipperViewGroup.OnPageChangeListener() {
					@Override
					public void onPageSelected(int index) {
						dotView.setSelectDot(index);
					}
				});
		// Order matters: pages must exist before they are added to the flipper and before
		// updateDots reads their count.
		initPages();
		addPagesToFlipper();
		updateDots();
	}

	private int getPageCount() {
		int remainCount = FaceResources.getFaceCount(getContext());
		int count = 0;
		// Rounds up by repeated subtraction: 45 faces go 45, 25, 5, -15, giving 3 pages; a count
		// of zero or less gives 0 pages.
		while (remainCount > 0) {
			// 20 faces per page: a 3 x 7 grid whose last cell is the delete button
			remainCount -= 20;
			count++;
		}
		return count;
	}

	public void setOnFaceClickListener(FaceClickListener faceClickListener) {
		this.faceClickListener = faceClickListener;
	}

	private void initPages() {
		gridViews = new ArrayList<>();
		int count = getPageCount();
		int index = 0;
		for (int i = 0; i < count; i++) {
			QQFaceGridView grid = (QQFaceGridView) LayoutInflater.from(
					getContext()).inflate(R.layout.qqface_smiley_grid, null);
			// Page i starts at face 20 * i, so page 2 starts at face 40.
			grid.setGridData(3, 7, index);
			index += 20;
			gridViews.add(grid);
			grid.setOnSmileyClickListener(gridItemClickListener);
		}
	}

	private void addPagesToFlipper() {
		for (QQFaceGridView grid : gridViews) {
			flipperViewGroup.addView(grid, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	private void updateDots() {
		// With one page or none, the dots are hidden but still take their space, because INVISIBLE
		// is used rather than GONE.
		if (gridViews.size() <= 1) {
			dotView.setVisibility(INVISIBLE);
		} else {
			dotView.setVisibility(VISIBLE);
			dotView.setDotCount(gridViews.size());
		}
	}

	private QQFaceGridView.OnSmileyClickListener gridItemClickListener = new QQFaceGridView.OnSmileyClickListener() {
		@Override
		public void onSmileyClicked(int emojiIndex) {
			// Nothing happens without a listener, and a face with no text or no drawable is
			// dropped silently.
			if (faceClickListener != null) {
				String emotionText = FaceResources.getFaceText(getContext(), emojiIndex);
				if (emotionText == null) {
					return;
				}
				Drawable drawable = FaceResources.getFaceDrawable(getContext(), emojiIndex);
				if (drawable == null) {
					return;
				}
				int emotionSize = FaceResources.getFaceSize(getContext());
				// The receiver gets a drawable already bounded to an emotionSize by emotionSize
				// square.
				drawable.setBounds(0, 0, emotionSize, emotionSize);
				faceClickListener.onFaceSelected(emojiIndex, emotionText, drawable);
			}
		}

		@Override
		public void onDeleteClicked() {
			if (faceClickListener != null) {
				faceClickListener.onDeleteClicked();
			}
		}
	};

	/**
	 * Receives either a chosen face with its index, text and bounded drawable, or a tap on the
	 * delete cell.
	 */
	public static interface FaceClickListener {
		public void onFaceSelected(int index, String emotionText, Drawable drawable);
		public void onDeleteClicked();
	}
}
