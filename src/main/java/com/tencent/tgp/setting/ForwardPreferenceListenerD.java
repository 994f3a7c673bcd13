/*
 * Click listener that holds a SettingActivity and forwards every preference click to its
 * onFeedbackClick, returning that method's result as the click's handled flag.
 */
package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.preference.Preference;

/**
 * 生成代码
 */
final class ForwardPreferenceListenerD
        implements Preference.OnPreferenceClickListener {

    private final SettingActivity activity;

    private ForwardPreferenceListenerD(SettingActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener for a
     * given activity.
     */
    public static Preference.OnPreferenceClickListener create(SettingActivity activity) {
        return new ForwardPreferenceListenerD(activity);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return activity.onFeedbackClick(preference);
    }
}
