/*
 * Drives a native decoder that renders video straight onto the display view's Surface, lets the
 * Surface be swapped during playback, and turns native event ids into player-state changes and
 * listener callbacks. initDecoder must run with a view set: it picks the view's display mode, asks
 * the native layer for a decode mode, stores the mode it got in hwDecMode and only then runs the
 * base initialisation. updateVideoView pauses playback, hands the new Surface to the native player
 * and resumes it. onEvent keeps videoWidth and videoHeight current, and initDecoder and
 * updateVideoView read them to fix the view size.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.content.Context;
import android.view.Surface;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.display.GlDisplayView;
import com.tencent.qqlive.mediaplayer.display.SurfaceDisplayView2;
import com.tencent.qqlive.mediaplayer.display.SurfaceVideoView;
import com.tencent.qqlive.mediaplayer.display.TextureVideoView;
import com.tencent.qqlive.mediaplayer.playernative.PlayerNative;
import com.tencent.qqlive.mediaplayer.utils.CommonUtils;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class NativeHwDecMediaPlayer extends AbstractPlayer {
	/**
	 * Holds the requested mode on entry (3 or 2, any other value asks the native side for -1).
	 * After a successful initDecoder it holds the mode the native side granted, again as 3 or 2.
	 */
	private int hwDecMode;

	public NativeHwDecMediaPlayer(Context context, int serialNo,
			IVideoViewBase view, PlayerCallbacks.PlayerListener onVideoPlayListener, int hw_support, int hw_high_support, int hw_decmode) {
		super(context, serialNo, onVideoPlayListener, hw_support, hw_high_support);
		videoView = view;
		hwDecMode = hw_decmode;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns -7 when there is no view or no valid Surface, -3 when querying the view throws, and
	 * -1 when hardware decoding is unavailable or the native mode is unrecognised. Otherwise it
	 * returns the granted mode, 3 or 2.
	 */
	@Override
	public int initDecoder() {
		int ret;

		if (videoView == null) {
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "initDecoder view is null ");
			return -7;
		}

		int mPlayerWidth;
		int mPlayerHeight;
		Surface mVideoSurface;

		try {
			// Surface-backed views get display mode 2 and GL or texture views get 5. Any other
			// view type keeps its current mode.
			if (videoView instanceof SurfaceDisplayView2 || videoView instanceof SurfaceVideoView) {
				videoView.chooseDisplayView(2);
			} else if (videoView instanceof GlDisplayView || videoView instanceof TextureVideoView) {
				videoView.chooseDisplayView(5);
			}

			mPlayerWidth = videoView.getViewWidth();
			mPlayerHeight = videoView.getViewHeight();
			mVideoSurface = videoView.getSurface();
		} catch (Exception e) {
			Logger.e("MediaPlayerMgr", e);
			return -3;
		}
		
		// The video size is still 0x0 until a prepared or size-changed event has arrived.
		Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "initDecoder width: " + videoWidth + ", height: " + videoHeight + ", viewWidth: " + mPlayerWidth + ", viewHeight: " + mPlayerHeight);
		
		if( null != mVideoSurface && mVideoSurface.isValid()) {
			boolean isCanTryHwDec = PlayerNative.isCanTryHwDec();
			if(false == isCanTryHwDec)
			{
				Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "PlayerNative.isCanTryHwDec() is false!!");
				return -1;
			}

			// map the configured mode to the mode code requested from the native decoder
			int[] decModeCapacity = new int[4];
			// For example, a configured 2 becomes request code 1. A value such as 0 becomes -1.
			if (3 == hwDecMode)
			{
				decModeCapacity[0] = 3;
			} else if (2 == hwDecMode)
			{
				decModeCapacity[0] = 1;
			} else {
				decModeCapacity[0] = -1;
			}
			// The second slot is fixed at -1. The last two slots keep Java's default of 0.
			decModeCapacity[1] = -1;

			// The view size is passed for both width/height pairs.
			int dec_mode = this.nativePlayer.setDecoderMode(serialNo,
					mVideoSurface, decModeCapacity, mPlayerWidth, mPlayerHeight,
					mPlayerWidth, mPlayerHeight, 0, CommonUtils.getDecodeConfig());

			//-1: 异常
			if (-1 == dec_mode) {
				return -1;
			}

			// The native code is mapped back into this class's numbering: 3 stays 3 and 1 becomes
			// 2. Any other result, including codes that were never requested, fails the call.
			if (3 == dec_mode) {
				hwDecMode = 3;
			}
			else if(1 == dec_mode){
				hwDecMode = 2;
			}else {// 不在合法解码模式返回错误
				Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "setDecoderMode() unexpected return=" + dec_mode);
				return -1;
			}

			// The size is fixed only when both dimensions are known, so a call made before
			// preparation leaves the view size unchanged.
			if (videoWidth != 0 && videoHeight != 0) {
				videoView.setFixedSize(videoWidth, videoHeight);
			}


			// The base initialisation runs only after a mode has been accepted. Its return value
			// is ignored.
			super.initDecoder();

			ret = hwDecMode;
		} else {
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "surface is invalid");
			ret = -7;
		}

		return ret;
	}

	/**
	 * The new view is stored before any check, so it stays in place even when the switch is
	 * abandoned. A null view skips the pause and never reaches the native player.
	 */
	@Override
	public void updateVideoView(IVideoViewBase dispView) {
 
		Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "updateVideoView, dispView is null: " + (dispView == null) );

		this.videoView = dispView;
		boolean bRestartPlay = false;

		if (videoView != null) {
			try {
				if (super.isPlaying()) {
					super.pause();
					bRestartPlay = true;
				}
			} catch (Exception e) {
				Logger.e("MediaPlayerMgr", e);
				// If pause throws after isPlaying returned true, bRestartPlay is still false.
				// Playback is then left as it is and nothing is handed over.
				return;
			}
		}

		Surface surface = null;
		try {
			if (videoView != null) {
				if (videoView instanceof SurfaceDisplayView2 || videoView instanceof SurfaceVideoView) {
					videoView.chooseDisplayView(2);
				} else if (videoView instanceof GlDisplayView || videoView instanceof TextureVideoView) {
					videoView.chooseDisplayView(5);
				} 
				surface = videoView.getSurface();
				Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr",
						"About to change display view!! surface is null:" + (surface==null));
				if (videoWidth != 0 && videoHeight != 0)
				videoView.setFixedSize(videoWidth, videoHeight);
				
				// A Surface that is non-null but invalid is only logged. It is still passed to the
				// native player below.
				if (surface != null && !surface.isValid()) {
					Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr",
							"mVideoSurface is invalid");
				}
			}
			// With no Surface the native player keeps its old target, and playback is resumed only
			// if this method paused it.
			if (surface == null) {
				restartPlayIfNeeded(bRestartPlay);
				return;
			}
		} catch (Exception e) {
			Logger.e("MediaPlayerMgr", e);
			restartPlayIfNeeded(bRestartPlay);
			return;
		}

		// This call is outside any try. If it throws, the exception reaches the caller and
		// playback stays paused.
		this.nativePlayer.updateVideoView(serialNo, surface);
		if (videoView != null) {
			try {
				if (bRestartPlay) {
					super.start();
				}
			} catch (Exception e) {
				Logger.e("MediaPlayerMgr", e);
			}
		}
	}

	/**
	 * Resumes playback only when updateVideoView paused it. A failing start is logged and not
	 * rethrown.
	 */
	private void restartPlayIfNeeded(boolean bRestartPlay) {
		if (!bRestartPlay) {
			return;
		}
		try {
			super.start();
		} catch (Exception e) {
			Logger.e("MediaPlayerMgr", e);
		}
	}

	/**
	 * For events 0 and 3, dummy1 and dummy2 carry the video width and height. The byte array is
	 * forwarded only for ids 9 and 11 to 14; every other id passes null.
	 */
	@Override
	public void onEvent(int event_id, byte[] subtitleData, long dummy1,
			long dummy2) {
		switch (event_id) {
		case 0: {
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_PREPARED");
			// A prepared event outside PREPARING is dropped completely: the size is not updated
			// and the listener is not called.
			if (playerState == IPlayerBase.PlayerState.PREPARING) {
				playerState = IPlayerBase.PlayerState.PREPARED;
			} else {
				Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr",
						"handle EV_PLAYER_PREPARED state error : " + playerState);
				break;
			}

			// The long values are narrowed to int by the cast.
			videoWidth = (int)dummy1;
			videoHeight = (int)dummy2;

			if (playerListener != null) {
				playerListener.onPlayerEvent(0, null, dummy1,
						dummy2);
			}
		}
		break;
		case 1:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_COMPLETED");
			// Only the first completion stops the player. A repeat arrives when the state is
			// already STOPPED and is ignored, so the listener is told once.
			if (playerState != IPlayerBase.PlayerState.STOPPED) {
				playerState = IPlayerBase.PlayerState.STOPPED;
				stopInternal();
				if (playerListener != null) {
					playerListener.onPlayerEvent(1,
							null, dummy1, dummy2);
				}
			}
			break;
		case 2:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SEEK_COMPLETED");
			if (playerState != IPlayerBase.PlayerState.STARTED_SEEKING
					&& playerState != IPlayerBase.PlayerState.PAUSED_SEEKING) {
				Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr",
						"handle EV_PLAYER_SEEK_COMPLETED state error : " + playerState);
				break;
			}
			
			// A finished seek returns to whichever state the seek began in, playing or paused.
			if (playerState == IPlayerBase.PlayerState.STARTED_SEEKING) {
				playerState = IPlayerBase.PlayerState.STARTED;
			} else if (playerState == IPlayerBase.PlayerState.PAUSED_SEEKING) {
				playerState = IPlayerBase.PlayerState.PAUSED;
			}
			
			if (playerListener != null) {
				playerListener.onPlayerEvent(
						2, null, dummy1,
						dummy2);
			}
			break;
		case 3:
			// video size changed
			videoWidth = (int)dummy1;
			videoHeight = (int)dummy2;

			if (playerListener != null) {
				playerListener
						.onPlayerEvent(3, null,
								dummy1, dummy2);
			}
			break;
		case 6:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_START_BUFFERING ");
			if (playerListener != null) {
				playerListener.onPlayerEvent(
						6, null, dummy1,
						dummy2);
			}
			break;
		case 7:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_ENDOF_BUFFERING ");
			if (playerListener != null) {
				playerListener.onPlayerEvent(
						7, null, dummy1, dummy2);
			}
			break;
		case 8:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_NOMORE_DATA ");

			if (playerListener != null) {
				playerListener.onPlayerEvent(8,
						null, dummy1, dummy2);
			}
			break;
		case 9:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_REDIRECT_ADDR ");

			if (playerListener != null) {
				playerListener.onPlayerEvent(9,
						subtitleData, dummy1, dummy2);
			}
			break;
			
		case 10:
            Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_PERISSION_TIMEOUT");
            // This works like completion: the player stops once and later duplicates are ignored.
            if (playerState != IPlayerBase.PlayerState.STOPPED) {
                playerState = IPlayerBase.PlayerState.STOPPED;
                stopInternal();
                if (playerListener != null) {
                    playerListener.onPlayerEvent(10, null, dummy1, dummy2);
                }
            }
            break;		
		
		case 11:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_SWITCH_URL ");

			if (playerListener != null) {
				playerListener.onPlayerEvent(11,
						subtitleData, dummy1, dummy2);
			}
			break;
		case 12:
			if (playerListener != null)
				playerListener.onPlayerEvent(12,
						subtitleData, dummy1, dummy2);
			break;
			
		case 13:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SUB_FINISH ");
			if (playerListener != null)
				playerListener.onPlayerEvent(13,
						subtitleData, dummy1, dummy2);
			break;
			
		case 14:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_SUB_ERROR ");
			if (playerListener != null)
				playerListener.onPlayerEvent(14,
						subtitleData, dummy1, dummy2);
			break;
		case 15:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SKIP_LOTS_OF_FRAMES ");
			if (playerListener != null) {
				playerListener.onPlayerEvent(15, null, dummy1, dummy2);
			}
			break;
		// error events
		case 50:// 播放未知错误，播放器停止
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_ERR_UNKNOW ");
			// Ids 50, 52, 54 and 56 stop the player even when it is already stopped, so each
			// repeat calls stopInternal again and notifies the listener again.
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();
			if (playerListener != null) {
				playerListener.onPlayerEvent(50,
						null, dummy1, dummy2);
			}
			break;
		case 51:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_URL_ERROR ");
			// URL errors, like open failures (53), count only while preparing. In any other state
			// they are logged and dropped.
			if (playerState != IPlayerBase.PlayerState.PREPARING) {
				Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr",
						"handle EV_PLAYER_URL_ERROR state error : " + playerState);
				break;
			}
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();
			if (playerListener != null) {
				playerListener.onPlayerEvent(51,
						null, dummy1, dummy2);
			}
			break;
		case 52:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_NET_ERROR ");
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();
			if (playerListener != null) {
				playerListener.onPlayerEvent(52, null,
						dummy1, dummy2);
			}
			break;
		case 53:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_OPEN_FAILED ");
			if (playerState != IPlayerBase.PlayerState.PREPARING) {
				Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr",
						"handle EV_PLAYER_OPEN_FAILED state error : " + playerState);
				break;
			}
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();
			if (playerListener != null) {
				playerListener.onPlayerEvent(53,
						null, dummy1, dummy2);
			}
			break;
		case 54:
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_ERR_TIMEOUT ");
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();
			if (playerListener != null) {
				playerListener.onPlayerEvent(54, null,
						dummy1, dummy2);
			}
			break;
		case 55: {
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_HW_DEC_FAIL ");
			// A hardware decode failure stops playback but leaves playerState unchanged.
			stopInternal();

			if (playerListener != null) {
				// negative codes are reported as 10000 - code, others as 10000 + code
				int errorCode = (int) dummy2;
				if (errorCode < 0) {
					errorCode = 10000 - errorCode;
				} else {
					errorCode += 10000;
				}

				playerListener
						.onPlayerEvent(55,
								null,
								dummy1,
								errorCode);
			}
		}
			break;
		case 56: {
			Logger.log("NativeHWDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_STREAM_ERR ");
			playerState = IPlayerBase.PlayerState.STOPPED;
			stopInternal();

			if (playerListener != null) {
				playerListener
						.onPlayerEvent(56,
								null,
								dummy1,
								dummy2);
			}
		}
			break;
		// Any other id, such as 4 or 5, is dropped with no log entry and no callback.
		default:
			break;
		}
	}
}
