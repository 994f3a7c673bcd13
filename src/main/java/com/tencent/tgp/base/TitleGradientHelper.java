/*
 * Sets a vertical LinearGradient shader on a TextView's paint, running from the top down to the
 * text size in pixels and clamped beyond that; applyTitleGradient passes two fixed ARGB colours.
 */
package com.tencent.tgp.base;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class TitleGradientHelper {
    public static void applyTitleGradient(TextView textView) {
        applyGradient(textView, 0xFFFFD591, 0xFFB9813D);
    }

    public static void applyGradient(TextView textView, int startColor, int endColor) {
        if (textView != null) {
            float textHeight = textView.getPaint().getTextSize();
            LinearGradient gradient = new LinearGradient(0, 0, 0, textHeight, startColor, endColor, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(gradient);
        }
    }
}
