/*
 * Polls a SystemMediaPlayer's position on a timer to catch three things: the trimmed end of the
 * content, the first movement of playback, and stalls that count as buffering. start2 schedules it
 * with no delay and a 400 ms period. The cached position is refreshed on every run, while the full
 * check runs on every fourth run, about every 1.6 s. It reads and writes the owner's
 * package-private fields directly. It shares the static lastBufferCheckPosition and
 * ignoreNextPositionCheck with onSeekComplete and the buffer-timeout task, which can also end
 * buffering. Buffering start goes to the owner's callbackHandler as message 21 and its end as
 * message 22.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.os.Message;

import com.tencent.qqlive.mediaplayer.utils.Logger;

import java.util.TimerTask;

class BufferCheckTask extends TimerTask {
    /**
     * Player whose fields this task reads and updates; set once at construction.
     */
    final SystemMediaPlayer owner;

    BufferCheckTask(SystemMediaPlayer player) {
        owner = player;
    }

    @Override
    public void run() {
        // Refreshes the cached position on every run; getSystemPosition keeps the old value when
        // the player's reading is out of range or throws.
        owner.currentPosition = (int) owner.getSystemPosition();
        owner.tickCounter++;

        // The counter runs 1, 2, 3, 4; at 4 it resets to 0 and the check below runs, so there is
        // one check per four 400 ms ticks.
        if (owner.tickCounter % 4 == 0) {
            owner.tickCounter = 0;
            long pos = owner.getCurrentPosition();

            // Checks need a player, a known duration, and either a positive position or playback
            // already seen moving; a position of 0 before any movement is treated as not started
            // yet.
            if (owner.mediaPlayer != null && (pos > 0L || owner.hasStartedPlaying) && owner.getDuration() > 0L) {

                // Ends playback early once the remaining time minus the trimmed tail is at most
                // 100 ms. Example: duration 600000, startOffset 30000 and pos 569950 give 600000 -
                // 569950 - 30000 = 50, so message 6 with event 0 is posted and this run stops.
                if (owner.duration > 0 && owner.startOffset > 0L && (long) owner.duration - pos - owner.startOffset <= 100L) {

                    Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "checkBuffingEvent, skip end, times: " + owner.startOffset);
                    if (owner.eventHandler != null) {
                        Message message = Message.obtain(owner.eventHandler);
                        message.what = 6;
                        message.obj = 0;
                        message.sendToTarget();
                    }
                    return;
                }
                // Playback counts as started once the position differs from the one it was opened
                // at; StatusCheckTask relies on this flag staying false while nothing moves.
                if (!owner.hasStartedPlaying && pos != (long) owner.startPosition) {
                    owner.hasStartedPlaying = true;
                }

                // Records the latest positive position, but only after playback has started.
                if (owner.hasStartedPlaying && pos > 0L) {
                    owner.lastValidPosition = pos;
                }

                if (owner.shouldCheckBufferByPosition()) {
                    // While buffering, decides whether buffering has ended, depending on the
                    // state.
                    if (owner.isBuffering) {
                        if (owner.state != IPlayerBase.PlayerState.IDLE && owner.state != IPlayerBase.PlayerState.INITIALIZED && owner.state != IPlayerBase.PlayerState.PREPARING && owner.state != IPlayerBase.PlayerState.PREPARED && owner.state != IPlayerBase.PlayerState.PAUSED && owner.state != IPlayerBase.PlayerState.STOPPED) {
                            // Seeking states are left alone because onSeekComplete sends the
                            // end-of-buffering message itself.
                            if (owner.state != IPlayerBase.PlayerState.PAUSED_SEEKING && owner.state != IPlayerBase.PlayerState.STARTED_SEEKING) {
                                if (owner.state == IPlayerBase.PlayerState.STARTED) {
                                    // In STARTED, buffering ends only when the position has moved
                                    // since the last check. Example: last 5000 and now 5400 ends
                                    // it; still 5000 keeps waiting, and the buffer-timeout task
                                    // decides.
                                    if (SystemMediaPlayer.lastBufferCheckPosition != pos) {
                                        owner.cancelBufferTimeout();
                                        SystemMediaPlayer.lastBufferCheckPosition = pos;
                                        owner.isBuffering = false;
                                        if (owner.callbackHandler != null) {
                                            owner.callbackHandler.sendEmptyMessage(22);
                                        }

                                        Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "checkBuffing(): PLAYER_INFO_ENDOF_BUFFERING is sent because pos is changed.");
                                    }
                                } else {
                                    Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "checkBuffing(): We find a unproceeded status " + owner.state);
                                }
                            } else {
                                Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "checkBuffing(): SEEKING\'s END_OF_BUFFERING will be sent in onSeekComplete, status " + owner.state);
                            }
                        } else {
                            // In idle, preparing, prepared, paused or stopped states no stall can
                            // be in progress, so buffering ends at once and message 22 carries the
                            // position in arg1.
                            owner.cancelBufferTimeout();
                            SystemMediaPlayer.lastBufferCheckPosition = pos;
                            owner.isBuffering = false;
                            if (owner.callbackHandler != null) {
                                Message message = new Message();
                                message.what = 22;
                                message.arg1 = (int) pos;
                                owner.callbackHandler.sendMessage(message);
                            }

                            Logger.log("SystemMediaPlayer.java", 0, 40, "MediaPlayerMgr", "checkBuffing(): PLAYER_INFO_ENDOF_BUFFERING is sent in status " + owner.state);
                        }
                    } else if (owner.state != IPlayerBase.PlayerState.IDLE && owner.state != IPlayerBase.PlayerState.INITIALIZED && owner.state != IPlayerBase.PlayerState.PREPARING && owner.state != IPlayerBase.PlayerState.PREPARED && owner.state != IPlayerBase.PlayerState.PAUSED && owner.state != IPlayerBase.PlayerState.STOPPED && owner.state != IPlayerBase.PlayerState.PAUSED_SEEKING && owner.state != IPlayerBase.PlayerState.STARTED_SEEKING) {
                        if (owner.state == IPlayerBase.PlayerState.STARTED) {
                            // A moved position, or 0, only updates the baseline. Example: previous
                            // check 8000 and now 8000 means no progress for about 1.6 s, which
                            // falls through to the stall branches.
                            if (SystemMediaPlayer.lastBufferCheckPosition != pos || pos == 0L) {
                                SystemMediaPlayer.lastBufferCheckPosition = pos;
                            } else if (SystemMediaPlayer.ignoreNextPositionCheck) {
                                SystemMediaPlayer.ignoreNextPositionCheck = false;
                            } else {
                                // The duration is fetched lazily here so the end-of-content
                                // comparison below has a value.
                                if (owner.duration == 0) {
                                    try {
                                        owner.duration = owner.mediaPlayer.getDuration();
                                    } catch (Exception exception) {
                                        Logger.logException("MediaPlayerMgr", exception);
                                    }
                                }

                                // A position stuck exactly at the duration is the end of the
                                // content, not a stall. Otherwise buffering is flagged, message 21
                                // is sent and the buffer timeout is armed; that timeout reports an
                                // error if the position still has not moved when it fires.
                                if ((long) owner.duration != pos) {
                                    owner.isBuffering = true;
                                    if (owner.callbackHandler != null) {
                                        owner.callbackHandler.sendEmptyMessage(21);
                                    }

                                    owner.startBufferTimeout();
                                }
                            }
                        } else {
                            Logger.log("SystemMediaPlayer.java", 0, 20, "MediaPlayerMgr", "checkBuffing(): We find a unproceeded status " + owner.state);
                        }
                    }
                }
            }
        }

    }
}
