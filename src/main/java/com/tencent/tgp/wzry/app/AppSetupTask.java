/*
 * Start-up task whose execute sets global app state. It tells QTActivity which activity launches
 * the app and which ones handle login, then creates the storage directories, loads hosts, and sets
 * up the cache, the share manager and the X5 web environment.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.oneshare.ShareManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.login.ImageCodeVerifyActivity;
import com.tencent.tgp.wzry.login.LaunchActivity;
import com.tencent.tgp.wzry.login.LoginActivity;
import com.tencent.tgp.wzry.login.QuickLoginActivity;
import com.tencent.tgp.wzry.task.ContextInitTask;

class AppSetupTask extends ContextInitTask {

    public AppSetupTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void execute() {
        // LaunchActivity is the launcher and is also registered as a login class.
        QTActivity.setLauncherClass(LaunchActivity.class);
        QTActivity.addLoginClass(LaunchActivity.class);
        QTActivity.addLoginClass(QuickLoginActivity.class);
        QTActivity.addLoginClass(ImageCodeVerifyActivity.class);
        QTActivity.addLoginClass(LoginActivity.class);
        // create directorys
        StoragePaths.createAllDirs();
        DebugConfig.loadHosts();
        CacheManager.init(context, StoragePaths.getCacheDir());
        ShareManager.getInstance(context);
        ShareManager.setActivityLayout(R.layout.oneshare_image_wzry);

        // Both callbacks only log and the isX5Core flag is ignored, so nothing in this task waits
        // for the web core or depends on it finishing.
        QbSdk.initX5Environment(context, QbSdk.WebviewInitType.FIRSTUSE_AND_PRELOAD,  new QbSdk.PreInitCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成。
                Logger.info("QbSdk", "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.info("QbSdk", "onViewInitFinished");
            }
        });
    }
}
