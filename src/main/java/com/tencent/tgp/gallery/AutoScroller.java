/*
 * Advances a ViewPager by one page five seconds after the last scheduling point, and keeps a
 * PageControlView's dots in step with the current page. One inner task serves as both the
 * adapter's data-set observer and the Runnable posted to MainHandler. setRunning stores the flag
 * and reschedules, so a data change, a page selection or a user drag each restarts the full
 * countdown. setAdapter starts scrolling through resume. After destroy sets paused, pause, resume
 * and the page-change callbacks do nothing.
 */
package com.tencent.tgp.gallery;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;

import java.lang.reflect.Method;

/**
 * Description: 自动滚动器
 */
public class AutoScroller {

    /**
     * The single task instance registered on the adapter and posted to MainHandler; destroy drops
     * it.
     */
    private AutoScrollTask observer;
    private ViewPager viewPager;
    private PageControlView pageControl;

    public AutoScroller(ViewPager viewPager, PageControlView pageControl) {
        this.viewPager = viewPager;
        this.pageControl = pageControl;
        observer = new AutoScrollTask();
    }

    /**
     * Each call registers the observer and adds one more page-change listener before resume starts
     * the countdown; a null adapter skips both, and run then exits early.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Re-applying the current flag removes the pending post and reposts it if
                    // running, so auto-advance waits a full five seconds after the user starts
                    // dragging.
                    if (!paused && state == ViewPager.SCROLL_STATE_DRAGGING) { // 用户拖动时重新开始调度
                        observer.setRunning(observer.running);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A new selected page refreshes the dots and restarts the countdown; this is
                    // what keeps the run chain going, because run never reposts itself.
                    if (!paused) {
                        updatePageControl();
                        observer.schedule();
                    }
                }
            });
            updatePageControl();
        }
        resume();
    }

    private void updatePageControl() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            int count = 0;
            try {
                // getRealCount is found by reflection so adapters that expose it set the dot
                // count; any failure is logged and getCount is used instead.
                Method method = adapter.getClass().getMethod("getRealCount");
                count = (Integer) method.invoke(adapter);
            } catch (Exception e) {
                Logger.error(TAG, "", e);
                count = adapter.getCount();
            }
            // The modulo maps the pager position into dot range, e.g. count 4 and item 9 give
            // index 1; count 0 short-cuts to 0 to avoid dividing by zero.
            int index = count == 0 ? 0 : viewPager.getCurrentItem() % count;
            pageControl.setPageInfo(count, index);
        }
    }

    public void pause() {
        if (!paused)
            observer.setRunning(false);
    }

    public void resume() {
        if (!paused)
            observer.setRunning(true);
    }

    /** 是否已销毁，为true时不再滚动 */
    private boolean paused;

    public void destroy() {
        // Set first so listener callbacks arriving during or after teardown are ignored.
        paused = true;
        viewPager.getAdapter().unregisterDataSetObserver(observer);
        if (observer != null) {
            // Removes any queued post so run cannot fire after teardown.
            MainHandler.getInstance().removeCallbacks(observer);
            observer = null;
        }
        viewPager.setOnPageChangeListener(null);
    }

    private static final String TAG = "AutoScroller";

    /**
     * Runs once per post; the next post comes from schedule via onPageSelected or a data change.
     */
    private class AutoScrollTask extends DataSetObserver implements Runnable {

        /** 5秒后进入调度 */
        private static final long DELAY = 5000L;

        /**
         * When false, run returns without moving the pager and schedule posts nothing.
         */
        private boolean running;

        @Override
        public void onChanged() {
            // A data change may change the page count, so the countdown is restarted with the
            // current flag and the dots recomputed.
            setRunning(running);
            updatePageControl();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }

        @Override
        public void run() {
            try {
                if (!running)
                    return;

                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter == null)
                    return;

                int count = adapter.getCount();
                int current = viewPager.getCurrentItem();

                // --count turns the size into the last index: with 3 pages, items 0 and 1 advance
                // by one, item 2 wraps to 0; with 1 page the item is unchanged, so no
                // onPageSelected follows and scrolling stops.
                if (count > 0) {
                    if (current < --count)
                        viewPager.setCurrentItem(current + 1, true);
                    else
                        viewPager.setCurrentItem(0);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }

        public void setRunning(boolean running) {
            this.running = running;
            schedule();
        }

        /** 开始调度 */
        private void schedule() {
            MainHandler handler = MainHandler.getInstance();
            // Removing first keeps at most one pending post of this task.
            handler.removeCallbacks(this);
            if (running) {
                handler.postDelayed(this, DELAY);
            }
        }
    }
}
