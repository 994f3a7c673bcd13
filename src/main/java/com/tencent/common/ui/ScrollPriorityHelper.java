/*
 * Lets a vertical drag that starts on a sibling of a chosen scroll target move that target
 * instead. The owning ViewGroup passes its onInterceptTouchEvent and onTouchEvent calls here. On
 * ACTION_DOWN it resolves the target, by the set view or else by id, and checks whether the touch
 * landed on another child. Once a move passes the touch slop, it replays the saved down event to
 * the target and returns true, so the parent intercepts. From then on onTouchEvent dispatches
 * every event straight to the target.
 */
package com.tencent.common.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.dalderel.nuwa.Hack;

/**
 * Helper that intercepts a vertical drag starting on a child other than the scroll target and,
 * once the drag passes the touch slop, forwards the touch events to the scroll target.
 *
 * @see VerticalScrollPriorityFrameLayout
 */
class ScrollPriorityHelper {

    /**
     * specify the targetChild by id
     */
    private int targetChildId;

    /**
     * Child that receives the forwarded events; looked up by targetChildId if not set directly
     */
    private View scrollTarget;

    /**
     * Scaled distance in pixels that a move must exceed before it counts as a drag.
     */
    private int touchSlop;

    /**
     * Y of the active pointer at the down, at the slop crossing, or after the active pointer
     * changes.
     */
    private int lastMotionY;
    /**
     * Set once the slop is crossed in this gesture; from then on every ACTION_MOVE is intercepted.
     */
    private boolean isDragging;
    private int activePointerId;
    /**
     * True when the down landed on a child other than the target; without it, only ACTION_DOWN is
     * examined.
     */
    private boolean isBeingDragged;
    /**
     * Copy of the down event, replayed to the target so that it sees the gesture from its start.
     */
    private MotionEvent downEvent;
    private VelocityTracker velocityTracker;

    private ViewGroup parent;

    ScrollPriorityHelper(ViewGroup parent) {
        this.parent = parent;
        // Slop comes from the parent's context, so it is scaled for that display's density.
        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setScrollTarget(View childView) {
        scrollTarget = childView;
    }

    public void setTargetChildId(int childId) {
        targetChildId = childId;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Gestures that began on the target itself, or on empty space, pass through untouched.
        if (action != MotionEvent.ACTION_DOWN && !isBeingDragged) {
            return false;
        }

        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // touch slop
                final int activePointerId = this.activePointerId;
                if (activePointerId != -1) {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        int y = (int) ev.getY(pointerIndex);
                        // For example, with a slop of 16 px and a down at y=100, a move to y=110
                        // is ignored, while a move to y=120 (distance 20) starts the drag.
                        if (Math.abs(y - lastMotionY) > touchSlop) {
                            isDragging = true;
                            lastMotionY = y;
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            // The target gets the down before any forwarded move; the copy is
                            // recycled right after, since it is only needed once.
                            scrollTarget.dispatchTouchEvent(downEvent);
                            downEvent.recycle();
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                isDragging = false;
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);

                resetVelocityTracker();

                // A target set directly wins, because the id is looked up only while no target is
                // held.
                if (scrollTarget == null) {
                    scrollTarget = findScrollTargetChild();
                }
                if (scrollTarget == null) {
                    return false;
                }

                // only watch for a drag when a child other than the target was touched
                isBeingDragged = isChildTouched(ev.getX(), ev.getY());

                if (isBeingDragged) {
                    downEvent = MotionEvent.obtain(ev);
                }

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                activePointerId = -1;
                isBeingDragged = false;

                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }

        // Stays false through the down, so the children still receive the start of a tap.
        return isDragging;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when there is no target, so the event is reported as unhandled.
        return scrollTarget != null && scrollTarget.dispatchTouchEvent(event);
    }

    private boolean isChildTouched(float eventX, float eventY) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            if (childView == scrollTarget) {
                continue;
            }
            float left = childView.getX();
            float top = childView.getY();
            // Bounds are exclusive and use getX and getY, which include translation. For a child
            // at x=0 and width 100, a touch at x=0 or x=100 misses.
            if (eventX > left && eventX < left + childView.getWidth()
                    && eventY > top && eventY < top + childView.getHeight()) {
                return true;
            }
        }

        return false;
    }

    private View findScrollTargetChild() {
        // findViewById searches the whole subtree, so the target need not be a direct child.
        return parent.findViewById(targetChildId);
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Reuses a tracker if one is held, so that each gesture starts with no old samples.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Nulled after recycling so that a later ensure or reset obtains a fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void onPointerUp(MotionEvent ev) {
        // Extracts the index of the pointer that went up from the high bits of the action.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Measuring from the remaining pointer's position keeps the slop check from jumping
            // when the pointers lie far apart.
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }
}
