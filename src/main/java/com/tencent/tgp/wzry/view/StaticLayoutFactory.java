package com.tencent.tgp.wzry.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds single-line text layouts for StaticLayoutView: the text is ellipsized at the end to fit
 * the width, drawn at the given pixel size and colour.
 */
public class StaticLayoutFactory {
    private static final StaticLayoutFactory INSTANCE = new StaticLayoutFactory();

    public static StaticLayoutFactory getInstance() {
        return INSTANCE;
    }

    public Layout create(Context context, String text, int width, int textSizePx, int color) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setColor(color);
        paint.density = context.getResources().getDisplayMetrics().density;
        CharSequence shown = TextUtils.ellipsize(text == null ? "" : text, paint, width, TextUtils.TruncateAt.END);
        return new StaticLayout(shown, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }
}
