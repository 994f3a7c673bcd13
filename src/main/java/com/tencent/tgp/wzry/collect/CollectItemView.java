/*
 * Makes a horizontal row that the user drags left to reveal a fixed-width menu, by scrolling the
 * view's own content. dispatchTouchEvent runs every event through handleTouch before passing it on
 * to the children. Moves scroll the row directly within 0..menuWidth, and lifting the finger
 * animates it fully open or closed with a Scroller driven by computeScroll. Touch-down and the
 * settled result go to an OnSlideListener, while canClick and canShrink let the row's click
 * handler tell a tap from the end of a drag.
 */
package com.tencent.tgp.wzry.collect;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

/**
 * 可滑动删除的布局
 */
public class CollectItemView extends LinearLayout {
    /**
     * 80 is in dp; initView converts it to pixels, e.g. 160 px at density 2.
     */
    private int menuWidth = 80;
    private int lastX = 0;
    private int lastY = 0;
    private int downX = 0;
    private int touchSlop = (int) (getResources().getDisplayMetrics().density * 1.5);
    private Scroller scroller;
    private OnSlideListener slideListener = null;
    /**
     * Scroll target set when the finger lifts or shrink runs: 0 is closed, menuWidth is open.
     */
    private int targetScrollX = 0;
    /**
     * Last scroll position set by dragging, not a distance; it is reset to 0 on touch-down and by
     * shrink.
     */
    private int moveX = 0;
    private boolean moved = false;

    public CollectItemView(Context context) {
        super(context);
        initView();
    }

    public CollectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    private void initView() {
        scroller = new Scroller(getContext());
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.collect_item_view, this);
        menuWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, menuWidth, getResources().getDisplayMetrics()));
    }

    public boolean canShrink(){
        Logger.d("CollectItemView", "canShrink scrollx:" + targetScrollX + " movex:" + moveX);
        // True only when the row has settled open and the last drag position stayed under
        // touchSlop, i.e. a tap on an open row.
        return targetScrollX == menuWidth && moveX < touchSlop;
    }

    public boolean canClick(){
        // A tap counts only if the row is closed, is not scrolled, and no move has happened since
        // touch-down.
        boolean clicked = moveX < touchSlop && targetScrollX == 0 && getScrollX() == 0 && !moved;
        Logger.d("CollectItemView", "canClick scrollx:" + targetScrollX + " movex:" + moveX +
                " moved:" + moved + " ScrollX:" + getScrollX());
        return clicked;
    }

    private void handleTouch(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the drag state and stops any running settle animation, so
                // the drag starts from the current position.
                downX = x;
                targetScrollX = 0;
                moveX = 0;
                moved = false;
                Logger.d("CollectItemView","onRequireTouchEvent moved:" + moved);

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                if (slideListener != null) {
                    slideListener.onSlideStatusChanged(this, SCROLL_STATUS_DOWN);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are per event, because lastX and lastY are updated at the end of every
                // event.
                int flagX = x - lastX;
                int flagY = y - lastY;
                if (Math.abs(flagX) < Math.abs(flagY) * touchSlop && Math.abs(flagX - downX) > touchSlop) {
                    break;
                }

                int newScrollX = getScrollX();
                if (flagX != 0) {
                    // Dragging left (negative flagX) raises scrollX and exposes the menu; the
                    // result is clamped to 0..menuWidth.
                    newScrollX -= flagX;
                    if (newScrollX < 0) {
                        newScrollX = 0;
                    } else if (newScrollX > menuWidth) {
                        newScrollX = menuWidth;
                    }
                    moveScrollTo(newScrollX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                newScrollX = 0;
                // Example with menuWidth 160: a left swipe opens at scrollX 48 or more, a right
                // swipe stays open only above 112, and anything else closes.
                if (x <= downX) {// 向左滑动
                    if (getScrollX() >= menuWidth * 0.3){
                        newScrollX = menuWidth;
                    }
                } else {// 向右滑
                    if (getScrollX() > menuWidth * 0.7){
                        newScrollX = menuWidth;
                    }
                }

                Logger.d("CollectItemView", "scrollto:" + newScrollX
                        + " begin:" + downX
                        + " scrollX:" + getScrollX());

                settleScrollTo(newScrollX);
                if (slideListener != null) {
                    slideListener.onSlideStatusChanged(this, targetScrollX != 0 ? SCROLL_STATUS_OPEN : SCROLL_STATUS_CLOSE);
                }
                break;
        }
        lastX = x;
        lastY = y;
    }

    private void moveScrollTo(int destX) {
        Logger.d("CollectItemView", "moveScrollTo destX:" + destX);
        moveX = destX;
        moved = true;
        scrollTo(destX, 0);
    }

    private void settleScrollTo(int destX) {
        Logger.d("CollectItemView", "upScrollTo destX:" + destX);
        targetScrollX = destX;
        smoothScrollTo(destX);
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();

        int delta = destX - scrollX;

        // The duration equals the distance in milliseconds, e.g. 160 px takes 160 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta));
        Logger.d("CollectItemView","smoothScrollTo:" + scrollX + " delta:" + delta);
        invalidate();
    }

    /**
     * 收起删除菜单，平滑滚回初始位置
     */
    public void shrink(){
        int destXShrink = 0;
        Logger.d("CollectItemView", "shrink destX:" + destXShrink);
        targetScrollX = destXShrink;
        moveX = 0;
        smoothScrollTo(destXShrink);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps invalidating until the Scroller finishes, and each frame calls computeScroll
            // again.
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        super.dispatchTouchEvent(ev);
        // Always consuming the event keeps the rest of the gesture, including MOVE and UP, coming
        // to this row.
        return true;
    }

    private static final int SCROLL_STATUS_DOWN = 1;
    public static final int SCROLL_STATUS_OPEN = 2;  //菜单被打开
    public static final int SCROLL_STATUS_CLOSE = 0;  //菜单被关闭

    public interface OnSlideListener {

        void onSlideStatusChanged(View view, int status);
    }
}
