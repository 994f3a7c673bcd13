/*
 * Checks two pull-to-refresh widgets inside an empty Robolectric activity. The first builds a
 * TGPPullToRefreshListView in pull-from-start mode and drags it down with synthetic touch events.
 * It checks that only the pull-down callback fires and that the header's progress indicator shows
 * during the refresh and hides after onRefreshComplete. The second checks that a click in a
 * header-and-footer grid maps a grid position past the header row to the adapter's first item.
 */
package com.tencent.tgp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.floating_header.PullToRefreshHeaderFooterGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.uicomponent.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TGPPullToRefreshListViewTest {

    /**
     * Builds a single-pointer MotionEvent at x 100 and the given y, with the same down time and
     * event time, then dispatches it and recycles it.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingDownRefreshesAndCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TGPPullToRefreshListView view = new TGPPullToRefreshListView(activity);
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Index 0 counts pull-down callbacks and index 1 counts pull-up callbacks; a final array
        // lets the anonymous listener update the counts.
        final int[] pulls = new int[2];
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulls[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulls[1]++;
            }
        });
        activity.setContentView(view);
        // Idling the main looper runs the posted layout work before the header and its progress
        // view are read.
        shadowOf(Looper.getMainLooper()).idle();
        TGPLoadingLayout header = view.getHeaderLoadingLayout();
        View progress = header.findViewById(com.tencent.tgp.wzry.R.id.ptr_progress);
        assertEquals(View.GONE, progress.getVisibility());

        // The drag goes down at y 100, moves to 150, 400 and 600, and is released at 600. That is
        // 500 pixels downward, which the test expects to be enough to start a refresh on release.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_MOVE, 600);
        touch(view, MotionEvent.ACTION_UP, 600);

        // Exactly one pull-down callback and no pull-up callback, because the mode only allows
        // pulling from the start.
        assertEquals(1, pulls[0]);
        assertEquals(0, pulls[1]);
        assertTrue(view.i());
        // The progress view was GONE before the pull, is VISIBLE during the refresh, and must be
        // GONE again after onRefreshComplete.
        assertEquals(View.VISIBLE, progress.getVisibility());

        view.onRefreshComplete();
        assertFalse(view.i());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void clickingTheFirstCellBelowAHeaderRowDeliversTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshHeaderFooterGridView view = new PullToRefreshHeaderFooterGridView(activity);
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) view.getRefreshableView();
        grid.setNumColumns(3);
        grid.addHeaderView(new View(activity));
        view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c", "d"}));
        final Object[] clicked = new Object[1];
        // The listener receives the adapter item rather than the raw grid position, so grid
        // position 3 must deliver "a".
        view.setItemClickListener((v, position, item) -> clicked[0] = item);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        // one header row takes the first 3 slots, so slot 3 is the first data cell
        grid.performItemClick(null, 3, 0);
        assertEquals("a", clicked[0]);
    }
}
