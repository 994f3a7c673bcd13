/*
 * Static entry points each build a LaunchParams subclass, or none, and pass it with one fixed
 * target package to launchApp. launchApp resolves that package's launch Intent through
 * PackageManager, sets it to start in a new task, lets the configurer add extras, and starts it
 * from the application context. If no launch Intent resolves, nothing starts and an error is
 * logged. toGodViewer is further gated by a custom property read through MtaHelper under the key
 * replay and parsed as a boolean.
 */
package com.tencent.tgp.wzry.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.ParseUtil;

public class GameTransfer implements AppLauncher{
    private GameTransfer(){}

    /**
     * Arguments are passed positionally to GodViewerParams, which adds no gamedata extra if any of
     * them is null; the game is still launched.
     */
    public static void toGodViewer(Context context, String version, String size, String md5, String url) {
        String supportGodViewer = MtaHelper.getCustomProperty("replay", "true");
        Logger.debug("GameTransfer", "toGodViewer appVersion:" + version + " resVersion:" + size + " resSize:" + md5 +
                ", open:" + supportGodViewer + " url:" + url);
        if (ParseUtil.parseBoolean(supportGodViewer)) {
            AppLauncher transfer = GameTransfer.getInstance();
            transfer.launchApp(context, "com.tencent.tmgp.sgame", new GodViewerParams(null, version, size, md5, url));
        }
    }

    public static void toGameLive(Context context, String roomId, String flowId, String battleId, String winFlag) {
        Logger.debug("GameTransfer", "toGameLive");
        AppLauncher transfer = GameTransfer.getInstance();
        transfer.launchApp(context, "com.tencent.tmgp.sgame", new LiveParams(null, roomId, flowId, battleId, winFlag));
    }

    public static void toEntrance(Context context, String entrancelId, String wealTag, String optId) {
        Logger.debug("GameTransfer", "toEntrance");
        AppLauncher transfer = GameTransfer.getInstance();
        transfer.launchApp(context, "com.tencent.tmgp.sgame", new EntranceParams(null, entrancelId, wealTag, optId));
    }

    public static void launchGame(Context context) {
        Logger.debug("GameTransfer", "launchGame");
        AppLauncher transfer = GameTransfer.getInstance();
        // A null configurer means the Intent gets no extras, and launchApp only logs a warning.
        transfer.launchApp(context, "com.tencent.tmgp.sgame", null);
    }

    /**
     * Returns a fresh instance on every call. The class has no fields, so instances are
     * interchangeable.
     */
    public static AppLauncher getInstance() {
        return new GameTransfer();
    }

    @Override
    public void launchApp(Context context, String pkgName, IntentConfigurer configurer) {
        Logger.debug("GameTransfer", "launchApp pkgName:" + pkgName);
        // A null context or package name logs an error and returns before any lookup.
        if(context == null || pkgName == null) {
            Logger.error("GameTransfer", "launchApp context = null || pkgName = null");
            return;
        }
        // Starting from the application context rather than an Activity is why
        // FLAG_ACTIVITY_NEW_TASK is required below; Android rejects startActivity from a
        // non-Activity context without it.
        Context appCtxt = context.getApplicationContext();
        PackageManager manager = appCtxt.getPackageManager();
        final Intent intent = manager.getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            // Pins the Intent to the target package so it cannot resolve to another app.
            intent.setPackage(pkgName);
            // setFlags replaces any flags already on the launch Intent with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(configurer!=null){
                // Extras are added after the package and flags are set, so a configurer could
                // still override those.
                configurer.configure(intent);
            }else{
                Logger.warn("GameTransfer", "launchApp no params");
            }
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                Logger.debug("GameTransfer", "launchApp bundle:" + bundle.toString());
            }
            appCtxt.startActivity(intent);
        } else {
            Logger.error("GameTransfer", "launchApp err intent == null");
        }
    }
}
