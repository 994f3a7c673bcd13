/*
 * Draws a horizontal strip of tabs, one per item returned by HeroTypeListProvider, and keeps a
 * highlighted tab in selectedPosition. A click restyles the old and new tab views, calls the
 * listener with the position and adapter item, and scrolls the new tab toward the centre.
 * selectTab does the same restyle and scroll from code but does not call the listener.
 * TabAdapter.bindView also reads selectedPosition, so views that are rebound later still show the
 * right highlight.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.HorizontalListView;

import java.util.List;

public class ReplayTabView extends HorizontalListView {

    private int selectedPosition = 0;
    private OnSelectionListener selectionListener = null;

    public interface OnSelectionListener {
        public void onSelected(int position, Object category);
    }

    public ReplayTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTabs();
    }

    public ReplayTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    private void initTabs() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Logger.info("ReplayTabView", "onItemClick position:" + i);
                // With no listener set, no styling or scrolling happens, yet selectedPosition is
                // still updated below. Clicking the tab that is already selected does nothing.
                if (i != selectedPosition && selectionListener != null) {
                    int fp = ReplayTabView.this.getFirstVisiblePosition();
                    // Children are indexed from the first visible item, so the adapter position is
                    // offset by fp; an off-screen tab gives null, which updateTabStyle ignores.
                    View curr = ReplayTabView.this.getChildAt(selectedPosition - fp);
                    updateTabStyle(false, curr);
                    updateTabStyle(true, view);
                    selectionListener.onSelected(i, ReplayTabView.this.getAdapter().getItem(i));
                    scrollToCenter(i, view);
                }
                selectedPosition = i;
            }
        });

        setAdapter(new TabAdapter(getContext()));
    }

    void scrollToCenter(int position, View view) {
        if (null != view) {
            int iw = view.getWidth();
            // Assumes all tabs are as wide as the clicked one. Example: iw 100, position 3 and lw
            // 360 give ix 350 and offset 170, putting the tab's centre in the middle of the strip.
            int ix = iw * position + iw / 2;
            int lw = ReplayTabView.this.getWidth();
            int offset = ix - lw / 2;
            Logger.info("ReplayTabView", "scrollToCenter position:" + position + " iw:" + iw + " lw:" + lw);
            scrollTo(offset);
        }
    }

    /**
     * Selected tabs get color c601 and a visible indicator; others get c500 and an INVISIBLE
     * indicator, which keeps its space. This must match bindView.
     */
    private void updateTabStyle(boolean checked, View tab) {
        if (tab != null) {
            TextView title = (TextView) tab.findViewById(R.id.replay_tab_title);
            View indicator = tab.findViewById(R.id.replay_tab_indicator);
            if (checked) {
                title.setTextColor(getResources().getColor(R.color.common_color_c601));
                indicator.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(getResources().getColor(R.color.common_color_c500));
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void selectTab(int position) {
        // Positions at or past the item count are ignored; negative values are not checked here.
        if (position < getAdapter().getCount()) {
            int fp = getFirstVisiblePosition();
            View prev = getChildAt(selectedPosition - fp);
            updateTabStyle(false, prev);
            selectedPosition = position;
            View view = getChildAt(position - fp);
            updateTabStyle(true, view);
            scrollToCenter(selectedPosition, view);
        }
    }

    public List<HeroTypeItem> getTabInfos() {
        // Builds a new provider and list on each call rather than returning the adapter's items.
        return new HeroTypeListProvider().getHeroTypeItems();
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        selectionListener = listener;
    }

    private class TabAdapter extends LayoutListAdapter<Object> {

        public TabAdapter(Context context) {
            // The items are fixed when the adapter is built and come from a separate provider
            // instance.
            super(context, new HeroTypeListProvider().getHeroTypeItems(), R.layout.layout_item_replay_tab);
        }

        @Override
        public void bindView(ViewHolder holder, Object obj, int position) {
            HeroTypeItem category = (HeroTypeItem) obj;
            if (category != null) {
                TextView title = (TextView) holder.findView(R.id.replay_tab_title);
                title.setText(category.label);
                ImageView indicator = (ImageView) holder.findView(R.id.replay_tab_indicator);
                if (position == selectedPosition) {
                    title.setTextColor(getResources().getColor(R.color.common_color_c601));
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    title.setTextColor(getResources().getColor(R.color.common_color_c500));
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
