/*
 * Plays one video full-screen in landscape through a UIController and reports viewing to MTA. It
 * starts either from a tkv URI built by the static launch helpers or from an explicit intent sent
 * by VideoPlayer. parseIntent merges both sources into type, vid or url, uin and openId;
 * initController hands these to the controller, and startPlaying begins playback. onResume and
 * onPause bracket a timed report event and give VideoPlayer's listener the position, and the
 * completion listener closes the activity. Reports key on videoTypeCode from PlayerCompat, not on
 * the enum ordinal the URIs carry.
 */
package com.tencent.video.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.QTActivity;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.ParseUtil;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.ResourceIds;
import com.tencent.video.player.VideoPlayer;
import com.tencent.video.player.util.PlayerCompat;
import com.tencent.video.player.uicontroller.UIController;

import java.util.Properties;

public class PlayerActivity extends QTActivity {

    private UIController controller;

    private ViewGroup container;

    private PlayerManager.VideoType videoType;
    /**
     * Set in parseIntent from PlayerCompat.toTypeCode: 1 live, 2 VOD, 3 offline, 4 local, 5 URL.
     * It stays 0 when no type was found.
     */
    int videoTypeCode;
    private String vid;
    private String url;
    private String description;
    /**
     * Held as text for the report properties; a uin of 0 in VideoPlayer becomes "0".
     */
    private String uin;
    String openId;

    /**
     * Start position from the "position" extra; 0 means no seek.
     */
    private int position;
    /**
     * Taken from the controller in initController, and null until then or when no container was
     * found.
     */
    private TVK_IMediaPlayer mediaPlayer = null;

    public PlayerActivity() {
        // never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context context, String vid, PlayerManager.VideoType videoType) {
        String uri = String.format("mwzry://tkv?vid=%s&type=%s", vid, videoType != null ? videoType.ordinal() : 0);
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }


    public static void launchWithVidFromWZRY(Context context, String vid, PlayerManager.VideoType type) {
        launchWithVid(context, "mwzry", vid, type);
    }

    public static void launchWithUrlFromWZRY(Context context, String url, PlayerManager.VideoType type) {
        launchWithUrl(context, "mwzry", url, type);
    }

    public static void launchWithVidFromTGP(Context context, String vid, PlayerManager.VideoType type) {
        launchWithVid(context, "tgppage", vid, type);
    }

    public static void launchWithUrlFromTGP(Context context, String url, PlayerManager.VideoType type) {
        launchWithUrl(context, "tgppage", url, type);
    }


