package com.tencent.tgp.setting;

import cn.dalderel.nuwa.Hack;

/**
 * 生成代码
 */
final class ForwardSeekListener
        implements com.tencent.tgp.setting.cache.CacheManager.SizeCallback {

    private final SettingActivity activity;

    private ForwardSeekListener(SettingActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static com.tencent.tgp.setting.cache.CacheManager.SizeCallback create(SettingActivity activity) {
        return new ForwardSeekListener(activity);
    }

    /**
     * Passes the size computed by CacheManager unchanged to the stored activity's
     * updateCacheSizeAsync, which shows it on the UI thread.
     */
    @Override
    public void onSizeCalculated(long size) {
        activity.updateCacheSizeAsync(size);
    }
}
