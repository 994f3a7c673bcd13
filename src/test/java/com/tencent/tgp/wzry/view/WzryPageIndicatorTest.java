/*
 * Tests WzryPageIndicator's two ways of changing tabs. With a ViewPager attached, the indicator
 * follows page changes and a tap moves the pager. With no pager, the listener's onTabClick decides
 * whether a tap is accepted. BINDER wraps the selected tab's value in brackets, so each tab's text
 * shows how the indicator last bound it. strip reads the indicator's first child, which the tests
 * treat as holding one tab view per data item, in data order.
 */
package com.tencent.tgp.wzry.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WzryPageIndicatorTest {

    /**
     * Renders the selected tab as "[value]" and the others as the plain value; e.g. "b" selected
     * shows "[b]".
     */
    private static final WzryPageIndicator.TabBinder BINDER = new WzryPageIndicator.TabBinder() {
        @Override
        public void bindTab(View tabView, int position, Object data, boolean selected) {
            TextView name = (TextView) tabView.findViewById(R.id.tab_sort_name);
            name.setText(selected ? "[" + data + "]" : data.toString());
        }
    };

    /**
     * Reads the name text of the tab at index; the result is bracketed if that tab was last bound
     * as selected.
     */
    private static String tabText(WzryPageIndicator<?> indicator, int index) {
        return ((TextView) strip(indicator).getChildAt(index).findViewById(R.id.tab_sort_name)).getText().toString();
    }

    private static ViewGroup strip(WzryPageIndicator<?> indicator) {
        return (ViewGroup) indicator.getChildAt(0);
    }

    @Test
    public void followsItsViewPagerAndMovesItOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager pager = new ViewPager(activity);
        // Three pages, matching the three tab values, so page index and tab index line up.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        WzryPageIndicator<String> indicator = new WzryPageIndicator<String>(activity);
        indicator.setTabLayout(R.layout.layout_contest_schedule_tab1, BINDER);
        indicator.setListData(Arrays.asList("a", "b", "c"));
        indicator.setViewPager(pager);
        // Before any page change, position 0 is bound as selected.
        assertEquals("[a]", tabText(indicator, 0));

        // ViewPager reports the new page to its listeners within setCurrentItem. By the next line
        // the indicator has rebound tab 2 as selected and tab 0 as unselected.
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getCurrentItem());
        assertEquals("c", indicator.getCurrentItemValue());
        assertEquals("[c]", tabText(indicator, 2));
        assertEquals("a", tabText(indicator, 0));
        assertTrue(strip(indicator).getChildAt(2).isSelected());

        // The tap moves the pager to page 1, and the page change then re-selects tab 1 in the
        // indicator.
        strip(indicator).getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[b]", tabText(indicator, 1));
    }

    @Test
    public void refusedTapChangesNothingAndAcceptedTapIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WzryPageIndicator<String> indicator = new WzryPageIndicator<String>(activity);
        indicator.setTabLayout(R.layout.layout_contest_schedule_tab1, BINDER);
        indicator.setListData(Arrays.asList("open", "closed", "later"));
        // A one-element array lets the anonymous listener write back a result; -1 means it was
        // never called.
        final int[] reported = {-1};
        indicator.setOnTabReselectedListener(new WzryPageIndicator.TabReselectedListener() {
            @Override
            public void onTabReselected(int index) {
                reported[0] = index;
            }

            @Override
            public boolean onTabClick(int index) {
                // Refuses taps on index 1 only; every other index is accepted.
                return index != 1;
            }
        });

        // A refused tap leaves the current item at 0, reports nothing and does not select the
        // tapped tab.
        strip(indicator).getChildAt(1).performClick();
        assertEquals(0, indicator.getCurrentItem());
        assertEquals(-1, reported[0]);
        assertFalse(strip(indicator).getChildAt(1).isSelected());

        // Accepted tap with no pager: the indicator changes its own current item and calls
        // onTabReselected with the index, even though that tab was not selected before.
        strip(indicator).getChildAt(2).performClick();
        assertEquals(2, indicator.getCurrentItem());
        assertEquals(2, reported[0]);
        assertEquals("[later]", tabText(indicator, 2));
    }
}
