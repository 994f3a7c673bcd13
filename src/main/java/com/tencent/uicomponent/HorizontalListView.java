/*
 * Keeps only a window of adapter items as children and moves that window on each layout pass.
 * Drags add to nextX, while flings and scrollTo start the Scroller; each changes only the target
 * and calls requestLayout. onLayout then clamps nextX to the range 0 to maxX and computes dx =
 * currentX - nextX. It drops children that dx carries fully off either edge into a recycle queue,
 * adds items on the right and then the left until the view is covered, places the children from
 * displayOffset and stores nextX as currentX. While the Scroller runs, onLayout posts another
 * requestLayout, so each frame advances the animation one step.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out left to right that scrolls sideways. Only the items in view are children:
 * getChildAt(i) is the item at getFirstVisiblePosition() + i. Items scrolled out are recycled
 * through the adapter's convertView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Adapter position of the item just left of the first child (-1 when the first item shows). */
    private int leftViewIndex = -1;
    /** Adapter position of the item just right of the last child. */
    private int rightViewIndex = 0;
    /**
     * Scroll position in pixels reached at the last layout: how far the start of the first item
     * lies left of the view's edge.
     */
    private int currentX;
    /**
     * Target position set by gestures or the scroller and applied at the next layout.
     */
    private int nextX;
    /**
     * Largest allowed scroll; unbounded until fillListRight adds the last item.
     */
    private int maxX = Integer.MAX_VALUE;
    /** How far the first child starts left of this view's left edge (0 or negative). */
    private int displayOffset = 0;
    /**
     * Set by the data observer; the next onLayout rebuilds the children. Written under this view's
     * lock, as layout and the gesture handlers are.
     */
    private boolean dataChanged = false;

    /**
     * Views removed at either end, passed back to adapter.getView as convertView; one queue serves
     * all view types.
     */
    private final Queue<View> recycled = new LinkedList<View>();
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /** Called on any tap on the strip, as for a plain view (AdapterView refuses click listeners). */
    private OnClickListener clickListener;

    /**
     * onChanged keeps the scroll position (onLayout rebuilds around it), while onInvalidated drops
     * it through reset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Resets the scroll and window state but keeps the Scroller and GestureDetector once created;
     * used by the constructors, reset and the rebuild in onLayout.
     */
    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }
    }

    private synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Views from the old adapter are discarded so they are never passed as convertView to the
        // new one.
        recycled.clear();
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // No selection state: items are only tapped.
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getFirstVisiblePosition() {
        // With leftViewIndex 2 and rightViewIndex 7 the children are items 3 to 6.
        return leftViewIndex + 1;
    }

    @Override
    public int getLastVisiblePosition() {
        return rightViewIndex - 1;
    }

    /**
     * Scrolls smoothly so that x (in pixels from the start of the first item) is at this view's
     * left edge; clamped to the scrollable range at the next layout.
     */
    public synchronized void scrollTo(int x) {
        // Starts from nextX rather than currentX, so a drag not yet laid out is counted.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // A child without params wraps its width and fills the height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // addViewInLayout with preventRequestLayout true, so adding a child during onLayout
        // doesn't ask for yet another layout.
        addViewInLayout(child, viewPos, params, true);
        int heightSpec;
        // Fixed heights are exact; MATCH_PARENT is exact at this view's height once it has one;
        // otherwise the child gets at most this view's height, or no limit before the first
        // layout.
        if (params.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else if (params.height == LayoutParams.MATCH_PARENT && getHeight() > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(getHeight(), 0), getHeight() > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
        }
        // A fixed width is exact; any other width is capped at this view's width.
        int widthSpec = params.width >= 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a wrapped height, the view is as tall as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            // Uses child 0 if present, else builds item 0 without a convertView only for
            // measuring; that view is never added.
            View first = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            if (first.getLayoutParams() == null) {
                first.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            first.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec)));
            // A first item 120 px tall with 8 px padding above and below gives 136, then capped by
            // an AT_MOST size.
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // init sets currentX to 0, so nextX takes the old position and dx becomes -oldX: items
        // from 0 onward are added until they pass oldX plus the width, and positionItems shifts
        // them left by oldX.
        if (dataChanged) {
            // Rebuild the children for the new data, keeping the scroll position.
            int oldX = currentX;
            init();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        // computeScrollOffset advances the animation and returns false once it ends, so nextX
        // follows the scroller only while it runs.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // At either end the scroller is stopped so a fling does not keep pushing past the range.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // currentX 100 and nextX 130 give dx -30: every child moves 30 px left.
        int dx = currentX - nextX;
        // Removal runs first so the fill starts from the kept children's edges; positionItems then
        // applies dx to all.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // Posting, instead of calling requestLayout inside layout, takes the next scroll step on a
        // later pass.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * The edges are the children's old positions; the fill loops add dx to test where they will
     * sit after positionItems.
     */
    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // With a 480 px view, a last child ending at 500 and dx -40: 460 < 480, so one more item
        // is appended.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item is in: the scroll range ends where it meets the right edge.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Each item added on the left moves the first child's start further left, so
            // displayOffset stays the left edge of child 0.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge, after the shift, is at or left of 0 is fully out of view; its
        // width is added back so displayOffset still marks child 0.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // No offset change on the right, since displayOffset tracks only the left end.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The shifted offset is the new left of child 0; the others follow side by side at
            // their measured widths.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
                left += width;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; the gesture detector still sees every event, so a drag
        // that starts on a child scrolls the strip.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    private boolean onFling(float velocityX) {
        synchronized (this) {
            // Velocity is negated: a swipe to the left (negative velocityX) moves toward higher
            // positions, bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling; returning true marks the event handled so the
            // view keeps getting the gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized (HorizontalListView.this) {
                // distanceX is positive when the finger moves left, which advances the strip;
                // onLayout clamps the result.
                nextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    // The child index plus the first visible position gives the adapter position
                    // of the tapped item.
                    int position = leftViewIndex + 1 + i;
                    OnItemClickListener listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    OnItemSelectedListener selected = getOnItemSelectedListener();
                    if (selected != null) {
                        selected.onItemSelected(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    break;
                }
            }
            if (clickListener != null) {
                clickListener.onClick(HorizontalListView.this);
            }
            return true;
        }
    };

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Same default as addAndMeasureChild uses for children without params.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
