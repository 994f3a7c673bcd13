package com.tencent.tgp.web.opensdk;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.dialog.ConfirmDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.util.NetworkUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.VideoPlayer;

public class VideoDispatch implements UrlDispatch {
    private Activity activity;

    public VideoDispatch(Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean matchesScheme(String scheme) {
        return "qtvideo".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean handleUrl(WebView webView, Uri uri) {
        // Returns false only for a different scheme; a qtvideo URL with any other host is still
        // reported as handled without doing anything.
        if(matchesScheme(uri.getScheme())) {
            if(uri.getHost().equals("play_video")) {
                final String vid = uri.getQueryParameter("video_vid");
                final String videoUrl = uri.getQueryParameter("video_url");
                final String videoType = uri.getQueryParameter("video_type");
                // A network that is available but not Wi-Fi is taken as mobile, where playback
                // waits for the user to confirm; cancelling does nothing.
                if(NetworkUtil.isNetworkAvailable(activity) && !NetworkUtil.isWifi(activity)){
                    ConfirmDialogHelper.show(activity,
                            "你在移动网络下看视频，会消耗大量流量", "取消", "确定", new ConfirmDialog.ClickCallback() {
                        @Override
                        public void onConfirm() {
                            playVideo(vid, videoUrl, videoType);
                        }

                        @Override
                        public void onCancel(){

                        }
                    });
                }else if(NetworkUtil.isNetworkAvailable(activity)){
                    playVideo(vid, videoUrl, videoType);
                }else{
                    ConfirmDialogHelper.show(activity, "无网络连接，请打开网络设置", null, "确定", null);
                }
            }
        }else{
            return false;
        }
        return true;
    }

    private PlayerManager.VideoType toVideoType(String videoType) {
        // The test is case-sensitive: an empty value or exactly VOD gives VOD, and anything else,
        // such as LIVE or vod, gives live.
        return TextUtils.isEmpty(videoType) || videoType.equals("VOD") ? PlayerManager.VideoType.VIDEO_TYPE_VOD : PlayerManager.VideoType.VIDEO_TYPE_LIVE;
    }

    private void playVideo(String vid, String videoUrl, String videoType) {
        // A vid takes priority and is played with the session's game token in UTF-8; video_url is
        // used only when vid is empty, and with neither nothing plays.
        if(!TextUtils.isEmpty(vid)) {
            String gameToken = ((LoginSession)(TApplication.getInstance().getSession())).getGameToken().utf8();
            VideoPlayer.getInstance().playVid(activity, "", vid, toVideoType(videoType), gameToken);
        }else if(!TextUtils.isEmpty(videoUrl)){
            VideoPlayer.getInstance().playUrl(activity, "", videoUrl);
        }
    }

 
}
