/*
 * Click listener that holds a SettingActivity and forwards every preference click, with the stored
 * activity, to SettingActivity.access$5400, returning its result as the click's handled flag.
 */
package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.preference.Preference;

/**
 * 生成代码
 */
final class ForwardPreferenceListenerF
        implements Preference.OnPreferenceClickListener {

    private final SettingActivity activity;

    private ForwardPreferenceListenerF(SettingActivity activity) {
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
        return new ForwardPreferenceListenerF(activity);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return SettingActivity.access$5400(activity, preference);
    }
}
