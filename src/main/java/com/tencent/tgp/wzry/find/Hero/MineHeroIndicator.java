/*
 * A scrollable tab strip whose tabs are AllHeroTabView instances, each built by createTab with its
 * title and a showType. setTitles only fills the title list, and a tab gets its title when
 * createTab builds it, so titles must be set before the tabs are created. Tabs 1 and 2 get
 * showType 1, which makes them keep a sort order that flips each time an already selected tab is
 * selected again. scrollToTab reads that order: 1 means descending, 0 means ascending and -1 means
 * the tab has no order.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class MineHeroIndicator extends CustomScrollPageIndicator {

    /**
     * Kept because createTab needs a Context to build each new tab view.
     */
    Context context;
    /**
     * Indexed by tab position; a tab whose index is at or past the list size gets no title.
     */
    ArrayList<String> titles = new ArrayList<String>();

    public MineHeroIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MineHeroIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    /**
     * Returns the tab's sort order rather than scrolling: 1 or 0 for tabs with showType 1, and -1
     * when the tab is missing, is another TabView type, or has showType 0.
     */
    public int scrollToTab(int index) {
        TabView tab = getTab(index);
        if (tab != null && tab instanceof AllHeroTabView) {
            return ((AllHeroTabView) tab).getCurrentOrder();
        } else {
            return -1;
        }
    }

    @Override
    protected TabView createTab(int index) {
        AllHeroTabView allHeroTabView = new AllHeroTabView(context);
        allHeroTabView.setIndex(index);
        if (index < this.titles.size()) {
            allHeroTabView.setTitle(this.titles.get(index));
        }

        // only tabs 1 and 2 show the sort-order arrow
        if (index == 1 || index == 2) {
            allHeroTabView.setShowType(1);
        } else {
            allHeroTabView.setShowType(0);
        }

        return allHeroTabView;
    }

    public static class AllHeroTabView extends TabView {
        /**
         * Starts at 1 (descending), so a sortable tab shows the down arrow before it is first
         * selected.
         */
        private int currentOrder = 1;

        private int showType = 0;

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getCurrentOrder() {
            // Hides the stored order for non-sortable tabs, so callers can test for -1 alone.
            return showType == 0 ? -1 : currentOrder;
        }

        @ViewId(R.id.filter_name)
        private Button filterName;

        public AllHeroTabView(Context context) {
            super(context);
            // Starts with showType 0; createTab then overrides it through setShowType.
            initView(0);
        }

        public void setTitle(String title) {
            // filterName is null if injection found no view with that id, and setting a title then
            // does nothing.
            if (filterName != null) {
                filterName.setText(title);
            }
        }

        public AllHeroTabView(Context context, AttributeSet attrs, int showType) {
            super(context, attrs);
            initView(showType);
        }

        private void initView(int showType) {
            this.showType = showType;
            inflate(getContext(), R.layout.layout_hero_mine_filter_tab, this);
            ViewInjector.inject(this, this);
            setupListeners();
        }

        private void setupListeners() {


        }

        @Override
        public void setSelected(boolean selected) {
            // Read before super.setSelected changes the state, so it can tell a first selection
            // from a repeat tap.
            boolean old = isSelected();
            super.setSelected(selected);

            if (this.showType == 0) {
                updateArrow(false);
            } else {
                // Trace: a first select sets 1 (down arrow), selecting the same tab again gives 0
                // (up arrow), and once more gives 1. Deselecting leaves the order unchanged, and
                // the arrow stays drawn because updateArrow(true) still runs.
                if (selected) {
                    if (!old) { // 该tab未被选中
                        this.currentOrder = 1;
                    } else { // 该tab已被选中， 切换排序方式（从升序变为降序，或反之）
                        this.currentOrder = (this.currentOrder == 1) ? 0 : 1;
                    }
                }
                updateArrow(true);
            }

        }

        /**
         * Only the right-hand compound drawable is used; passing false clears all four.
         */
        private void updateArrow(boolean show) {

            if (show) {
                if (this.currentOrder == 1) { // 降序
                    Drawable down = filterName.getResources().getDrawable(R.drawable.order_selector_indicator_down);
                    filterName.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            down,
                            null);
                } else {  // 升序
                    Drawable up = filterName.getResources().getDrawable(R.drawable.order_selector_indicator_up);
                    filterName.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            up,
                            null);
                }
            } else {
                filterName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
