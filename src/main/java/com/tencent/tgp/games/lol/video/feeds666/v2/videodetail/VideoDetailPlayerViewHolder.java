/*
 * Drives an embedded video player for the detail screen through a UIController, and after each
 * finished video auto-plays the next item of a feed list. init creates the controller and must
 * come before play2, stop, pause or resume have any effect. setVideo or setPlayUrl then supplies
 * the first URL, and play2 starts it once, guarded by hasPlayed. On the first play, play2
 * registers two listeners: the prepared one reports a play count and starts the watch-time stat.
 * The completion one ends that stat and, on wifi with a live activity, moves through feedItems by
 * playIndex, resetting the shared playUrl, videoId and hasPlayed for each next video.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.ActivityUtil;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.LeoVideoFeedItem;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.uicontroller.UIController;

import java.util.List;
import java.util.Properties;

public class VideoDetailPlayerViewHolder {

    public interface OnNextPlayListener{
        void onNextPlay(String aPlayUrl, String aTitle);
    }

    private Activity activity;

    private UIController controller;

    private String playUrl;
    private boolean hasPlayed;
    /**
     * Index into feedItems of the next item to auto-play. It starts at 0 and playNext advances it
     * after each switch.
     */
    private int playIndex;

    private VideoDetailHeader header;
    private OnNextPlayListener listener;

    private List<BaseFeedItem> feedItems;
    public void init(Activity aActivity, View rootView, OnNextPlayListener aOnNextPlayListener)
    {
        this.activity = aActivity;
        this.listener = aOnNextPlayListener;
        createController(aActivity, rootView);
        // Set after the controller exists, since play2, stop, pause and resume all check this flag
        // and then call the controller.
        initialized = true;
    }

    private void createController(Activity activity, View rootView) {
        controller = new UIController(activity);
        ViewGroup player = (ViewGroup) rootView.findViewById(R.id.player);
        // rootView must contain a ViewGroup with the id player, and the controller attaches its
        // player UI to it.
        controller.attachTo(player);
    }

    public UIController getController() {
        return controller;
    }

    public void setPlayUrl(String playUrl, boolean autoPlay) {
        // Only the first non-empty URL is accepted. Later calls are ignored until playNext clears
        // playUrl back to null.
        if (this.playUrl != null) {
            Logger.debug("VideoDetailPlayerViewHolder",String.format("[setPlayUrl] has already set playUrl(%s), so ignore this set(%s)", this.playUrl, playUrl));
        } else {
            if (TextUtils.isEmpty(playUrl)) {
                Logger.debug("VideoDetailPlayerViewHolder",String.format("[setPlayUrl] has not set playUrl, but input(%s) is invalid, so ignore this set", playUrl));
            } else {
                this.playUrl = playUrl;
                Logger.debug("VideoDetailPlayerViewHolder",String.format("[setPlayUrl] first set playUrl(%s)", this.playUrl));
                if (autoPlay) {
                    Logger.debug("VideoDetailPlayerViewHolder","[setPlayUrl] try to play");
                    play2();
                }
            }
        }
    }

    public void setVideo(VideoDetailHeader header, boolean autoPlay) {
        if (header != null) {
            this.header = header;
            // The cover is passed to the controller only when its URL is non-empty.
            if (!TextUtils.isEmpty(header.getCoverUrl())) {
                controller.setVideoImgUrl(header.getCoverUrl());
            }

            // Runs even when autoPlay is false. The URL is then only stored, and playback starts
            // later through play2 or resume.
            setPlayUrl(header.getPlayUrl(), autoPlay);
        }
    }

    public void setFeedItems(List<BaseFeedItem> feedItems)
    {
        this.feedItems = feedItems;
    }

    public PlayerManager.VideoType videoType() {
        return PlayerManager.VideoType.VIDEO_TYPE_URL;
    }

    private boolean initialized;
    private boolean listenersAttached;
    private String videoId;
    /**
     * Starts playback once per URL. It needs init, a non-empty playUrl and hasPlayed false, and
     * otherwise only logs and returns.
     */
    public void play2() {
        if (!initialized) {
            Logger.debug("VideoDetailPlayerViewHolder","[play] has not been initialized, so ignore this play");
        } else if (TextUtils.isEmpty(playUrl)) {
            Logger.debug("VideoDetailPlayerViewHolder","[play] has been initialized, but has not set playUrl, so ignore this play");
        } else if (hasPlayed) {
            Logger.debug("VideoDetailPlayerViewHolder","[play] has been initialized, and has played, so ignore this play");
        } else {
            Logger.debug("VideoDetailPlayerViewHolder",String.format("[play] first play(%s)", playUrl));
            // Set before starting so that repeated calls, such as resume after setPlayUrl with
            // autoPlay, do not start the same URL twice.
            hasPlayed = true;
            controller.initController(activity, "", playUrl, videoType());
            controller.playVideo(true);

            // Listeners are registered only on the first successful play. Later plays from
            // playNext reuse them, which works because the callbacks read the playUrl and videoId
            // fields at call time.
            if (listenersAttached) {
                Logger.info("VideoDetailPlayerViewHolder", "onCompletion set");
            }else {
                listenersAttached = true;

                // header must already be set by setVideo when the first play reaches here. videoId
                // is taken from it once, and playNext later replaces it for each item.
                videoId = header.getId();
                controller.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
                    @Override
                    public void onVideoPrepared(TVK_IMediaPlayer tvk_iMediaPlayer)
                    {
                        reportPlayCount(tvk_iMediaPlayer);
                    }
                });

                controller.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(TVK_IMediaPlayer tvk_iMediaPlayer) {
                        // Ends the watch-time stat with the URL of the video that just finished,
                        // before playNext replaces playUrl.
                        endWatchStat(playUrl);
                        // playNext touches views and shows a Toast, so it is posted to the UI
                        // thread. It is skipped once the activity is gone or when not on wifi.
                        if (ActivityUtil.isAlive(activity) && NetworkUtil.isWifi(activity)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    playNext();
                                }
                            });
                        }
                    }
                });
                controller.configListeners();
            }
        }
    }

    private void reportPlayCount(TVK_IMediaPlayer player) {
            // Skips reporting when no header was ever set or the current videoId is empty, so
            // neither the stat start nor the request happens.
            if((null == header) || TextUtils.isEmpty(videoId)){
                Logger.debug("VideoDetailPlayerViewHolder", "invalid video id");
                return;
            }
            startWatchStat(playUrl);

            // The request carries only videoId and fixed parameters. Its result is only logged, so
            // a failed report does not affect playback.
            String url = DebugConfig.rewriteUrl(String.format(
                "http://apps.game.example/wmp/v3.1/?p0=18&p1=updateTotalPlay&p2=%s&p3=1&source=tgp_detail", videoId));

            Downloader.DownloaderFactory.create(url, false, false).download(new Downloader.DownloadCallback<String>() {
                @Override
                public void onStart(String url) {
                    // do nothing
                }
                @Override
                public void onFinish(String url, Downloader.ResultCode code, String result) {
                    Logger.debug("VideoDetailPlayerViewHolder", "video play count stat, code:" + code + ", result:" + result + ", url:" + url);
                }
            });
    }

    private void playNext() {
        // Returns without touching state when there is no list or playIndex is past the end. With
        // three items, the first three completions play items 0, 1 and 2, and the fourth returns
        // here.
        if(null == feedItems || playIndex < 0 || playIndex >= feedItems.size())
        {
            return;
        }
        // Clearing both fields lets setPlayUrl accept a new URL and lets play2 pass its hasPlayed
        // check.
        this.playUrl = null;
        this.hasPlayed = false;
        LeoVideoFeedItem item = (LeoVideoFeedItem) feedItems.get(playIndex);
        // The item's subtitle field is used as the play URL, and the same value is passed to the
        // listener.
        String itemUrl = item.subtitle;

        this.videoId = item.getId();
        Logger.info("VideoDetailPlayerViewHolder","play idex:" + playIndex + ", title:"+ item.getTitle() +", mVideoId:"+ videoId);

        // If itemUrl is empty, setPlayUrl ignores it, yet playIndex still advances and the
        // listener and toast still fire.
        setPlayUrl(itemUrl, true);
        playIndex++;

        if(null != listener) {
            listener.onNextPlay(item.subtitle, item.getTitle());
        }

        Toast.makeText(activity, "wifi环境，自动为你播放下一个视频", Toast.LENGTH_SHORT).show();
    }

    private void endWatchStat(String aVid) {
        if(!TextUtils.isEmpty(aVid)){
            MtaHelper.endEvent("视频浏览时长", buildStatProperties(aVid));
        }
    }

    private void startWatchStat(String aVid) {
        if(!TextUtils.isEmpty(aVid)){
            MtaHelper.startEvent("视频浏览时长", buildStatProperties(aVid));
        }
    }

    /**
     * Builds the same property set for the start and end events. Any exception, for example while
     * reading the session token, is printed, and the partly filled properties are still returned.
     */
    private Properties buildStatProperties(String mVid) {
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        Properties properties = new Properties();
        try {
            properties.setProperty("vid", "" + mVid);
            properties.setProperty("type", "vod");
            properties.setProperty("openId", "" + loginSession.getGameToken().utf8());
            properties.setProperty("wifi", Boolean.toString(NetworkUtil.isWifi(activity)));
        } catch (Exception any) {
            any.printStackTrace();
        }
        return properties;
    }

    public void stop() {
        if (!initialized) {
            Logger.debug("VideoDetailPlayerViewHolder","[stop] has not been initialized, so ignore this stop");
        }else if (!hasPlayed) {
            Logger.debug("VideoDetailPlayerViewHolder","[stop] has been initialized, but has not played, so ignore this stop");
        } else {
            Logger.debug("VideoDetailPlayerViewHolder","[stop] has been initialized, and has played, so accept this stop");
            controller.stopVideo();
            // Clearing hasPlayed lets a later resume call play2 again, which re-initializes the
            // controller with the playUrl that is still stored.
            hasPlayed = false;
        }
    }

    public void pause() {
        if (!initialized) {
            Logger.debug("VideoDetailPlayerViewHolder","[pause] has not been initialized, so ignore this pause");
        }else if (!hasPlayed) {
            Logger.debug("VideoDetailPlayerViewHolder","[pause] has been initialized, but has not played, so ignore this pause");
        } else {
            Logger.debug("VideoDetailPlayerViewHolder","[pause] has been initialized, and has played, so accept this pause");
            controller.pauseVideo(true);
            // Ends the watch-time stat on pause. The only start of that stat in this class is in
            // reportPlayCount.
            endWatchStat(playUrl);
        }
    }

    public void resume() {
        if (!initialized) {
            Logger.debug("VideoDetailPlayerViewHolder","[resume] has not been initialized, so ignore this resume");
        } else if (hasPlayed) {
            Logger.debug("VideoDetailPlayerViewHolder","[resume] has been initialized, and has played, so accept this resume");
            controller.onResume();
        } else {
            Logger.debug("VideoDetailPlayerViewHolder","[resume] has been initialized, and has not played, try to play");
            // This tries the first play, which play2 ignores if no URL is set. playVideo(false) is
            // then called whenever a controller exists.
            play2();
            if(controller != null){
                controller.playVideo(false);
            }
        }
    }
}
