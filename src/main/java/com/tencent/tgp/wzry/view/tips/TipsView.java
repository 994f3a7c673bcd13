package com.tencent.tgp.wzry.view.tips;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A tip shown next to an anchor view: the content layout, padded and no wider than the given
 * width, placed below the anchor (Gravity.BOTTOM) or above it (Gravity.TOP). A tap outside
 * closes it.
 */
public class TipsView {

    private final PopupWindow popup;
    private final View content;
    private final View anchor;
    private final int gravity;

    private TipsView(Builder builder) {
        Context context = builder.context;
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(builder.offsetX, builder.offsetY, builder.offsetX, builder.offsetY);
        content = LayoutInflater.from(context).inflate(builder.contentLayout, frame, false);
        frame.addView(content);
        anchor = builder.anchor;
        gravity = builder.gravity;

        int maxWidth = builder.maxWidthRes != 0
                ? context.getResources().getDimensionPixelSize(builder.maxWidthRes)
                : context.getResources().getDisplayMetrics().widthPixels;
        frame.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        popup = new PopupWindow(frame, frame.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.cancelable);
        popup.setBackgroundDrawable(new ColorDrawable(0xEE222222));
        popup.setOutsideTouchable(true);
    }

    public View findView(int id) {
        return content.findViewById(id);
    }

    public void show() {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View root = popup.getContentView();
        RectF rect = TipsViewHelper.getWindowRect(anchor);
        int x = (int) rect.left + (anchor.getWidth() - root.getMeasuredWidth()) / 2;
        if (x < 0) {
            x = 0;
        }
        int y = gravity == Gravity.TOP ? (int) rect.top - root.getMeasuredHeight() : (int) rect.bottom;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private boolean cancelable = true;
        private int contentLayout;
        private int maxWidthRes;
        private int offsetX;
        private int offsetY;
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        /**
         * Whether the tip takes focus, so the back key closes it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentLayout(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        public Builder setMaxWidthRes(int dimenRes) {
            this.maxWidthRes = dimenRes;
            return this;
        }

        /**
         * Space in pixels between the tip's edge and its content, left and right.
         */
        public Builder setOffsetX(int px) {
            this.offsetX = px;
            return this;
        }

        /**
         * Space in pixels between the tip's edge and its content, top and bottom.
         */
        public Builder setOffsetY(int px) {
            this.offsetY = px;
            return this;
        }

        /**
         * Gravity.TOP or Gravity.BOTTOM (the default) of the anchor.
         */
        public Builder setGravity(int gravity) {
            TipsViewHelper.gravityToIndex(gravity);
            this.gravity = gravity;
            return this;
        }

        public TipsView build() {
            return new TipsView(this);
        }
    }
}
