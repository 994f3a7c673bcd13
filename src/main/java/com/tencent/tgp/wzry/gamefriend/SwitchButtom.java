/*
 * Two-state view that shows one of two background drawables. Every constructor starts it on, and
 * turnOn and turnOff swap the drawable and record it in currentResId.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tgp.wzry.R;

public class SwitchButtom extends View {
    private int onResId = R.drawable.button_preference_checkbox_on;
    private int offResId = R.drawable.button_preference_checkbox_off;
    /**
     * Starts equal to the on drawable, matching the turnOn call in each constructor.
     */
    private int currentResId = R.drawable.button_preference_checkbox_on;

    public SwitchButtom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        turnOn();
    }

    public SwitchButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
        turnOn();
    }

    public SwitchButtom(Context context) {
        super(context);
        turnOn();
    }

    /**
     * Only stores the ids; the visible drawable changes at the next turnOn or turnOff.
     */
    public void setBackground(int res1, int res2) {
        onResId = res1;
        offResId = res2;
    }

    public void turnOn() {
        setBackgroundResource(onResId);
        currentResId = onResId;
    }

    public void turnOff() {
        setBackgroundResource(offResId);
        currentResId = offResId;
    }
}