    /**
     * Any exception from startActivity, such as no activity handling the scheme, is printed and
     * swallowed, so the caller gets no signal.
     */
    public static void launchWithVid(Context context, String scheme, String vid, PlayerManager.VideoType type) {
        try {
            context.startActivity(new Intent().setAction("android.intent.action.VIEW").setData(Uri.parse(makeIntentStringWithVid(scheme, vid, type))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchWithUrl(Context context, String scheme, String url, PlayerManager.VideoType type) {
        try {
            context.startActivity(new Intent().setAction("android.intent.action.VIEW").setData(Uri.parse(makeIntentStringWithUrl(scheme, url, type))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String makeIntentStringWithVid(String scheme, String vid, PlayerManager.VideoType type) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme)
                .authority("tkv")
                .appendQueryParameter("vid", (vid == null ? "" : vid))
                .appendQueryParameter("type", Integer.toString(type == null ? 0 : type.ordinal()));
        return builder.build().toString();
    }

    /**
     * parseUri reads url back only when vid is empty. A type of 2 here means VIDEO_TYPE_URL by
     * ordinal, not the report code 5.
     */
    public static String makeIntentStringWithUrl(String scheme, String url, PlayerManager.VideoType type) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(scheme)
                .authority("tkv")
                .appendQueryParameter("url", (url == null ? "" : url))
                .appendQueryParameter("type", Integer.toString(type == null ? 0 : type.ordinal()));
        return builder.build().toString();
    }

    /**
     * The listener gets PAUSE with the current position before the controller pauses. The timed
     * event started in onResume ends here with the same event name.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (VideoPlayer.getInstance().getPlayerStateListener() != null && mediaPlayer != null) {
            long progress = mediaPlayer.getCurrentPostion();
            VideoPlayer.getInstance().getPlayerStateListener().onPlayerStateChanged(VideoPlayer.PlayerState.PAUSE, progress);
        }
        if (controller != null) {
            controller.pauseVideo(true);
        }

        Properties properties = buildReportProperties();
        if (properties != null) {
            MtaHelper.endEvent("视频浏览时长", properties);
        }
    }

    /**
     * Errors from stopping the video are printed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (controller != null) {
                controller.stopVideo();
            }
            VideoPlayer.getInstance().setAutoPlay(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Resumes the controller first, then starts the timed event and reports RESUM with the current
     * position.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }

        Properties properties = buildReportProperties();
        if (properties != null) {
            MtaHelper.startEvent("视频浏览时长", properties);
        }
        if (VideoPlayer.getInstance().getPlayerStateListener() != null && mediaPlayer != null) {
            long progress = mediaPlayer.getCurrentPostion();
            VideoPlayer.getInstance().getPlayerStateListener().onPlayerStateChanged(VideoPlayer.PlayerState.RESUM, progress);
        }


    }


    /**
     * The video container must exist for a controller to be built. Orientation is requested only
     * when it is not already sensor landscape, and the container is stretched to full height
     * before initPlayer attaches the player.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setContentView(ResourceIds.Layout2.PLACEHOLDER);
        container = (ViewGroup) findViewById(ResourceIds.Id.PLACEHOLDER);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (container != null) {
            container.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        initPlayer();
    }

    private void initPlayer() {
        // Must run first, because it sets position, type, vid and url for initController. When it
        // calls finish(), nothing else runs.
        parseIntent();
        if (isFinishing()) return;

        // Needs the container; it fills controller and mediaPlayer.
        initController();

        // Relies on the mediaPlayer that initController sets just above.
        attachCompletionListener();

        mtaReportVideoPlay();

        // Broadcasts action_play_video with no target before playback begins.
        Intent intent = new Intent();
        intent.setAction("action_play_video");
        sendBroadcast(intent);

        VideoPlayer.getInstance().setAutoPlay(true);
        startPlaying();
    }

    /**
     * Does nothing when initController built no controller. Exceptions from playVideo are printed
     * and the activity stays open.
     */
    protected void startPlaying() {
        if (mediaPlayer == null || controller == null) {
            return;
        }
        try {
            controller.playVideo(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The controller is built and attached only once; a repeat call only runs initController on it
     * again.
     */
    private void initController() {
        if (container != null) {
            if (controller == null) {
                controller = new UIController(this);
                if (position > 0)
                    controller.setCurrentPostion(position);
                controller.setPlayMode(false);
                controller.attachTo(container);
                mediaPlayer = controller.getMediaPlayer();
            }

            // Vid-based types pass vid, and the rest (URL, LOCAL or a null type) pass url.
            // Example: LIVE with vid abc passes abc, while the URL type passes url.
            String pURL = url;
            if ((videoType == PlayerManager.VideoType.VIDEO_TYPE_LIVE)
                    || (videoType == PlayerManager.VideoType.VIDEO_TYPE_VOD)
                    || (videoType == PlayerManager.VideoType.VIDEO_TYPE_OFFLINE))
                pURL = vid;

            controller.initController(PlayerActivity.this, uin, pURL, videoType);
        }
    }

    private void attachCompletionListener() {
        mediaPlayer.setOnCompletionListener(completionListener);

    }

    /**
     * VideoPlayer values are read first, and then parseUri may replace vid, url, openId and
     * videoType.
     */
    private void parseIntent() {
        position = getIntent().getIntExtra("position", 0);

        videoType = VideoPlayer.getInstance().getVideoType();
        uin = Long.toString(VideoPlayer.getInstance().getUin());

        openId = VideoPlayer.getInstance().getOpenId();

        boolean org = parseUri();
        // Finishes when neither the URI nor VideoPlayer gives a type.
        if (org == false && videoType == null) {
            Toast.makeText(this, "未指定播放视频类型！", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        if (videoType != null) {
            videoTypeCode = PlayerCompat.toTypeCode(videoType);
            // When the URI supplied a vid or url, that value and its description are kept.
            // Otherwise they come from VideoPlayer by type code. Example: OFFLINE maps to 3, so
            // vid is read and description becomes offline.
            if (!org) {
                switch (videoTypeCode) {
                    case 1:
                    case 2:
                        vid = VideoPlayer.getInstance().getVid();
                        description = "vid";
                        break;
                    case 3:
                        vid = VideoPlayer.getInstance().getVid();
                        description = "offline";
                        break;
                    case 4:
                        url = VideoPlayer.getInstance().getUrl();
                        description = "local";
                        break;
                    case 5:
                        url = VideoPlayer.getInstance().getUrl();
                        description = "byUrl";
                        break;
                    default:
                        description = "unkown";
                        break;
                }
            }
        } else {
            Toast.makeText(this, "未指定播放视频类型！", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
    }

    /**
     * Returns true only when the data URI has a non-empty vid or url, and vid wins when both are
     * present. openId is then taken from the URI, which makes it null when the URI has none.
     */
    private boolean parseUri() {
        boolean ok = false;

        Uri uri = getIntent().getData();
        if (uri != null) {
            String pkgName = uri.getQueryParameter("vid");
            String pUrl = uri.getQueryParameter("url");

            if (!TextUtils.isEmpty(pkgName)) {
                vid = pkgName;
                description = "vid";

            } else if (!TextUtils.isEmpty(pUrl)) {
                url = pUrl;
                description = "byUrl";

            } else
                return ok;

            openId = uri.getQueryParameter("openId");

            // type is the enum ordinal. Example: type=1 gives VIDEO_TYPE_LIVE, while a negative
            // value or one above 4 gives VIDEO_TYPE_VOD.
            int type = ParseUtil.parseInt(uri.getQueryParameter("type"));
            if (type >= 0 && type < PlayerManager.VideoType.values().length) {
                videoType = PlayerManager.VideoType.values()[type];
            } else {
                videoType = PlayerManager.VideoType.VIDEO_TYPE_VOD;
            }

            ok = true;
        }

        return ok;
    }

    /**
     * Runs once per start, from initPlayer. type is live only for code 1, so VOD, offline, local
     * and URL all report vod. openId + "" turns a null openId into the text null. Any exception is
     * printed and the event is not sent.
     */
    public void mtaReportVideoPlay() {
        try {
            Properties props = new Properties();
            props.setProperty("uin", uin);
            switch (videoTypeCode) {
                case 1:
                case 2:
                case 3: {
                    props.setProperty("vid", (vid == null) ? "" : vid);
                    break;
                }
                case 4:
                case 5: {
                    props.setProperty("url", url);
                    break;
                }
                case 0:
                default: {
                    break;
                }
            }
            if (videoTypeCode == 1) {
                props.setProperty("type", "live");
            } else {
                props.setProperty("type", "vod");
            }
            props.setProperty("openId", openId + "");
            props.setProperty("wifi", Boolean.toString(NetworkUtil.isWifi(this)));
            MtaHelper.trackEvent("视频播放", props);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the same fields as mtaReportVideoPlay plus description. It always returns an object;
     * if a step throws, the properties set before it are kept.
     */
    private Properties buildReportProperties() {
        Properties props = new Properties();

        try {
            props.put("description", description);

            props.setProperty("uin", uin);
            switch (videoTypeCode) {
                case 1:
                case 2:
                case 3: {
                    props.setProperty("vid", (vid == null) ? "" : vid);
                    break;
                }
                case 4:
                case 5: {
                    props.setProperty("url", url);
                    break;
                }
                case 0:
                default: {
                    break;
                }
            }
            if (videoTypeCode == 1) {
                props.setProperty("type", "live");
            } else {
                props.setProperty("type", "vod");
            }

            props.setProperty("openId", openId + "");

            props.setProperty("wifi", Boolean.toString(NetworkUtil.isWifi(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return props;
    }

    /**
     * Runs the close on the main handler, so finish() happens on the UI thread, and a callback
     * that arrives after destruction does nothing.
     */
    TVK_IMediaPlayer.OnCompletionListener completionListener = new TVK_IMediaPlayer.OnCompletionListener() {
        {
            // never runs; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onCompletion(TVK_IMediaPlayer vmp) {
            MainHandler.getInstance();
            MainHandler.getInstance().post(new Runnable() {
                {
                    // never runs; only references Hack
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    if (isDestroyed_())
                        return;
                    // close the player unless it is showing recommendations
                    if ((null == mediaPlayer) || mediaPlayer.getRecommandState()) {

                    } else {
                        finish();
                    }
                }
            });
        }
    };

}
