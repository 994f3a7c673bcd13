/*
 * Static helpers for placing and styling tip views: converting dp to pixels, reading a view's
 * bounds on screen or in its window, setting its width and x/y position, mapping a gravity side to
 * an index, and choosing the right API-level call for layout listeners, text appearance and
 * colors. Each method is stateless, and the version checks pick between a newer API and its older
 * equivalent.
 */
package com.tencent.tgp.wzry.view.tips;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * TipsView相关工具
 */

public final class TipsViewHelper {

    /**
     * dp转为px
     */
    public static float dipToPx(float value) {
        // Uses the system display density, not a context's resources, and does no rounding: 8dp at
        // density 3.0 gives 24.0f, and a caller that casts to int truncates.
        return Resources.getSystem().getDisplayMetrics().density * value;
    }

    /**
     * 设置View的宽度
     */
    public static void setViewWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no parent yet has no layout params; the new ones keep the current height,
        // which is 0 before the first layout.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams((int) width, view.getHeight());
        } else {
            // The float is truncated, so 10.9f becomes 10px.
            layoutParams.width = (int) width;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 获取View在屏幕中的矩形大小
     */
    public static RectF getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The rect uses measured sizes, so it only means something after the view has been
        // measured; before that it has zero width and height at the view's location.
        return new RectF(location[0],location[1],location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }

    /**
     * 获取view在window中的矩形大小
     */
    public static RectF getWindowRect(View view) {
        int[] location = new int[2];
        // Unlike the screen rect, these coordinates leave out the window's own offset on screen.
        view.getLocationInWindow(location);
        return new RectF(location[0],location[1],location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }

    /**
     * gravity转为index
     */
    public static int gravityToIndex(int gravity) {
        // Only exact values match: END gives 0, BOTTOM 1, START 2 and TOP 3. Combined flags such
        // as TOP|START, and the absolute LEFT and RIGHT, which are different values from START and
        // END, reach the exception.
        switch (gravity) {
            case Gravity.START:
                return 2;
            case Gravity.END:
                return 0;
            case Gravity.TOP:
                return 3;
            case Gravity.BOTTOM:
                return 1;
            default:
                throw new IllegalArgumentException("Gravity must have be START, END, TOP or BOTTOM.");
        }
    }

    /**
     * 设置View的X坐标
     */
    public static void setViewX(View view, int x) {
        // setX works through translation. The older path turns the offset from the current left
        // edge into a left margin and re-lays out the view, e.g. left 20 and x 50 give a margin of
        // 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setX(x);
        } else {
            ViewGroup.MarginLayoutParams mlp = getMarginLayoutParams(view);
            mlp.leftMargin = x - view.getLeft();
            view.setLayoutParams(mlp);
        }
    }

    /**
     * 设置View的Y坐标
     */
    public static void setViewY(View view, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setY(y);
        } else {
            ViewGroup.MarginLayoutParams mlp = getMarginLayoutParams(view);
            // This is the same margin conversion as setViewX, using the top edge.
            mlp.topMargin = y - view.getTop();
            view.setLayoutParams(mlp);
        }
    }

    /**
     * Reuses the view's margin params when it has them. Otherwise it copies the existing params'
     * width and height into new margin params, or starts from the view's current size when there
     * are none. The result only takes effect once it is passed to setLayoutParams.
     */
    private static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final ViewGroup.MarginLayoutParams mlp;
        if (layoutParams != null) {
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                mlp = new ViewGroup.MarginLayoutParams(layoutParams);
            }
        } else {
            mlp = new ViewGroup.MarginLayoutParams(view.getWidth(), view.getHeight());
        }
        return mlp;
    }

    /**
     * 从View的ViewTreeObserver删除监听器
     */
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The listener must be the same instance that was added; the pre-Jelly Bean method is the
        // older spelling of the same removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * 设置TextView样式
     */
    @SuppressWarnings("deprecation")
    public static void setTextAppearanceCompat(TextView textView, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on the style is applied without a Context; older releases need the view's own
            // context to resolve the resource.
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(textView.getContext(), resId);
        }
    }

    /**
     * 通用获取Color
     */
    @SuppressWarnings("deprecation")
    public static int getColorCompat(Context context, int id) {
        // Context.getColor exists from M on and uses the context's theme; earlier releases use the
        // Resources call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getColor(id) :
                context.getResources().getColor(id);
    }

}
