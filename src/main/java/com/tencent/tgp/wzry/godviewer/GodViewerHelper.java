/*
 * Starts watching a replay in the game client. launchGodViewer first checks that the game package
 * is installed; if it is not, it shows a warning toast and logs the failure. If it is, it asks the
 * user to confirm in a dialog. Only on confirmation with a non-null ReplayDesc does it track a
 * click event and report the view through reportReplayViews. It then hands the descriptor's app
 * version, resource version, size and play URL to GameTransfer.toGodViewer.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.dialog.ConfirmDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.launch.GameTransfer;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.replay.SyncReplayViewsProto;
import com.tencent.tgp.wzry.util.PackageInfoUtil;

public class GodViewerHelper {
    public GodViewerHelper() {
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * desc is read only after the user confirms, so a null desc makes confirmation a no-op and
     * launches nothing.
     */
    public void launchGodViewer(final Context context, final ReplayDesc desc) {
        Logger.log("GodViewerHelper", "toGodViewer");
        if (!PackageInfoUtil.isPackageInstalled(context, "com.tencent.tmgp.sgame")) {
            showNoGameWarning(context);
            Logger.log("GodViewerHelper", "launchApp pkgName:com.tencent.tmgp.sgame err, not installed");
        } else {
            // The launch happens only from onConfirm; onCancel is empty, so dismissing the dialog
            // leaves no trace.
            ConfirmDialogHelper.show(context, "启动王者荣耀观看比赛?", new ConfirmDialog.ClickCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    if (desc != null) {
                        MtaHelper.trackEvent("play_click");
                        // The view report runs before the launch, and its outcome is only logged,
                        // so neither of its callbacks affects the GodViewer start that follows.
                        reportReplayViews(desc);
                        // size is numeric in the descriptor and is turned into text with
                        // String.valueOf before it is handed over.
                        GameTransfer.toGodViewer(context, desc.appversion, desc.resversion, String.valueOf(desc.size),
                                desc.playurl);
                    }
                }
            }).setCancelable(true);
        }
    }


    /**
     * The warning text is read from the application's resources rather than from the passed
     * context.
     */
    private void showNoGameWarning(Context context) {
        Logger.log("GodViewerHelper", "showWarning");
        ToastUtil.showWithIcon(R.drawable.msg_warning, context, TApplication.getInstance().getResources()
                .getString(
                        R.string.no_game_tips), false);
    }

    private void reportReplayViews(ReplayDesc desc) {
        Logger.log("GodViewerHelper", "report");
        // The application session is cast to LoginSession, and its plat open id is sent together
        // with the replay id.
        LoginSession sess = (LoginSession) TApplication.getInstance().getSession();
        new SyncReplayViewsProto().request(new SyncReplayViewsProto.SyncReplayViewsParam(sess.getPlatOpenId(), desc
                .replayid), new CachedRequest.Callback<SyncReplayViewsProto.SyncReplayViewsResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(boolean success, SyncReplayViewsProto.SyncReplayViewsResult response) {
                // The result and the error are only logged; nothing is retried or shown to the
                // user.
                Logger.log("GodViewerHelper", "SyncReplayViewsProto result:" + response.result);

            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.log("GodViewerHelper", "SyncReplayViewsProto errMsg:" + errMsg);

            }

        });
    }
}
