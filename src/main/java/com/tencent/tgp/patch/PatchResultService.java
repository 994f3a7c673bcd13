/*
 * Runs after a patch has been pre-installed: it records the patch and decides when the process
 * should restart to load it. onHandleIntent runs on the IntentService worker thread and drops null
 * or failed results. Otherwise it marks the patch enabled, saves it with the SHA-1 that
 * JarUtil.getSHA1FromMF gives for classes.dex in appInnerPath, deletes the local file and
 * broadcasts "patch_ready" with force_kill false. If that patch is not already loaded,
 * killSelfQuietly runs at once when the UI is in the background. Otherwise ScreenOffWaiter defers
 * a force_kill broadcast and the kill until the screen turns off. Any throwable is caught and
 * logged.
 */
package com.tencent.tgp.patch;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.dalderel.nuwa.ex.PatchInfo;
import cn.dalderel.nuwa.ex.PatchLogger;
import cn.dalderel.nuwa.ex.PatchManager;
import cn.dalderel.nuwa.ex.PatchResult;
import cn.dalderel.nuwa.ex.util.FileUtil;
import cn.dalderel.nuwa.ex.util.JarUtil;
import cn.dalderel.nuwa.ex.util.ProcessUtil;
import cn.dalderel.nuwa.ex.util.SharePrefUtil;

import java.io.File;

public class PatchResultService extends IntentService {

    /**
     * Set at the start of each onHandleIntent call; sendPatchReadyBroadcast reads it, so it must
     * be set before that method runs.
     */
    private Context appContext;

    public PatchResultService() {
        super(PatchResultService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // store context;
            appContext = getApplicationContext();

            PatchResult result = (PatchResult) intent
                    .getSerializableExtra("result_extra");

            if (result == null) {
                PatchLogger.e("PatchResultService", "patch result is null");
                return;
            }

            // Failed results and results without patchInfo stop here, so nothing is saved, deleted
            // or broadcast for them.
            if (!result.isSuccess || result.patchInfo == null) {
                PatchLogger.e("PatchResultService", "patch result:"
                        + result.isSuccess + ", patchInfo" + result.patchInfo);
                return;
            }

            // 保存补丁dex信息，并删除localPath中的补丁文件
            final PatchInfo patchInfo = result.patchInfo;
            // The hash is passed to savePatchInfo together with the patch info.
            String classSha1 = JarUtil.getSHA1FromMF(patchInfo.appInnerPath,
                    "classes.dex");
            boolean saveEnabledResult;
            // The enable flag is set while holding the SharePrefUtil singleton's monitor; the save
            // itself runs after the lock is released.
            synchronized (SharePrefUtil.getInstance(appContext)) {
                patchInfo.isEnable = true;
            }
            saveEnabledResult = SharePrefUtil.getInstance(appContext)
                    .savePatchInfo(patchInfo, classSha1);
            // The local file is deleted whatever saveEnabledResult is; that value is only logged.
            FileUtil.safeDeleteFile(new File(patchInfo.localPath));
            PatchLogger
                    .i("PatchResultService",
                            "save patch inner path result " + saveEnabledResult
                                    + ", delete local patch file");

            // 通知app层，补丁dex已经生成
            sendPatchReadyBroadcast(patchInfo, false);

            // The first broadcast has already gone out even when this patch is the loaded one;
            // only the restart is skipped.
            if(!isPatchNeeded(result)){
                PatchLogger.i("PatchResultService", "I have already install the newly patch version!");
                return;
            }

            // With the UI in the background the kill happens right away. While the UI is in the
            // foreground, the kill waits for screen off, and that path first broadcasts again with
            // force_kill true.
            if (ProcessUtil.isBackground()) {
                PatchLogger
                        .i("PatchResultService",
                                "UI Proc is in background, just restart process");
                killSelfQuietly();
                return;
            } else {
                PatchLogger
                        .i("PatchResultService",
                                "patch result service wait screen to restart process");

                // The waiter object is not stored; the registered receiver holds the listener
                // until the screen turns off.
                new ScreenOffWaiter(getApplicationContext(),
                        new ScreenOffWaiter.OnReadyListener() {
                            @Override
                            public void onReady() {
                                sendPatchReadyBroadcast(patchInfo, true);
                                killSelfQuietly();
                            }
                        });
                return;
            }
        } catch (Throwable t) {
            PatchLogger.e("PatchResultService", "", t);
        }
    }

    /**
     * 通知业务层，补丁已经生成
     */
    private void sendPatchReadyBroadcast(PatchInfo patchInfo,
                                         boolean isForceKill) {
        Intent broadcast = new Intent();
        // setPackage limits delivery to receivers inside this app.
        broadcast.setPackage(appContext.getPackageName());
        broadcast.setAction("patch_ready");
        broadcast.putExtra("patch_info", patchInfo);
        broadcast.putExtra("force_kill", isForceKill);
        appContext.sendBroadcast(broadcast);
    }

    /**
     * Entry point that PatchService uses once installation finishes; start failures are logged
     * rather than thrown.
     */
    public static void start(Context context, PatchResult result) {
        try {
            Intent sIntent = new Intent(context, PatchResultService.class);
            sIntent.putExtra("result_extra", result);
            context.startService(sIntent);
        } catch (Throwable t) {
            PatchLogger.e("PatchResultService", "", t);
        }
    }

    /**
     * 判断补丁是否需要进一步安装。
     * 当当前补丁信息和已安装补丁一致，无需再安装。
     * @param result 补丁结果信息
     * @return result所代表的补丁是否需要再安装一次
     */
    public boolean isPatchNeeded(PatchResult result){
        if(PatchManager.getInstance().isPatchInstalled()){
            PatchInfo loadedPatch = PatchManager.getInstance().getInstallPatchInfo();
            // Equality is decided by PatchInfo.equals. With no patch installed, or no loaded info,
            // the result counts as needed.
            if(loadedPatch != null && loadedPatch.equals(result.patchInfo)){
                return false;
            }
        }
        return true;
    }

    /**
     * 尝试 suicide;
     */
    private void killSelfQuietly() {
        PatchLogger.i("PatchResultService",
                "app is background now, i can kill quietly");

        ProcessUtil.killSelf();
    }

    /**
     * Registers a receiver for ACTION_SCREEN_OFF on construction and calls the listener once, on
     * the first screen-off, after unregistering itself.
     */
    static class ScreenOffWaiter {
        interface OnReadyListener {
            abstract void onReady();
        }

        ScreenOffWaiter(final Context context, final OnReadyListener listener) {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);

            BroadcastReceiver screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent maps to an empty action, so the equals check below fails.
                    String action = (intent == null ? "" : intent.getAction());
                    PatchLogger.i("PatchResultService", "ScreenReceiver action "
                            + action);

                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // Unregistering before calling the listener keeps a later screen-off from
                        // running onReady again.
                        context.unregisterReceiver(this);
                        if (listener != null) {
                            listener.onReady();
                        }
                    }
                }
            };

            // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime. The receiver
            // is registered on the context passed in, which the caller supplies as the application
            // context.
            context.registerReceiver(screenReceiver, screenFilter);
        }
    }

}
