/*
 * Horizontal pager that lays its children side by side, one page wide each, and moves between them
 * by scrolling its own content. Once a horizontal drag passes the touch slop, it takes the touches
 * from the children and scrolls the content directly. On release, a fling or the nearest page
 * picks the target, and scrollToPage animates there through the Scroller. computeScroll advances
 * that animation frame by frame and, when it ends on a different page, tells the page listener.
 * currentPage is shared by measuring, touch handling and scrolling, and measuring re-applies it so
 * a size change keeps the page in view.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class LOLVideoTagFlipperViewGroup extends ViewGroup {
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int currentPage;
    private float lastTouchX;
    private int touchSlop;
    private boolean isDragging = false;
    private LOLVideoTagFlipperViewGroup.OnPageChangeListener pageListener;
    /**
     * Set when an animation heads to a new page and cleared when computeScroll reports it, so the
     * listener hears of each page change once, after the scroll ends.
     */
    private boolean pageChangePending;

    public LOLVideoTagFlipperViewGroup(Context context) {
        super(context);
        this.init();
    }

    public LOLVideoTagFlipperViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public LOLVideoTagFlipperViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public void setOnPageChangeListener(LOLVideoTagFlipperViewGroup.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    private int leftPadding() {
        return 0;
    }

    private int topPadding() {
        return 0;
    }

    private int rightPadding() {
        return 0;
    }

    private int bottomPadding() {
        return 0;
    }

    private void init() {
        this.setPadding(this.leftPadding(), this.topPadding(), this.rightPadding(), this.bottomPadding());
        // Page scrolls follow the cubic ease-out below, starting fast and slowing into place.
        this.scroller = new Scroller(this.getContext(), new EaseOutInterpolator());
        this.currentPage = 0;
        this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    // Taking the pages away also goes back to the first page, so pages added next start there.
    public void removeAllViews() {
        super.removeAllViews();
        this.currentPage = 0;
    }

    // Children are laid out side by side, one page wide each.
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = this.topPadding();
        int left = 0;

        for (int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            // 8 is GONE; such children take no room, so the next visible child takes their slot.
            if (child.getVisibility() != 8) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth;
            }
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int j;
        for (j = 0; j < this.getChildCount(); ++j) {
            // Children get the same specs as this view, so each is as wide as one page, which the
            // page offsets of currentPage * width rely on.
            this.getChildAt(j).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Re-applies the page offset after each measure; for example, page 2 at width 400 scrolls
        // to x = 800, and after removeAllViews this returns to 0.
        this.scrollTo(this.currentPage * width, 0);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        // With one page there is nothing to swipe, so touches get the default handling and reach
        // the grid.
        if (this.getChildCount() == 1) {
            intercept = super.onInterceptTouchEvent(ev);
        } else {
            int action = ev.getAction();
            // 2 is ACTION_MOVE; once a drag is under way, every move is taken without further
            // checks.
            if (action == 2 && this.isDragging) {
                return true;
            } else {
                float x = ev.getX();
                switch (action) {
                    case 0:
                        this.lastTouchX = x;
                        // 0 is ACTION_DOWN; a touch while a page animation is still running counts
                        // as a drag, so the moving pages are caught instead of a tag being tapped.
                        this.isDragging = !this.scroller.isFinished();
                        break;
                    case 1:
                        this.isDragging = false;
                        break;
                    case 2:
                        int distance = (int) Math.abs(this.lastTouchX - x);
                        // Only horizontal movement counts; past the touch slop, events go to
                        // onTouchEvent from then on.
                        if (distance > this.touchSlop) {
                            this.isDragging = intercept;
                        }
                        break;
                    case 3:
                        this.isDragging = false;
                        break;
                    default:
                        break;
                }

                intercept = this.isDragging;
            }
        }
        return intercept;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        if (this.getChildCount() == 1) {
            handled = super.onTouchEvent(ev);
        } else {
            if (this.velocityTracker == null) {
                // The tracker is created on the first event of a gesture and recycled on
                // ACTION_UP.
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(ev);
            int action = ev.getAction();
            float x = ev.getX();
            switch (action) {
                case 0:
                    // Stopping a running animation leaves the content where the finger caught it,
                    // and the drag continues from there.
                    if (!this.scroller.isFinished()) {
                        this.scroller.abortAnimation();
                    }

                    this.lastTouchX = x;
                    break;
                case 1:
                    VelocityTracker tracker = this.velocityTracker;
                    // Velocity is in pixels per second; a positive value means the finger moved
                    // right, toward the previous page.
                    tracker.computeCurrentVelocity(1000);
                    int velocity = (int) tracker.getXVelocity();
                    int flung = 0;
                    // A fast fling turns the page; otherwise snap to the nearest page.
                    if (Math.abs(velocity) > 800) {
                        // A fling toward a side with no page left does not count, so the release
                        // falls through to snapping.
                        if (velocity > 0 && this.currentPage > 0) {
                            this.scrollToPage(this.currentPage - 1);
                            flung = 1;
                        }

                        if (velocity < 0 && this.currentPage < this.getChildCount() - 1) {
                            this.scrollToPage(this.currentPage + 1);
                            flung = 1;
                        }
                    }

                    if (flung == 0) {
                        // Half a page is added before dividing so the result rounds to the nearest
                        // page: at width 400, a scroll of 650 gives (650 + 200) / 400 = 2, while
                        // 550 gives 1.
                        this.scrollToPage((this.getScrollX() + this.getWidth() / 2) / this.getWidth());
                    }

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }

                    this.isDragging = false;
                    break;
                case 2:
                    // The content moves opposite to the finger: a finger moving 30 px left gives
                    // deltaX 30 and scrolls 30 px right, toward the next page.
                    int deltaX = (int) (this.lastTouchX - x);
                    this.lastTouchX = x;
                    this.scrollBy(deltaX, 0);
                    break;
                case 3:
                    this.isDragging = false;
                    break;
                default:
                    break;
            }
        }

        return handled;
    }

    private void scrollToPage(int i) {
        // The target is clamped to the existing pages, and an empty flipper ends at page 0.
        if (i >= this.getChildCount()) {
            i = this.getChildCount() - 1;
        }

        if (i < 0) {
            i = 0;
        }

        // When the content already sits at the target offset, nothing is animated and no page
        // change is reported.
        if (this.getScrollX() != this.getWidth() * i) {
            int dx = this.getWidth() * i - this.getScrollX();
            this.scroller.startScroll(this.getScrollX(), 0, dx, 0);
            // currentPage moves to the target at once, before the animation runs; the listener is
            // told only later, in computeScroll.
            if (this.currentPage != i) {
                this.pageChangePending = true;
            }

            this.currentPage = i;
            this.invalidate();
        }

    }

    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            // Each frame applies the Scroller's position and asks for another frame until the
            // animation is over.
            this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.postInvalidate();
        } else if (this.pageChangePending) {
            this.pageChangePending = false;
            if (this.pageListener != null) {
                this.pageListener.onPageSelected(this.currentPage);
            }
        }

    }

    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    // Cubic ease-out.
    private class EaseOutInterpolator implements Interpolator {
        private EaseOutInterpolator() {
        }

        public float getInterpolation(float input) {
            // Computes 1 + (t - 1)^3: input 0.5 gives 1 - 0.125 = 0.875 and input 1 gives 1, so
            // most of the distance is covered early.
            --input;
            float scaled = 1.0F * input;
            return 1.0F + input * scaled * input + 0.0F;
        }
    }
}
