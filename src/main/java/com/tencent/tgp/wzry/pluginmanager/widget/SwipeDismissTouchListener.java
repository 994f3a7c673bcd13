/*
 * Lets the user swipe a ListView row sideways to dismiss it. On touch down the listener finds the
 * row under the finger. Once the sideways move passes the touch slop, the row follows the finger
 * and fades. On release the row either slides off and its position is reported, or it animates
 * back. The start x, row, position, velocity tracker and swiping flag live in fields from
 * ACTION_DOWN until reset() runs on up or cancel. The scroll listener from makeScrollListener
 * toggles the paused flag, so new swipes are ignored while the user drags the list.
 */
package com.tencent.tgp.wzry.pluginmanager.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Touch listener for a ListView: a row dragged sideways past half its width (or flung sideways)
 * slides out and is reported to the callback. While the list scrolls, swiping is paused.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallback {
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView listView;
    private final DismissCallback callback;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;

    /**
     * Starts at 1 so the first onTouch reads the list's real width; any value below 2 is read
     * again on each event.
     */
    private int viewWidth = 1;
    private float downX;
    private boolean swiping;
    private VelocityTracker velocityTracker;
    private int downPosition = AbsListView.INVALID_POSITION;
    private View downView;
    /**
     * Set through setEnabled and the scroll listener; only down and move check it, so a gesture
     * already under way still finishes on up or cancel.
     */
    private boolean paused;

    public SwipeDismissTouchListener(ListView listView, DismissCallback callback) {
        this.listView = listView;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        slop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so only a firm sideways flick dismisses a row that
        // moved less than half the width.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    /** Pauses swiping while the list is being scrolled. */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll pauses swiping; the idle and fling states enable it
                // again.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    // Every down returns false, so the list still handles taps and scrolling as
                    // usual.
                    return false;
                }
                downView = findChildAt((int) event.getRawX(), (int) event.getRawY());
                if (downView != null) {
                    downX = event.getRawX();
                    downPosition = listView.getPositionForView(downView);
                    // A tracker is made only when a row was hit; move and up use its presence to
                    // tell that a gesture is in progress.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                // Past the slop the gesture counts as a swipe. Parents are told not to intercept,
                // and the list gets a copy of the event turned into a cancel, so it drops any
                // press or scroll it had started.
                if (Math.abs(deltaX) > slop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // Alpha falls linearly from 1 at rest to 0 at half the width: with a width of
                    // 1000, deltaX 250 gives 1 - 0.5 = 0.5, and deltaX 500 or more gives 0.
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                    // Consuming the move keeps the list from scrolling while the row follows the
                    // finger.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                // Velocities are then in pixels per second, matching the fling bounds from
                // ViewConfiguration.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(velocityTracker.getXVelocity());
                float velocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Integer half width: for a 1080 px list, a drag of more than 540 px dismisses
                // toward the side of the drag.
                if (Math.abs(deltaX) > viewWidth / 2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
                    dismiss = true;
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // A fling that never moved past the slop does not dismiss, nor does a row whose
                // position was not found.
                if (dismiss && swiping && downPosition != AbsListView.INVALID_POSITION) {
                    // Copied into finals because reset() below clears the fields before the
                    // animation ends.
                    final View dismissView = downView;
                    final int dismissPosition = downPosition;
                    dismissView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationTime)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The row is put back to rest before the callback, since the
                                    // list reuses row views for other positions.
                                    dismissView.setTranslationX(0);
                                    dismissView.setAlpha(1f);
                                    // A one-element array holding the position taken at touch
                                    // down.
                                    callback.onDismiss(listView, new int[]{dismissPosition});
                                }
                            });
                } else if (downView != null) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime);
                }
                reset();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Only a row that was swiped has moved, so only then is it animated back.
                if (downView != null && swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(animationTime);
                }
                reset();
                break;
            }
        }
        // Returning false lets the list see the same events as well.
        return false;
    }

    /**
     * Recycles the tracker and clears every per-gesture field, so the next down starts fresh.
     */
    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downView = null;
        downPosition = AbsListView.INVALID_POSITION;
        swiping = false;
    }

    private View findChildAt(int rawX, int rawY) {
        Rect rect = new Rect();
        int[] listViewCoords = new int[2];
        listView.getLocationOnScreen(listViewCoords);
        // Hit rects are in the list's own coordinates, so the list's screen position is subtracted
        // from the raw point first.
        int x = rawX - listViewCoords[0];
        int y = rawY - listViewCoords[1];
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        // Null for a touch outside every child, and then no gesture starts.
        return null;
    }
}
