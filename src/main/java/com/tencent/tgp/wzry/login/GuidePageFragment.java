/*
 * Shows one onboarding page for a GuidInfo constant: a title, a text and a looping video played
 * through the TVK media player SDK. When the view is first created, the page's video is copied
 * from the app assets into StoragePaths.appRoot so the player can open it by file path. Playback
 * follows pager visibility: the first time the page is visible the file is opened, later
 * visibility changes pause or resume the same player, and it is stopped when the fragment is
 * destroyed. Tapping the page or its button closes the hosting activity.
 */
package com.tencent.tgp.wzry.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GuidePageFragment extends FragmentEx {
    private TVK_IMediaPlayer mediaPlayer;
    private TVK_IProxyFactory proxyFactory;
    private IVideoViewBase videoView;
    private GuidInfo guidInfo;
    private File videoFile;
    private ViewGroup playerContainer;
    /**
     * Set at the end of onCreateView; setUserVisibleHint ignores calls that arrive before the
     * player exists.
     */
    private boolean initialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_guide, container, false);
        Bundle args = getArguments();
        if (args != null) {
            guidInfo = (GuidInfo) args.getSerializable("guid_info");
            // Without a GuidInfo there is no page to show, so the activity is closed and no view
            // is returned.
            if (guidInfo == null) {
                this.getActivity().finish();
                return null;
            }
            videoFile = new File(StoragePaths.appRoot, guidInfo.videoName + ".mp4");
        }
        // initViews must run before the player setup because it sets playerContainer, which
        // receives the video view.
        initViews(fragmentView, guidInfo);
        // Copies only when the file is missing, so the asset is copied once and the file is reused
        // afterwards.
        copyVideoFromAssets(getActivity());
        try {
            proxyFactory = TVK_SDKMgr.getProxyFactory();
            if (proxyFactory != null) {
                mediaPlayer = proxyFactory.createMediaPlayer(getActivity(), null);
                videoView = proxyFactory.createVideoView_Scroll(getActivity());
                if (mediaPlayer != null) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View viewToAdd = (View) videoView;
                    viewToAdd.setVisibility(View.VISIBLE);
                    playerContainer.addView(viewToAdd, layoutParams);
                    mediaPlayer.attachControllerView();
                    // Looping is turned on and the completion callback also reopens the file, so
                    // playback restarts either way.
                    mediaPlayer.setLoopback(true);
                    mediaPlayer.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(TVK_IMediaPlayer tvk_iMediaPlayer) {
                            startPlayback();
                        }
                    });
                    /** 播放准备完成 */
                    mediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {

                        @Override
                        public void onVideoPrepared(TVK_IMediaPlayer player) {
                            // Playback begins from this callback once the opened video reports it
                            // is prepared.
                            mediaPlayer.start();
                        }
                    });
                }
            }


        } catch (Exception e) {
            // An SDK failure is logged and the page still shows its text; the player methods below
            // check mediaPlayer for null and do nothing if it was never created.
            Logger.error(e);
        }
        initialized = true;
        // A page that is already visible at creation may have had its visibility call before
        // initialized was set, so playback starts here instead.
        if (!TextUtils.isEmpty(guidInfo.videoName) && getUserVisibleHint()) {
            startPlayback();
            firstShow = false;
        }


        return fragmentView;
    }

    /**
     * True until the file has been opened once; after that, visibility changes resume or pause
     * rather than reopen.
     */
    boolean firstShow = true;


    private void initViews(View fragmentView, GuidInfo guidInfo) {
        TextView titleTv = (TextView) fragmentView.findViewById(R.id.title);
        TextView contentTv = (TextView) fragmentView.findViewById(R.id.content);
        titleTv.setText(guidInfo.tipTitle);
        contentTv.setText(guidInfo.tipContent);

        Logger.info(className, "mGuidInfo = " + this.guidInfo + " , onCreateView");
        Button word = (Button) fragmentView.findViewById(R.id.iv_guid_word);
        playerContainer = (ViewGroup) fragmentView.findViewById(R.id.player);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the page, or on its button, ends the guide by finishing the
                // activity.
                getActivity().finish();
            }
        };
        fragmentView.setOnClickListener(listener);
        word.setOnClickListener(listener);
    }


    public void clearChildFragmentManager() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            videoView.onPaused();
        }
    }

    public void startMtaStat() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            videoView.onResume();
        }
    }

    public void stopMtaStat() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            videoView.stopRender();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info(className, "mGuidInfo = " + guidInfo + " , isVisibleToUser = " + isVisibleToUser);
        if (initialized) {
            if (isVisibleToUser) {
                // E.g. swiping to a page opens and plays its file; swiping away pauses it, and
                // coming back resumes it without reopening.
                if (firstShow) {
                    startPlayback();
                    firstShow = false;
                } else {
                    startMtaStat();
                }
            } else {
                // A page that never started playing has nothing to pause.
                if (!firstShow) {
                    clearChildFragmentManager();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and rendering; does nothing when the player was never created.
        stopMtaStat();
    }

    /**
     * 播放视频
     */
    private void startPlayback() {

        // Skips reopening once the fragment reports itself destroyed, which also covers a late
        // completion callback.
        if (mediaPlayer != null && !isDestroyed()) {
            // Rebinds the video view before each open, because this method runs again on every
            // completion.
            mediaPlayer.updatePlayerVideoView(videoView);
            TVK_PlayerVideoInfo mVideoInfo = new TVK_PlayerVideoInfo();
            mVideoInfo.setPlayMode("TGP_WELCOME");
            if (getActivity() != null) {
                mediaPlayer.openMediaPlayerByUrl(getActivity(), videoFile.getAbsolutePath(), 0, 0, null, mVideoInfo);
            }
        }
    }


    private boolean copyVideoFromAssets(Context context) {
        // An existing file is taken as a finished copy and is not checked further.
        if (!videoFile.exists()) {
            try {
                long start = System.currentTimeMillis();
                // Reads the asset named videoName plus ".mp4"; the result of ImageSaver.copyStream
                // becomes the return value.
                boolean success = ImageSaver.copyStream(context.getAssets().open(guidInfo.videoName + ".mp4"), new FileOutputStream(videoFile));
                long end = System.currentTimeMillis();
                Logger.debug(className, "copy takes:" + (end - start));
                return success;
            } catch (IOException e) {
                Logger.error(e);
                return false;
            }
        }
        return true;
    }

    /**
     * Constant order sets pager positions 0 to 2 in GuideActivity; each constant holds a video
     * base name, then the page's title and text, in that constructor order.
     */
    public enum GuidInfo {
        CAPTURE("guid_capture", "自动截图", "为你记录精彩瞬间，别忘了分享哦"),
        REJECT_PHONE("guid_reject_phone", "来电屏蔽", "让你战斗更专注"),
        SHIELD_NOTIFICATION("guid_shield_notification", "通知屏蔽", "再也不用担心遮挡重要部位");
        private String tipTitle;
        private String tipContent;
        private String videoName;

        GuidInfo(String videoName, String tipTitle, String tipContent) {
            this.videoName = videoName;
            this.tipTitle = tipTitle;
            this.tipContent = tipContent;
        }
    }

}
