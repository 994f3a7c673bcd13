/*
 * Fallback for an asynchronous stop: stop schedules it 2500 ms ahead. If stopInternal has not yet
 * marked the player released, it marks it under the releaser's lock and calls release itself.
 */
package com.tencent.qqlive.mediaplayer.player;

import com.tencent.qqlive.mediaplayer.utils.Logger;

import java.util.TimerTask;

class StopCheckTask extends TimerTask {

    final SystemMediaPlayer owner;

    StopCheckTask(SystemMediaPlayer player) {
        this.owner = player;
    }

    @Override
    public void run() {
        if (this.owner.playbackReleaser != null) {
            synchronized (this.owner.playbackReleaser) {
                if (!this.owner.isReleased) {
                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "startCheckStopTimer.release");
                    this.owner.isReleased = true;
                    this.owner.playbackReleaser.release();
                }
            }

        }
    }
}
