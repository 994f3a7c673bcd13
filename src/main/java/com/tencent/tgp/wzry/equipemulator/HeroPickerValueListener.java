/*
 * Adapts NumberPicker value changes to HeroPickerActivity by passing each change, with its old and
 * new values, to onPickerValueChanged.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.widget.NumberPicker;

final class HeroPickerValueListener implements NumberPicker.OnValueChangeListener {
    private final HeroPickerActivity activity;

    private HeroPickerValueListener(final HeroPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory standing in for the private constructor; each call returns a new listener.
     */
    public static NumberPicker.OnValueChangeListener create(final HeroPickerActivity activity) {
        return new HeroPickerValueListener(activity);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.onPickerValueChanged(picker, oldVal, newVal);
    }
}
