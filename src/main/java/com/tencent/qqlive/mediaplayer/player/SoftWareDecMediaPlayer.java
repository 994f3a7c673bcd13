/*
 * Plays media through a native software decoder that hands each decoded frame to this class as
 * separate Y, U and V byte planes, which are drawn on a display view. initDecoder and
 * setDisplayView pick a render mode from the view's concrete type, take its Surface and size, and
 * pass them to the decoder. onVideoData and onExtraVideoData gate drawing on the player state and
 * record the latest frame size. onEvent turns native event IDs into state changes on the shared
 * state field and forwards most of them to the listener. Fatal events also release the decoder.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.content.Context;
import android.view.Surface;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.display.GlDisplayView;
import com.tencent.qqlive.mediaplayer.display.SurfaceDisplayView2;
import com.tencent.qqlive.mediaplayer.display.SurfaceVideoView;
import com.tencent.qqlive.mediaplayer.display.TextureVideoView;
import com.tencent.qqlive.mediaplayer.utils.CommonUtils;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class SoftWareDecMediaPlayer extends AbstractPlayer {
    /**
     * Holds the Surface last read from the display view. It stays null until a view supplies one,
     * and it is the value passed to setDecoderMode.
     */
    private Surface surface;
    /**
     * Counts frames drawn by onVideoData. Only its zero value is read, to send event 101 on the
     * first drawn frame. Nothing in this class resets it.
     */
    private int videoFrameCount;
    /**
     * Counts frames drawn by onExtraVideoData. It is zero only before the first one, which is when
     * prepareRender is called.
     */
    private int extraFrameCount;

    public SoftWareDecMediaPlayer(Context context, int playType, IVideoViewBase displayview, PlayerCallbacks.PlayerListener playerListener, int playerType, int flag) {
        super(context, playType, playerListener, playerType, flag);
        this.videoFrameCount = 0;
        this.extraFrameCount = 0;
        this.surface = null;
        // The display view is stored after super() returns, so anything the parent constructor
        // does runs while displayView is still unset by this class.
        this.displayView = displayview;
        // Never runs; keeps a reference to the hot-patch hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int initDecoder() {
        // Returns -1 if the native decoder rejects the mode. Otherwise it returns 1 after calling
        // the parent's initDecoder, whatever the parent does.
        Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "initDecoder ");
        int viewWidth = 0;
        int viewHeight = 0;
        try {
            if(this.displayView != null) {
                // Surface-based views get mode 3, and GL or texture views get mode 6. Any other
                // view type keeps its current mode but still has its size and surface read.
                if(!(this.displayView instanceof SurfaceDisplayView2) && !(this.displayView instanceof SurfaceVideoView)) {
                    if((this.displayView instanceof GlDisplayView || this.displayView instanceof TextureVideoView)) {
                        this.displayView.chooseDisplayView(6);
                    }
                } else {
                    this.displayView.chooseDisplayView(3);
                }

                // If the view is null, or a call throws before these reads, the size stays 0x0. If
                // getViewHeight throws after getViewWidth succeeds, the width is kept and the
                // height stays 0.
                viewWidth = this.displayView.getViewWidth();
                viewHeight = this.displayView.getViewHeight();
                this.surface = this.displayView.getSurface();
            }
        } catch (Exception exception) {
            Logger.printException("MediaPlayerMgr", exception);
        }

        // This array is passed to setDecoderMode unchanged; its values are not set anywhere else
        // in this class.
        int[] param1 = new int[]{0, -1, 0, 0};
        // The view size is passed twice, and the surface may still be null if no view was set.
        // Only a result of exactly -1 counts as failure.
        if(-1 == this.decoder.setDecoderMode(this.handle, this.surface, param1, viewWidth, viewHeight, viewWidth, viewHeight, 0, CommonUtils.getDecoderModeOption())) {
            return -1;
        } else {
            // The size is known here only if onEvent or a frame callback has already stored a
            // nonzero width and height. For example, after a prepared event with 1280 and 720, the
            // view is fixed to 1280x720.
            if(this.videoWidth != 0 && this.videoHeight != 0 && this.displayView != null) {
                this.displayView.setFixedSize(this.videoWidth, this.videoHeight);
            }

            super.initDecoder();
            return 1;
        }
    }

    @Override
    public void setDisplayView(IVideoViewBase dispView) {
        Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "updateVideoView, dispView is null: " + (dispView == null));
        // The old view is stopped before the new one is configured, so the two never render at the
        // same time. Passing null just stops the old view and clears the reference, while surface
        // keeps its previous value.
        IVideoViewBase oldView = this.displayView;
        this.displayView = dispView;
        if(oldView != null) {
            oldView.stopRender();
        }

        try {
            if(this.displayView != null) {
                if(!(this.displayView instanceof SurfaceDisplayView2) && !(this.displayView instanceof SurfaceVideoView)) {
                    if((this.displayView instanceof GlDisplayView || this.displayView instanceof TextureVideoView)) {
                        this.displayView.chooseDisplayView(6);
                    }
                } else {
                    this.displayView.chooseDisplayView(3);
                }

                // The new surface is only stored here and is not passed to the decoder in this
                // method. prepareRender runs before the frame size is fixed.
                this.surface = this.displayView.getSurface();
                this.displayView.prepareRender();
                // Reapplies the last known frame size so the new view matches the video already
                // playing.
                if(this.videoWidth != 0 && this.videoHeight != 0 && this.displayView != null) {
                    this.displayView.setFixedSize(this.videoWidth, this.videoHeight);
                }
            }
        } catch (Exception exception) {
            Logger.printException("MediaPlayerMgr", exception);
        }

    }

    @Override
    public void startPlayback() throws Exception {
        // Render setup happens only on the first start from PREPARED, before the parent starts
        // playback. Resuming from other states skips it.
        if(this.state == IPlayerBase.PlayerState.PREPARED) {
            if(this.displayView != null) {
                this.displayView.prepareRender();
            }
        }

        super.startPlayback();
    }

    @Override
    public void onVideoData(byte[] Ybuf, byte[] Ubuf, byte[] Vbuf, int wnd, int aux, int width, int height) {
        // Frames that arrive while idle, initialized, preparing, prepared, paused, paused-seeking
        // or stopped are dropped without logging. Any other state, such as STARTED or
        // STARTED_SEEKING, draws the frame.
        if(this.state != IPlayerBase.PlayerState.IDLE && this.state != IPlayerBase.PlayerState.INITIALIZED && this.state != IPlayerBase.PlayerState.PREPARING && this.state != IPlayerBase.PlayerState.PREPARED && this.state != IPlayerBase.PlayerState.PAUSED && this.state != IPlayerBase.PlayerState.PAUSED_SEEKING && this.state != IPlayerBase.PlayerState.STOPPED) {
            if(this.videoFrameCount == 0 && this.listener != null) {
                // Event 101 is sent once, before the first frame is drawn, with the current
                // playback time as p1.
                this.listener.onPlayerEvent(101, (byte[])null, this.currentTime(), 0L);
            }

            ++this.videoFrameCount;
            // The size is taken from each frame, so a mid-stream resolution change updates
            // videoWidth and videoHeight for later setFixedSize calls.
            this.videoWidth = width;
            this.videoHeight = height;
            if(this.displayView != null) {
                // The frame is drawn with a fixed 0.0 float argument and false flag. The counter
                // and size are updated even when there is no view.
                this.displayView.drawFrame(Ybuf, Ubuf, Vbuf, wnd, aux, width, height, 0.0F, false);
            }

        }
    }

    @Override
    public void onExtraVideoData(byte[] Ybuf, byte[] Ubuf, byte[] Vbuf, int wnd, int aux, int width, int height) {
        // Extra frames are accepted in more states than normal frames, including preparing,
        // prepared and paused. Only idle, initialized and stopped reject them, and a rejection is
        // logged.
        if(this.state != IPlayerBase.PlayerState.IDLE && this.state != IPlayerBase.PlayerState.INITIALIZED && this.state != IPlayerBase.PlayerState.STOPPED) {
            Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "onExtraVideoData,  receive one frame");
            // The first accepted extra frame triggers prepareRender so the view is ready before
            // drawing. Later extra frames skip this.
            if(this.extraFrameCount == 0 && this.displayView != null) {
                this.displayView.prepareRender();
            }

            ++this.extraFrameCount;
            this.videoWidth = width;
            this.videoHeight = height;
            if(this.displayView != null) {
                this.displayView.drawFrame(Ybuf, Ubuf, Vbuf, wnd, aux, width, height, 0.0F, false);
            }

        } else {
            Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "onExtraVideoData,picture cannot render because state error : " + this.state);
        }
    }

    @Override
    public void onEvent(int nEventID, byte[] arg, long p1, long p2) {
        // p1 and p2 carry event-specific values, such as the video width and height for events 0
        // and 3. IDs without a case are ignored silently.
        switch(nEventID) {
            case 0:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_PREPARED");
                if(IPlayerBase.PlayerState.PREPARING == this.state) {
                    // The long values are cast to int, so 1280 and 720 become videoWidth=1280 and
                    // videoHeight=720. A prepared event outside PREPARING is only logged and not
                    // forwarded.
                    this.state = IPlayerBase.PlayerState.PREPARED;
                    this.videoWidth = (int)p1;
                    this.videoHeight = (int)p2;
                    if(this.listener != null) {
                        this.listener.onPlayerEvent(0, (byte[])null, p1, p2);
                    }
                } else {
                    Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_PREPARED state error : " + this.state);
                }
                break;
            case 1:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_COMPLETED");
                if(IPlayerBase.PlayerState.STOPPED != this.state) {
                    // STOPPED is set before the listener runs, so a repeat of this event, or a
                    // listener that triggers one, finds STOPPED and does nothing. The listener is
                    // told first, then playback stops and the decoder is released.
                    this.state = IPlayerBase.PlayerState.STOPPED;
                    if(this.listener != null) {
                        this.listener.onPlayerEvent(1, (byte[])null, p1, p2);
                    }

                    this.stopPlayback();
                    this.releaseDecoder();
                }
                break;
            case 2:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SEEK_COMPLETED");
                // Each seeking state returns to its matching state: STARTED_SEEKING to STARTED,
                // and PAUSED_SEEKING to PAUSED. A seek completion in any other state is only
                // logged.
                if(this.state != IPlayerBase.PlayerState.STARTED_SEEKING && this.state != IPlayerBase.PlayerState.PAUSED_SEEKING) {
                    Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SEEK_COMPLETED state error : " + this.state);
                } else {
                    if(this.state == IPlayerBase.PlayerState.STARTED_SEEKING) {
                        this.state = IPlayerBase.PlayerState.STARTED;
                    } else if(this.state == IPlayerBase.PlayerState.PAUSED_SEEKING) {
                        this.state = IPlayerBase.PlayerState.PAUSED;
                    }

                    if(this.listener != null) {
                        this.listener.onPlayerEvent(2, (byte[])null, p1, p2);
                    }
                }
                break;
            case 3:
                // Size changes are applied in every state, with no state check.
                this.videoWidth = (int)p1;
                this.videoHeight = (int)p2;
                if(this.listener != null) {
                    this.listener.onPlayerEvent(3, (byte[])null, p1, p2);
                }
                break;
            case 6:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_START_BUFFERING ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(6, (byte[])null, p1, p2);
                }
                break;
            case 7:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_ENDOF_BUFFERING ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(7, (byte[])null, p1, p2);
                }
                break;
            case 8:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_NOMORE_DATA ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(8, (byte[])null, p1, p2);
                }
                break;
            case 9:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_REDIRECT_ADDR ");
                if(this.listener != null) {
                    // Unlike the buffering events, this one and events 11 to 14 forward the native
                    // byte payload to the listener.
                    this.listener.onPlayerEvent(9, arg, p1, p2);
                }
                break;
            case 10:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_COMPLETED");
                // Ignored when already stopped. Here the decoder is released before the listener
                // is notified, which is the reverse of event 1, and stopPlayback is not called.
                if(IPlayerBase.PlayerState.STOPPED != this.state) {
                    this.state = IPlayerBase.PlayerState.STOPPED;
                    this.releaseDecoder();
                    if(this.listener != null) {
                        this.listener.onPlayerEvent(10, (byte[])null, p1, p2);
                    }
                }
                break;
            case 11:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_SWITCH_URL ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(11, arg, p1, p2);
                }
                break;
            case 12:
                if(this.listener != null) {
                    this.listener.onPlayerEvent(12, arg, p1, p2);
                }
                break;
            case 13:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_SUB_FINISH ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(13, arg, p1, p2);
                }
                break;
            case 14:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_SUB_ERROR ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(14, arg, p1, p2);
                }
                break;
            case 15:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 40, "MediaPlayerMgr", "handle EV_PLAYER_SKIP_LOTS_OF_FRAMES ");
                if(this.listener != null) {
                    this.listener.onPlayerEvent(15, (byte[])null, p1, p2);
                }
                break;
            case 50:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_ERR_UNKNOW ");
                // Events 50, 52, 54 and 56 force STOPPED and release the decoder in any state,
                // even if already stopped, and then notify the listener.
                this.state = IPlayerBase.PlayerState.STOPPED;
                this.releaseDecoder();
                if(this.listener != null) {
                    this.listener.onPlayerEvent(50, (byte[])null, p1, p2);
                }
                break;
            case 51:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_URL_ERROR ");
                // Events 51 and 53 take effect only while preparing. In other states they are only
                // logged: the state is kept and the decoder is not released.
                if(this.state != IPlayerBase.PlayerState.PREPARING) {
                    Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_URL_ERROR state error : " + this.state);
                } else {
                    this.state = IPlayerBase.PlayerState.STOPPED;
                    this.releaseDecoder();
                    if(this.listener != null) {
                        this.listener.onPlayerEvent(51, (byte[])null, p1, p2);
                    }
                }
                break;
            case 52:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_NET_ERROR ");
                this.state = IPlayerBase.PlayerState.STOPPED;
                this.releaseDecoder();
                if(this.listener != null) {
                    this.listener.onPlayerEvent(52, (byte[])null, p1, p2);
                }
                break;
            case 53:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_OPEN_FAILED ");
                if(this.state != IPlayerBase.PlayerState.PREPARING) {
                    Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_OPEN_FAILED state error : " + this.state);
                } else {
                    this.state = IPlayerBase.PlayerState.STOPPED;
                    this.releaseDecoder();
                    if(this.listener != null) {
                        this.listener.onPlayerEvent(53, (byte[])null, p1, p2);
                    }
                }
                break;
            case 54:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_ERR_TIMEOUT ");
                this.state = IPlayerBase.PlayerState.STOPPED;
                this.releaseDecoder();
                if(this.listener != null) {
                    this.listener.onPlayerEvent(54, (byte[])null, p1, p2);
                }
                break;
            case 55:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_HW_DEC_FAIL ");
                // Releases the decoder without changing state or telling the listener.
                this.releaseDecoder();
                break;
            case 56:
                Logger.printLog("SoftWareDecMediaPlayer.java", 0, 10, "MediaPlayerMgr", "handle EV_PLAYER_STREAM_ERR ");
                // This last case needs no break, because it is the end of the switch.
                this.state = IPlayerBase.PlayerState.STOPPED;
                this.releaseDecoder();
                if(this.listener != null) {
                    this.listener.onPlayerEvent(56, (byte[])null, p1, p2);
                }
        }

    }
}
