/*
 * Shows one dot image per page in a row and lights the selected page's dot. setDotCount rebuilds
 * the dots and selects the first; setSelectDot relights them.
 */
package com.tencent.tgp.qqface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tgp.wzry.R;

public class QQFaceFlipperDotCompoundView extends LinearLayout {

	public QQFaceFlipperDotCompoundView(Context context) {
        super(context);
    }

    public QQFaceFlipperDotCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int dotCount) {
        // A count of zero or less returns early and leaves the existing dots untouched.
        if (dotCount <= 0) return;

        removeAllViews();
        for (int i = 0; i < dotCount; i++) {
            ImageView iv = (ImageView) (View.inflate(getContext(), R.layout.qqface_mmpage_control_image, null));
            addView(iv);
        }
        // A fresh row always starts with the first dot lit.
        setSelectDot(0);
    }

    private void setDot(int index, boolean on) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        ImageView iv = (ImageView) (getChildAt(index));
        iv.setImageResource(on ? R.drawable.qqface_white_dot : R.drawable.qqface_dark_dot);
    }

    public void setSelectDot(int index) {
        // An out-of-range index is ignored, so the previous dot stays lit.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The selected dot is set with on == true, which gives it the white image; every other
            // dot gets the dark image.
            setDot(i, i == index);
        }
    }
	
}
