/*
 * Init task that hands the video player SDK its app credential for the given context when the task
 * runner calls execute. Any exception from the SDK is logged and swallowed, so a failed setup does
 * not abort the other init tasks.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.task.BaseInitTask;
import com.tencent.video.player.VideoPlayer;

class VideoConfigInitializeTask extends BaseInitTask{
    /**
     * Used only for the setAppId call; the task holds it for as long as the task object is kept.
     */
    private Context context;

    public VideoConfigInitializeTask(Context context){
        this.context = context;
    }

    @Override
    protected void execute() {
        Logger.debug("VideoConfigInitializeTask", "QTApp VideoPlayer.getInstance().initSdk start");
        try{
            VideoPlayer.getInstance().setAppId(context,
                    "JuHZXLzSGTT+TodrnWTg6PdFo9rRQk8z1SjN0bfQu9Ryz+muMxRKL3eLfyr/rPoarS+l0A//MDfNUctmq8h/2PJcJouSSIXRXb0+OR2gv+O6stuMWg5ZIIEoCgKBmdkfjH57owty2BHf2VxNWJPwztNxdIECd3+ivdFZG3SEU57nCWGdaFA5dMg2dRVfk6qft3NnJ9BG3d0fiQGtJ57BullurLHlfI9633La3zDVUkKPykMAAFALqLK7vhUKu1RMvCm9UAtEmKkNs3ohcBsCqlsFIaY+UCTLis3tokLVDmd14KjTVHmVySRN5Zrp+0SILomXPwVPyQ+GBnDM2aKQ7A==");
            Logger.debug("VideoConfigInitializeTask", "QTApp VideoPlayer.getInstance().initSdk ok");
        }catch (Exception e){
            Logger.error("VideoConfigInitializeTask","QTApp VideoPlayer.initSdk Error");
            Logger.logException(e);
        }
    }
}
