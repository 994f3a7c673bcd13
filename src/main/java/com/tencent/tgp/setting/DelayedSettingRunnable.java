/*
 * Runnable that holds a SettingActivity and a millisecond value given at creation, and on each run
 * passes both unchanged to SettingActivity.access$4900.
 */
package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

/**
 * 生成代码
 */
final class DelayedSettingRunnable
        implements java.lang.Runnable {

    private final SettingActivity activity;
    private final long timeMillis;

    private DelayedSettingRunnable(SettingActivity activity, long timeMillis) {
        this.activity = activity;
        this.timeMillis = timeMillis;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build one; the call runs
     * whenever the caller runs or posts the returned Runnable.
     */
    public static java.lang.Runnable create(SettingActivity activity, long timeMillis) {
        return new DelayedSettingRunnable(activity, timeMillis);
    }

    @Override
    public void run() {
        SettingActivity.access$4900(activity, timeMillis);
    }
}
