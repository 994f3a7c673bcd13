/*
 * Shows a list of tags as swipeable pages of eight, with a row of dots marking the current page.
 * setTagListData drives the whole rebuild. It empties the flipper, builds one TagGridView per page
 * from slices of the list, adds those grids to the flipper and sizes the dot row to the page
 * count. Page changes reported by the flipper select the matching dot. A tag tap in any grid goes
 * up through the shared grid listener to the face click listener.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LOLVideoTagComponundView extends FrameLayout {
    private LOLVideoTagFlipperViewGroup flipper;
    private LOLVideoTagFlipperDotCompoundView dotView;
    private ArrayList<TagGridView> gridViews = new ArrayList();
    private OnFaceClickListener faceClickListener;
    /**
     * One listener instance is shared by every grid; it forwards the tag's group, position and
     * name, and drops the tap while no face listener is set.
     */
    private TagGridView.OnTagClickListener gridClickListener = new TagGridView.OnTagClickListener() {
        @Override
        public void onTagClick(int group, int position, String name) {
            if (faceClickListener != null) {
                faceClickListener.onFaceClick(group, position, name);
            }
        }
    };
    private List<TagItem> tagList;

    public LOLVideoTagComponundView(Context context) {
        super(context);
        // Inflation is skipped in the layout editor, so flipper and dotView stay null there.
        if (!this.isInEditMode()) {
            this.initView();
        }

    }

    public LOLVideoTagComponundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.initView();
        }

    }

    public LOLVideoTagComponundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            this.initView();
        }

    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.lol_video_tag_panel, this);
        this.flipper = (LOLVideoTagFlipperViewGroup) this.findViewById(R.id.tag_panel_flipper);
        this.dotView = (LOLVideoTagFlipperDotCompoundView) this.findViewById(R.id.tag_panel_dot);
        // The flipper calls back only after its scroll animation has settled, so the dot moves
        // once the page comes to rest.
        this.flipper.setOnPageChangeListener(new LOLVideoTagFlipperViewGroup.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                dotView.selectDot(page);
            }
        });
    }

    // Eight tags per page (2 rows x 4 columns).
    private int countPages() {
        if (this.tagList == null) {
            Logger.e("taguser|LOLVideoTagComponundView", "tag list is null");
            return 0;
        } else {
            // Rounds up: 17 tags give 17 / 8 = 2 full pages plus a remainder of 1, so 3 pages,
            // while 16 tags give exactly 2.
            int pages = this.tagList.size() / 8;
            return this.tagList.size() % 8 != 0 ? pages + 1 : pages;
        }
    }

    public void setOnFaceClickListener(LOLVideoTagComponundView.OnFaceClickListener listener) {
        this.faceClickListener = listener;
    }

    /**
     * The order matters. The list must be stored before the grids are counted and built, old pages
     * must go before new ones are added, and the dots are sized from the grid list just built. A
     * null or empty list leaves no pages and hides the dots.
     */
    public void setTagListData(List<TagItem> tags) {
        this.tagList = tags;
        this.clearFlipper();
        this.addTagGrids();
        this.attachGridsToFlipper();
        this.updateDots();
    }

    private void addTagGrids() {
        this.gridViews.clear();
        int pageCount = this.countPages();

        for (int page = 0; page < pageCount; ++page) {
            TagGridView gridView = (TagGridView) LayoutInflater.from(this.getContext()).inflate(R.layout.lol_video_tag_grid, null);
            List pageTags = new ArrayList();
            int index;
            // Every page but the last takes a full eight; with 17 tags, page 0 takes indices 0 to
            // 7 and page 1 takes 8 to 15.
            if (page != pageCount - 1) {
                for (index = 0; index < 8; ++index) {
                    pageTags.add((TagItem) this.tagList.get(page * 4 * 2 + index));
                }
            } else {
                // The last page takes whatever is left, from page * 8 to the end; with 17 tags
                // that is index 16 alone, and the grid hides its other seven cells.
                for (index = page * 2 * 4; index < this.tagList.size(); ++index) {
                    pageTags.add((TagItem) this.tagList.get(index));
                }
            }

            gridView.setTags(2, 4, pageTags);
            this.gridViews.add(gridView);
            gridView.setOnTagClickListener(this.gridClickListener);
        }

    }

    private void attachGridsToFlipper() {
        Iterator iterator = this.gridViews.iterator();

        while (iterator.hasNext()) {
            TagGridView gridView = (TagGridView) iterator.next();
            // -1 is MATCH_PARENT in both directions; the flipper measures each grid with its own
            // size, so each grid is one page wide.
            this.flipper.addView(gridView,
                    new FrameLayout.LayoutParams(-1, -1));
        }

    }

    private void updateDots() {
        // A single page needs no indicator, so the dots are made invisible but still hold their
        // space, and the old dot count is left as it was.
        if (this.gridViews.size() <= 1) {
            this.dotView.setVisibility(4);
        } else {
            this.dotView.setVisibility(VISIBLE);
            this.dotView.setDotCount(this.gridViews.size());
        }

    }

    private void clearFlipper() {
        this.flipper.removeAllViews();
    }

    public interface OnFaceClickListener {
        void onFaceClick(int group, int position, String name);
    }
}
