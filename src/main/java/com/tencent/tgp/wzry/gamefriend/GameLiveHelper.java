/*
 * Starts watching a friend's live match in the game app: if the target package is not installed it
 * shows a warning toast, otherwise it asks for confirmation in a dialog and, on confirm, hands the
 * friend's area id and role id to GameTransfer.toGameLive. Analytics events are recorded for the
 * tap and for the launch.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;

import com.tencent.common.dialog.ConfirmDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.launch.GameTransfer;
import com.tencent.tgp.wzry.util.PackageInfoUtil;
import com.tencent.tgp.util.ToastUtil;

public class GameLiveHelper
{
    public void launchGodViewer(final Context context , final GameFriendState friend)
    {
        MtaHelper.trackEvent( "LIVE_CLICK" );
        Logger.debug("GameLiveHelper", "toGodViewer");

        String pkgName = "com.tencent.tmgp.sgame";

        if ( !PackageInfoUtil.isPackageInstalled( context , pkgName) )
        {
            this.showWarning( context );
            Logger.debug("GameLiveHelper", "launchApp pkgName:"+pkgName+" err, not installed");
        }
        else
        {
            ConfirmDialogHelper.show( context, "启动王者荣耀观战好友?", new ConfirmDialog.ClickCallback()
            {
                @Override
                public void onCancel()
                {
                }

                @Override
                public void onConfirm()
                {
                    // friend.info must be non-null whenever friend is; the area id is passed on as
                    // a decimal string.
                    if (friend != null)
                    {

                        if (context != null)
                        {
                            MtaHelper.trackEvent("LIVE_LAUNCH_GMAE");
                            GameTransfer.toGameLive(context, "mwzry", "1", Integer.toString(friend.info.area_id), friend.info.roleid);
                        }
                    }
                }
            } ).setCancelable(true);
        }
    }

    private void showWarning(Context context)
    {
        Logger.debug("GameLiveHelper", "showWarning");
        // The message text comes from the application's resources rather than from the passed
        // context.
        ToastUtil.showWithIcon( R.drawable.msg_warning, (context), TApplication.getInstance().getResources().getString( R.string.no_game_tips ), false );
    }
}
