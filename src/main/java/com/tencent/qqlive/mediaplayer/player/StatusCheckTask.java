/*
 * One-shot first-frame check that start2 schedules firstFrameTimeout ms (10000 by default) after
 * starting, and only when position-based buffer checks are on. If the player still sits at its
 * start position with no movement seen, has a known duration and is not paused, it posts message
 * 6. That message carries event 1002, the start position and the STARTED ordinal, and
 * resetAndRelease forwards them to the callback handler.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.os.Message;

import com.tencent.qqlive.mediaplayer.utils.Logger;

import java.util.TimerTask;

class StatusCheckTask extends TimerTask {

    final SystemMediaPlayer owner;

    StatusCheckTask(SystemMediaPlayer player) {
        this.owner = player;
    }

    @Override
    public void run() {
        if (owner.mediaPlayer != null && owner.getCurrentPosition() == (long) owner.startPosition && !owner.hasStartedPlaying && owner.getDuration() > 0L && owner.state != IPlayerBase.PlayerState.PAUSED) {
            Logger.log("SystemMediaPlayer.java", 0, 10, "MediaPlayerMgr", "mCheckStatus, post PLAYER_SYSPLAYER_PREPARED_BUT_NODATA");
            if (owner.eventHandler != null) {
                Message localMessage = Message.obtain(owner.eventHandler);
                localMessage.what = 6;
                localMessage.obj = 1002;
                localMessage.arg1 = owner.startPosition;
                localMessage.arg2 = IPlayerBase.PlayerState.STARTED.ordinal();
                localMessage.sendToTarget();
            }

        }
    }
}
