/*
 * Preference with a check box widget. Its checked state lives in a field and is mirrored into the
 * box once the view is bound. Taps on the box and clicks on the row both go through setChecked,
 * which updates the field and the box, and calls checkedListener if one is set, only when the
 * value really changes.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

/**
 * 自定义Preference
 * 含有一个CheckBox
 */
public class CheckBoxPreference extends Preference {
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private CheckBox checkBox;
    private boolean checked;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.x_preference_checkbox);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final void bindView(View view) {
        super.bindView(view);
        // Uses the platform check box id, so the widget layout must give its box that id. Without
        // it checkBox stays null and only the field tracks the state.
        checkBox = (CheckBox) view.findViewById(android.R.id.checkbox);
        if (checkBox != null) {
            // Set before the listener is attached, so restoring the state on bind does not
            // re-enter setChecked.
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setChecked(isChecked);
                }
            });
        }
    }

    /**
     * Works like setChecked, but notify false suppresses the listener call; passing the current
     * value does nothing.
     */
    final public void setCheckedNotify(boolean checked, boolean notify) {
        if (this.checked != checked) {
            this.checked = checked;

            if (checkBox != null) {
                if (checkBox.isChecked() != this.checked) {
                    checkBox.setChecked(this.checked);
                }
            }

            if (checkedListener != null && notify) {
                checkedListener.onCheckedChanged(checkBox, this.checked);
            }
        }
    }

    final public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;

            if (checkBox != null) {
                if (checkBox.isChecked() != checked) {
                    // The field has already changed, so the box's listener re-enters setChecked
                    // with an equal value and returns without a second callback.
                    checkBox.setChecked(checked);
                }
            }

            if (checkedListener != null) {
                checkedListener.onCheckedChanged(checkBox, checked);
            }
        }
    }

    @Override
    public void performClick() {
        // Toggles the state before calling super (for example, unchecked becomes checked), so
        // whatever super.performClick does sees the new state.
        setChecked(!checked);
        super.performClick();
    }
}
