/*
 * Extends the pager to negotiate touch ownership with its parent and report taps. On press it
 * claims the gesture. On a move, a mostly vertical drag is handed back to the parent and left
 * unconsumed, while a horizontal one stays with the pager, except a rightward drag on the first
 * page, which lets the parent intercept. A release within 10 pixels of the press on both axes is
 * treated as a tap: the listener is told and the event is consumed without reaching the pager. Any
 * exception is logged and the event reported as unhandled.
 */
package com.tencent.tgp.gallery;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.common.log.Logger;
import com.tencent.uicomponent.FixCrashViewPager;

public class BaseViewPager extends FixCrashViewPager {


    /**
     * 按下点
     */
    private PointF downPoint = new PointF();
    /**
     * 当前点
     */
    private PointF currentPoint = new PointF();

    /**
     * Tap receiver; may stay null, in which case taps are consumed silently.
     */
    private OnSingleTouchListener listener;


    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            //保存当前点
            currentPoint.x = ev.getX();
            currentPoint.y = ev.getY();
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {

                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // 设置父控件不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // Positive dx means the finger moved right, towards earlier pages.
                int dx = (int) (currentPoint.x - downPoint.x);
                int dy = (int) (currentPoint.y - downPoint.y);
                int maxItemNum = getAdapter().getCount() - 1; // 最大的页数-1
                if (Math.abs(dx) > Math.abs(dy)) {
                    // On the first page there is nothing to the left, so the parent may take a
                    // rightward drag.
                    if (dx > 0 && getCurrentItem() == 0) { // 最左边的那张图
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (dx < 0 && getCurrentItem() == maxItemNum) {// 最右边的那张图
                        // The last page and every middle page keep the gesture for the pager.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (Math.abs(dx) < Math.abs(dy)) {
                    // A mostly vertical drag goes to the parent (for example an enclosing list),
                    // and returning false leaves it unconsumed; equal dx and dy change nothing
                    // here.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }

            // The threshold is in raw pixels: a press at (100,50) and release at (106,45) differ
            // by 6 and 5, so it counts as a tap.
            if ((action == MotionEvent.ACTION_UP) &&
                    (Math.abs(downPoint.x - currentPoint.x) < 10 &&
                            Math.abs(downPoint.y - currentPoint.y) < 10)) {
                // 单击事件
                onSingleTap();
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) { // 重置父容器的状态
                // A cancelled gesture gives interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            return super.onTouchEvent(ev);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    /**
     * 单击时通知监听器
     */
    public void onSingleTap() {
        // Public so callers can fire a tap programmatically.
        if (listener != null)
            listener.onSingleTap();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener l) {
        this.listener = l;
    }

    public interface OnSingleTouchListener {
        void onSingleTap();
    }


}
