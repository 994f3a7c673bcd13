/*
 * Check-box preference that differs from CheckBoxPreference only in its widget layout; the checked
 * state, click toggling and listener handling are all inherited.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.util.AttributeSet;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

/**
 * 自定义Preference
 * 含有一个CheckBox
 */
public class CheckBoxItemPreference extends CheckBoxPreference {
    public CheckBoxItemPreference(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CheckBoxItemPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CheckBoxItemPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the parent constructor, so this widget layout replaces the one that
        // CheckBoxPreference set.
        setWidgetLayoutResource(R.layout.x_preference_checkboxitem);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
