/*
 * Adapts the TVK media player SDK to the chat room's IPlayer interface. The constructor creates
 * the player and its video view through the SDK proxy factory and places the view at the back of
 * the given container. It then registers listeners that turn player events into ChatActionListener
 * calls and pass the server's definition list to ChatDataCallback. setDataSource opens the video
 * for a chosen definition. createPlayer builds its popup from the definitions cached by the
 * listener, so the popup has entries only after video info has arrived. If SDK setup fails, player
 * stays null: setDataSource and the transport methods check for that, while seeking, position and
 * duration calls assume the player exists.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.ArrayList;

public class TvkPlayController implements IPlayer {
    /**
     * Sent as both vid and cid when opening; an empty id makes setDataSource do nothing.
     */
    private final String videoId;
    /**
     * Passed to the SDK as its play type; the value 2 is what isVod checks, and that value enables
     * completion handling and seeking.
     */
    private final int playType;
    private ViewGroup container;
    private Context context;
    private TVK_IMediaPlayer player;
    private TVK_IProxyFactory proxyFactory;
    private IVideoViewBase videoView;
    /**
     * Filled by the net-video-info listener and read by createPlayer; it stays null until that
     * callback fires.
     */
    private ArrayList<TVK_NetVideoInfo.DefnInfo> definitions;
    /**
     * Set both from the SDK's reported definition and by setDataSource, and used to highlight the
     * matching popup entry by name.
     */
    private TVK_NetVideoInfo.DefnInfo currentDefinition;
    private ChatActionListener callback;
    private ChatDataCallback definitionListener;

    public TvkPlayController(ViewGroup container, String videoId, int playType, ChatDataCallback definitionListener, ChatActionListener callback) {
        this.videoId = videoId;
        this.playType = playType;
        this.container = container;
        this.context = container.getContext();
        this.callback = callback;
        this.definitionListener = definitionListener;

        // Listeners are attached only after initPlayer, because setupListeners returns early when
        // no player was created.
        initPlayer();
        setupListeners();
        // never runs; only references Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Any exception is printed and swallowed, so construction continues and later calls must cope
     * with a null or partly set-up player.
     */
    private void initPlayer() {
        try {
            proxyFactory = TVK_SDKMgr.getProxyFactory();
            if (proxyFactory == null) {
                Logger.e("TVKPlayControll", "TVK_SDKMgr create failed");
                return;
            }
            player = proxyFactory.createMediaPlayer(context, null);
            videoView = proxyFactory.createVideoView(context);

            // The video view is created before this check, so on failure it exists but is never
            // added to the container.
            if (player == null) {
                Logger.e("TVKPlayControll", "tvk media initialize failed");
                return;
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            View view = (View) videoView;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);

            // Index 0 makes the video the first child, drawn beneath any overlay controls already
            // in the container.
            container.addView(view, 0);
            player.attachControllerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getErrorMessage(Integer model, Integer what) {
        String message;
        // Case 104 covers two known codes and falls through to the generic text for any other
        // value. For example, (104, 8) gives the programme-ended message, while (104, 3) gives the
        // generic message showing both numbers.
        switch (model) {
            case 104:
                if (what == 8) {
                    message = "节目已结束";
                    break;
                } else if (what == 1) {
                    message = "节目不存在";
                    break;
                }
            default:
                message = String.format("出错啦(%d, %d)", model, what);
                break;
        }
        return message;
    }

    private void setupListeners() {
        if (player == null) {
            return;
        }
        player.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onError(TVK_IMediaPlayer mediaPlayer, int model, int what, int extraInfo, String detail, Object info) {
                // Errors end the session through onFinish with both flags false and a user-facing
                // message built from the model and what codes.
                String message = getErrorMessage(model, what);
                callback.onFinish(false, false, message);
                Logger.e("TVKPlayControll", "detail:" + detail + ", model:" + model + ", what:" + what + ", extraInfo:" + extraInfo + ", info:" + info);
                return false;
            }
        });
        player.setOnVideoPreparingListener(new TVK_IMediaPlayer.OnVideoPreparingListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onVideoPreparing(TVK_IMediaPlayer player) {
                Logger.info("TVKPlayControll", "onVideoPreparing");
            }
        });
        player.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onVideoPrepared(TVK_IMediaPlayer player) {
                Logger.info("TVKPlayControll", "onVideoPrepared");
                if (callback != null) {
                    // Reports success before starting playback; the outer field is used because
                    // the listener parameter shadows it.
                    callback.onFinish(false, true, null);
                }
                TvkPlayController.this.player.start();
            }
        });
        player.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompletion(TVK_IMediaPlayer player) {
                Logger.info("TVKPlayControll", "onCompletion");

                // Completion cancels only for play type 2; other play types ignore the end of the
                // stream.
                if (isVod()) {
                    callback.onCancel();
                }
            }
        });
        player.setOnNetVideoInfoListener(new TVK_IMediaPlayer.OnNetVideoInfoListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNetVideoInfo(TVK_IMediaPlayer mediaPlayer, TVK_NetVideoInfo info) {
                if (info != null) {
                    // Caches the current definition and the list before forwarding both, so a
                    // popup created afterwards reflects them.
                    currentDefinition = info.getCurDefinition();
                    definitions = info.getDefinitionList();
                    definitionListener.onDataLoaded(definitions, info.getCurDefinition());
                }
            }
        });
    }

    @Override
    public void setDataSource(Object definition) {
        if (player != null && !TextUtils.isEmpty(videoId)) {
            currentDefinition = (TVK_NetVideoInfo.DefnInfo) definition;
            callback.onStart();

            // A null definition is accepted and turns into an empty definition name; it also
            // clears currentDefinition above.
            final String definitionName = definition == null ? "" : ((TVK_NetVideoInfo.DefnInfo) definition).getmDefn();

            TVK_UserInfo userInfo = new TVK_UserInfo();
            userInfo.setLoginCookie("");
            userInfo.setUin(String.valueOf(TApplication.getSession(context).getCreateTime()));

            final TVK_PlayerVideoInfo playerInfo = new TVK_PlayerVideoInfo();
            playerInfo.setDrm(false);
            playerInfo.setVid(videoId);
            playerInfo.setCid(videoId);
            playerInfo.setPlayType(playType);

            // Current playback is stopped before reopening, passing whether a specific definition
            // was requested. The view is then reattached and the media opened with both trailing
            // time arguments zero.
            player.stop(definition != null);

            player.updatePlayerVideoView(videoView);

            player.openMediaPlayer(context, userInfo, playerInfo, definitionName, 0L, 0L);
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
        if (videoView != null) {
            videoView.onPaused();
        }
    }

    @Override
    public void play() {
        if (videoView != null) {
            videoView.onResume();
        }
        // The view is resumed first; start is called only when the SDK reports that playback isn't
        // already continuing.
        if (player != null && !player.isContinuePlaying()) {
            player.start();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    private boolean isVod() {
        return this.playType == 2;
    }

    @Override
    public DefinitionPopup createPlayer(View view, DefinitionPopup.ItemSelectCallback callback) {
        // The popup receives the cached definitions and the current choice as they stand at this
        // call.
        return new DefinitionPopup<TVK_NetVideoInfo.DefnInfo>(view, definitions, currentDefinition, callback) {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void bindItem(TVK_NetVideoInfo.DefnInfo item, TextView tv) {
                if (item != null) {
                    // Entries match the current definition by display name, and only the match is
                    // recoloured; an item with an empty name is never highlighted.
                    if (TvkPlayController.this.currentDefinition != null && !TextUtils.isEmpty(item.getmDefnName()) && item.getmDefnName().equals(TvkPlayController.this.currentDefinition.getmDefnName())) {
                        tv.setTextColor(TvkPlayController.this.context.getResources().getColor(R.color.orange));
                    }
                    tv.setText(item.getmDefnName());
                }
            }
        };
    }

    private int toSeekPosition(SeekBar seekBar) {
        // Progress is divided by 10 with integer division before scaling, so each 10 progress
        // units move the position by one hundredth of the duration. E.g. progress 537 becomes 53;
        // times a duration of 200000 that is 10600000, and divided by 100 it gives 106000.
        return (int) ((seekBar.getProgress() / 10) * player.getDuration()) / 100;
    }

    @Override
    public void bindSeekBar(SeekBar seekBar) {
        // Seeking is ignored unless isVod holds, and it requires a created player.
        if (isVod()) {
            player.seekTo(toSeekPosition(seekBar));
        }
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPostion();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }
}
