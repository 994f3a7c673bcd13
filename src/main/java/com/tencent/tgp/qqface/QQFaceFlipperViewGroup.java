/*
 * Lays pages side by side and pages between them by touch. A drag past the touch slop is taken
 * from the children and scrolls the view; on release, either a fast fling or the nearest page
 * picks the target. A Scroller animates the snap, computeScroll advances it each frame, and the
 * page-change listener is told once the animation ends. With a single child, all touch handling
 * falls back to the default ViewGroup behaviour.
 */
package com.tencent.tgp.qqface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.tencent.tgp.wzry.R;

class QQFaceFlipperViewGroup extends ViewGroup {

    /**
     * Becomes true once a horizontal drag begins; from then on onInterceptTouchEvent claims every
     * MOVE.
     */
    private boolean isDragging = false;
    private VelocityTracker velocityTracker;
    private float lastTouchX;
    private Scroller scroller;
    private int touchSlop;
    private int currentPage;
    /**
     * Set when a snap changes currentPage, and cleared in computeScroll when the animation stops,
     * which is when the listener is called.
     */
    private boolean pageChangePending;
    private OnPageChangeListener pageChangeListener;

    public QQFaceFlipperViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public QQFaceFlipperViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller();
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
    //用Padding实现组件区域内图标的定位和边距的效果
    private int getPaddingLeftDimen() {
        return (int) getContext().getResources().getDimension(R.dimen.qqface_flipper_viewgroup_padding_left);
    }

    private int getPaddingTopDimen() {
        return (int) getContext().getResources().getDimension(R.dimen.qqface_flipper_viewgroup_padding_top);
    }

    private int getPaddingRightDimen() {
        return (int) getContext().getResources().getDimension(R.dimen.qqface_flipper_viewgroup_padding_right);
    }

    private int getPaddingBottomDimen() {
        return (int) getContext().getResources().getDimension(R.dimen.qqface_flipper_viewgroup_padding_bottom);
    }

    private void initScroller() {
        // This runs after super, so any padding read from XML attributes is replaced by these
        // resource values.
        setPadding(getPaddingLeftDimen(), getPaddingTopDimen(), getPaddingRightDimen(), getPaddingBottomDimen());
        scroller = new Scroller(getContext(), new PageScrollInterpolator());
        currentPage = 0;
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed edge to edge starting at x = 0, and only the top padding offsets
        // them, so page i begins at i times the page width.
        int childLeft = 0;
        int childTop = getPaddingTopDimen();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + child.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured with this view's own specs, so every page is as wide as the
            // flipper; the snap math and currentPage * width rely on this.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Re-applying the scroll keeps the current page in view after a size change.
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one page there is nothing to swipe, so the default handling runs and the child
        // keeps its taps.
        if (getChildCount() == 1) return super.onInterceptTouchEvent(ev);

        final int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && isDragging) {
            return true;
        }

        final float x = ev.getX();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            lastTouchX = x;
            // A touch that lands during a snap animation is claimed at once, so the user can catch
            // the moving page.
            isDragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            // lastTouchX is not updated while intercepting, so the distance is measured from the
            // DOWN point; with a slop of 16 px, a 20 px move starts a drag.
            final int xDiff = (int) Math.abs(lastTouchX - x);
            if (xDiff > touchSlop) {
                isDragging = true;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            isDragging = false;
            break;
        }

        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 1) return super.onTouchEvent(ev);

        if (velocityTracker == null) {
            // Created lazily on the first event and recycled on UP.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        boolean success = false;
        final int action = ev.getAction();
        final float x = ev.getX();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            if (!scroller.isFinished()) {
                // Stops the page where it is; currentPage already holds the target of the
                // interrupted snap.
                scroller.abortAnimation();
            }
            lastTouchX = x;
            break;

        case MotionEvent.ACTION_MOVE:
            // Scroll to follow the motion event
            final int deltaX = (int) (lastTouchX - x);
            lastTouchX = x;
            // Content moves opposite the finger: a 30 px drag to the left gives deltaX = 30, which
            // scrolls toward the next page.
            scrollBy(deltaX, 0);
            break;
        case MotionEvent.ACTION_UP:
            final VelocityTracker velocityTracker = this.velocityTracker;
            // Velocity is in pixels per second. Above 800 px/s, a rightward swipe (positive) goes
            // to the previous page and a leftward one to the next, within bounds.
            velocityTracker.computeCurrentVelocity(1000);
            int xVelocity = (int) (velocityTracker.getXVelocity());
            if (Math.abs(xVelocity) > 800) {
                if (xVelocity > 0 && currentPage > 0) {
                    scrollToPage(currentPage - 1);
                    success = true;
                }
                if (xVelocity < 0 && currentPage < getChildCount() - 1) {
                    scrollToPage(currentPage + 1);
                    success = true;
                }
            }
            if (!success) {
                // Otherwise the snap goes to the page whose halfway point was passed: with width
                // 1000, scrollX 1600 gives (1600 + 500) / 1000 = 2, and 1400 gives 1.
                int beforeBound = getScrollX() + getWidth() / 2;
                int whichPage = beforeBound / getWidth();
                scrollToPage(whichPage);
            }
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            isDragging = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            isDragging = false;
            break;
        }
        return true;
    }

    private void scrollToPage(int which) {
        // The target is clamped to the range 0 to childCount - 1.
        if (which < 0) which = 0;
        else if (which >= getChildCount()) {
            which = getChildCount() - 1;
        }
        // If the view is already aligned, nothing starts, so there is no animation and no listener
        // call.
        if (getScrollX() != which * getWidth()) {
            // From scrollX 1400 to page 2 at width 1000, delta is 2000 - 1400 = 600.
            final int delta = which * getWidth() - getScrollX();
            scroller.startScroll(getScrollX(), 0, delta, 0);
            if (currentPage != which) {
                pageChangePending = true;
            }
            // currentPage changes when the animation starts; the listener hears of it only when
            // the animation ends.
            currentPage = which;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame jumps to the scroller position and asks for another frame; the first call
        // after the scroller finishes fires the pending page change once.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (pageChangePending) {
            pageChangePending = false;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPage);
            }
        }
    }
    private static class PageScrollInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Cubic ease-out, (t - 1)^3 + 1: at t = 0.5 it gives 0.875, so most of the distance is
            // covered early and the motion slows into place.
            t -= 1.0f;
            return t * t * t + 1.0f;
        }
    }
    public interface OnPageChangeListener {
        public void onPageSelected(int page);
    }
}
