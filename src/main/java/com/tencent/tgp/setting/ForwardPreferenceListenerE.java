/*
 * Click listener that holds a SettingActivity and forwards every preference click, with the stored
 * activity, to SettingActivity.access$5300, returning its result as the click's handled flag.
 */
package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.preference.Preference;

/**
 * 生成代码
 */
final class ForwardPreferenceListenerE
        implements Preference.OnPreferenceClickListener {

    private final SettingActivity activity;

    private ForwardPreferenceListenerE(SettingActivity activity) {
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
        return new ForwardPreferenceListenerE(activity);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return SettingActivity.access$5300(activity, preference);
    }
}
