/*
 * Shows a video detail page. onCreate reads the "api" argument and the login session, which the
 * network calls made later depend on. startMtaStat sends that api through the protocol object,
 * fills the header and builds the list of recommended videos from the reply. onCreateView
 * separately starts two Downloader requests, one for the praise count and one for the collect
 * state. Each Downloader request carries the session cookie from applyAuthParams, and collect
 * requests also carry an MD5 sign. Every view change from a network callback runs through
 * postTask, and each reply rebinds its button with click listeners that capture the new state.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DateUtil;
import com.tencent.common.feedback.SupportUrlBuilder;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.LeoVideoFeedItem;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.common.util.NetworkUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 王者荣耀视频详情页
 */
public class WZRYVideoDetailFragment extends VideoDetailFragment {

    private static final String TAG = "WZRYVideoDetailFragment";

    /**
     * Created in onCreate and reused by every startMtaStat call; it keeps the api of its latest
     * request.
     */
    private WZRYVideoDetailProto proto;

    /**
     * Read from the "api" argument. onCreateView takes its "id" query parameter and startMtaStat
     * sends it whole as the request.
     */
    private String api;

    private TextView praiseView;
    private TextView collectView;

    LinearLayout praiseLayout;
    private LinearLayout collectLayout;

    /**
     * Praise state for the current user. It is set from the status reply in loadPraiseCount and
     * then flipped or set by each reply to sendPraise.
     */
    boolean praised;

    /**
     * Kept across replies so sendPraise can add or subtract one. It stays zero until a status
     * reply carries "num".
     */
    int praiseCount;

    /**
     * Assigned in onCreate only when the api argument is present; applyAuthParams reads it for
     * every Downloader request.
     */
    private LoginSession session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        proto = new WZRYVideoDetailProto();

        Bundle arg = getArguments();
        // The assignment inside the condition stores the api. When the arguments or the api are
        // absent, the method returns before session is set.
        if (arg == null || (api = arg.getString("api")) == null) {
            Logger.error(TAG, "mapi:" + api);
            return;
        }

        session = (LoginSession) TApplication.getInstance().getSession();

        Logger.info(TAG, "video detail api:" + api);
    }

    @Override
    protected void initHeader(View headerView) {
        // A new player is created each time the header is set up; the praise and collect views
        // found below are later redrawn from network callbacks.
        playerController = new VodVideoDetailPlayer();
        praiseLayout = (LinearLayout) headerView.findViewById(R.id.praise_layout);

        collectLayout = (LinearLayout) headerView.findViewById(R.id.collect_layout);

        praiseView = (TextView) headerView.findViewById(R.id.praise);
        collectView = (TextView) headerView.findViewById(R.id.collect);

        super.initHeader(headerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Both loads start only when the host is VideoDetailActivity, which supplies the info id
        // and video source. The praise count needs a non-empty info id. The collect status uses
        // the "id" query parameter of api, and the source falls back to "video" when the activity
        // has none.
        if (getActivity() instanceof VideoDetailActivity) {
            VideoDetailActivity activity = (VideoDetailActivity) getActivity();
            if (!TextUtils.isEmpty(activity.infoId)) {
                loadPraiseCount(activity.infoId);
            }
            String id = Uri.parse(api).getQueryParameter("id");
            requestPraiseStatus(id, activity.videoSrc == null ? "video" : activity.videoSrc);
        }
        return v;
    }

    /**
     * Fetches whether the video is collected. The URL carries the id, a sign for action "status"
     * and the same millisecond time used in that sign. A reply whose "status" is 2 shows the
     * collected state, and any other value shows the uncollected one. Failed replies, or replies
     * that arrive after destroy, change nothing.
     */
    private void requestPraiseStatus(final String videoId, final String videoSrc) {
        long time = System.currentTimeMillis();
        Downloader request = Downloader.DownloaderFactory.create(UrlBuilder.getCollectStatusUrl(videoId,
                buildSign("status", time), time, videoSrc), false, false);

        applyAuthParams(request);

        request.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, String result) {
                Logger.info(TAG, "result:" + result);
                if (code == Downloader.ResultCode.SUCCESS && !isDestroyed()) {
                    try {
                        final JSONObject json = new JSONObject(result);
                        final int status = json.optInt("status");

                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                collectLayout.setVisibility(View.VISIBLE);
                                updateCollectView(videoId, status == 2, videoSrc);
                            }
                        });
                    } catch (Throwable e) {
                        updateCollectView(videoId, false, videoSrc);
                    }
                }
            }
        });
    }

    /**
     * MD5 of the session id, action, time and a constant, concatenated in that order. For example,
     * session "s", action "save" and time 1000 hash "ssave1000" followed by the constant. Callers
     * read the clock once and pass that value both here and to the URL builder.
     */
    private String buildSign(String action, long time) {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        return SupportUrlBuilder.md5(session.getSessionId() + action + time + UrlBuilder.COLLECT_SIGN_SECRET);
    }

    /**
     * Fetches the praise state and count for infoId. The reply is handled through postTask, where
     * code 1 means praised and "num" gives the count.
     */
    private void loadPraiseCount(final String infoId) {
        Downloader request = Downloader.DownloaderFactory.create(UrlBuilder.getClickPraiseStatusUrl(infoId), false, false);
        applyAuthParams(request);

        request.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, final String result) {
                Logger.debug(TAG, "result:" + result);
                if (code == Downloader.ResultCode.SUCCESS) {
                    postTask(() -> handleResult(result, infoId));
                }
            }

            // Makes the praise layout visible even if parsing then fails. A missing or non-integer
            // "num" leaves praiseCount at its earlier value, and the view is still redrawn.
            void handleResult(final String result, final String infoId) {
                praiseLayout.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");
                    praised = code == 1;
                    try {
                        praiseCount = json.getInt("num");
                    } catch (Exception e) {
                        // 数量未取到，不影响显示
                    }
                    updatePraiseView(infoId, praiseCount, praised);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebinds the collect button for one state. The listener captures that state, so a tap sends
     * the opposite action. The button stays disabled until the reply calls this method again.
     */
    private void updateCollectView(final String videoId, final boolean collected, final String videoSrc) {
        postTask(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = collected ? getResources().getDrawable(R.drawable.ic_collected) :
                getResources().getDrawable(R.drawable.ic_collect);

                collectView.setEnabled(true);
                collectView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                collectView.setText(collected ? "已收藏" : "收藏");

                collectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling first blocks repeat taps while the request is in flight.
                        collectView.setEnabled(false);
                        requestCollect(videoId, collected, videoSrc);
                    }
                });
            }
        });
    }

    private void requestCollect(final String videoId, final boolean collected, final String videoSrc) {
        // A collected video sends "delete" and an uncollected one sends "save"; the sign is built
        // from the same action and time.
        String action = collected? "delete" : "save";
        long time = System.currentTimeMillis();
        Downloader request = Downloader.DownloaderFactory.create(UrlBuilder.getCollectUrl(action, videoId,
                buildSign(action, time), time, videoSrc), false, false);

        applyAuthParams(request);

        request.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, String result) {

                Logger.debug(TAG, "collection result:" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // successCopy is the new collected state. When removing, errno 0 gives false
                    // and any other errno keeps true. When saving, errno 0 gives true and anything
                    // else gives false.
                    final boolean successCopy =  collected ?
                            json.optInt("errno") != 0 : json.optInt("errno") == 0;

                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                updateCollectView(videoId, successCopy, videoSrc);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // An unparsable reply shows the uncollected look and re-enables the button.
                    updateCollectView(videoId, false, videoSrc);
                }
            }
        });
    }

    /**
     * Does nothing after destroy. Otherwise it draws the icon and the formatted count, and sets a
     * listener that captures this praised value so the next tap asks for the opposite.
     */
    private boolean updatePraiseView(final String infoId, int count, boolean praised) {
        if (isDestroyed()) {
            return false;
        }

        Drawable drawable = praised ? getResources().getDrawable(R.drawable.praise_red_checked) :
                getResources().getDrawable(R.drawable.praise_gray);

        praiseView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        praiseView.setText(NumberFormatUtil.formatCount(count));
        praiseView.setOnClickListener(view -> onPraiseClick(infoId, praised, view));

        return false;
    }

    private void onPraiseClick(String infoId, boolean praised, View view) {
        sendPraise(infoId, !praised);
    }

    /**
     * Sends a praise or an unpraise for infoId; the reply updates praised and praiseCount through
     * postTask.
     */
    private void sendPraise(final String infoId, boolean praise) {
        Downloader request = Downloader.DownloaderFactory.create(UrlBuilder.getClickPraiseUrl(infoId, praise), false, false);
        applyAuthParams(request);
        request.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, final String result) {

                try {
                    Logger.debug(TAG, "result:" + result);
                    if (code == Downloader.ResultCode.SUCCESS) {
                        postTask(() -> handleResult(result, infoId));
                    }
                } catch (Exception e) {
                }

            }

            void handleResult(final String result, final String infoId) {

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("code");

                    // With code 0 the count moves by one according to the old state, and then the
                    // state flips. For example, praised false, count 10 and code 0 give count 11
                    // and praised true. Codes 90104 and 90105 set the state to true and false
                    // without touching the count. Other codes change neither field.
                    if (!praised && code == 0) {
                        praiseCount++;
                    } else if (praised && code == 0) {
                        praiseCount--;
                    }
                    
                    if (code == 0) {
                        praised = !praised;
                    } else if (code == 90104) {
                        praised = true;
                    } else if (code == 90105) {
                        praised = false;
                    }
                    updatePraiseView(infoId,praiseCount, praised);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The cookie starts with "uin=" plus the session create time for QQ accounts, or "openid="
     * plus the platform open id otherwise. ";uuid=" and the session id follow, as in
     * "openid=abc;uuid=s1".
     */
    private void applyAuthParams(Downloader request) {
        String cookie = session.isQQAccount() ? "uin=" + session.getCreateTime() : "openid=" + session.getPlatOpenId();
        cookie += ";uuid=" + session.getSessionId();
        request.setCookie(cookie);
    }

    /**
     * Shows a network-error toast when offline but still sends the request. On success it fills
     * the header, publishes the update event and hands the header to the header and player
     * controllers. It then maps the recommends to feed items shared by the adapter and the player.
     */
    @Override
    protected void startMtaStat() {
        if (getContext() != null && !NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.showNetworkError(getContext());
        }

        setPlayerLoading(true);

        WZRYVideoDetailProto.VideoDetailRequest reqParam = new WZRYVideoDetailProto.VideoDetailRequest();
        reqParam.api = api;

        proto.request(true, reqParam, new ResultCallback<WZRYVideoDetailProto.VideoDetailInfo>() {
            @Override
            public void onSuccess(WZRYVideoDetailProto.VideoDetailInfo videoDetailInfo) {
                Logger.info(TAG, "videoDetail: " + videoDetailInfo);

                WZRYVideoDetailProto.VideoDetail videoDetail = videoDetailInfo.detail;
                // A non-zero result or a missing detail only stops the player loader; the header
                // and the list stay untouched.
                if (videoDetailInfo.result != 0 || videoDetail == null) {
                    setPlayerLoading(false);
                    return;
                }

                bindDetail(videoDetail);
                VideoDetailFragment.VideoDetailHeaderUpdateEvent.publish(header);
                headerController.setHeader(header);
                playerController.setVideo(header, isResumed());
                setPlayerLoading(false);

                // The list's refresh state ends before it is refilled; with no recommends the
                // old rows stay.
                listView.onRefreshComplete();
                List<WZRYVideoDetailProto.RecommendItem> recommends = videoDetail.recommendList;
                if (recommends == null) {
                    setListLoading(false);
                    return;
                }

                List<BaseFeedItem> items = new ArrayList<>();
                for (WZRYVideoDetailProto.RecommendItem recommend : recommends) {
                    LeoVideoFeedItem item = new LeoVideoFeedItem();
                    item.videoId = String.valueOf(recommend.ivId);
                    item.subtitle = recommend.svid;
                    item.authorName = recommend.author;
                    item.coverUrl = recommend.img;
                    item.countText = recommend.totalPlay;
                    try {
                        // A date that fails to parse is logged, and the item is left without
                        // timestamp text.
                        item.timestampText = formatDate(DateUtil.parseDateTime(recommend.created));
                    } catch (ParseException e) {
                        Logger.logException(TAG, "", e);
                    }
                    item.title = recommend.title;
                    items.add(item);
                }
                adapter.setItems(items);
                playerController.setFeedItems(items);
                setListLoading(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                setPlayerLoading(false);
            }
        });
    }

    /**
     * Keeps the relative-time text up to its first space; text with no space is returned whole.
     */
    public static String formatDate(long timestamp) {
        String time = DateUtil.formatRelativeTime(timestamp);
        int index = time.indexOf(" ");
        if (index >= 0) {
            time = time.substring(0, index);
        }
        return time;
    }

    /**
     * Only non-empty fields overwrite the header, so values already in it survive blank replies.
     * The comment id gets a "wzry_" prefix, so "123" becomes "wzry_123".
     */
    private void bindDetail(WZRYVideoDetailProto.VideoDetail videoDetail) {
        if (!TextUtils.isEmpty(videoDetail.commentId)) header.setCommentId(String.format("wzry_%s", videoDetail.commentId));
        if (!TextUtils.isEmpty(videoDetail.svid)) header.setPlayUrl(videoDetail.svid);
        if (!TextUtils.isEmpty(videoDetail.author)) header.setAuthorName(videoDetail.author);

        // The timestamp comes from the updated string, but it is parsed only when time is
        // non-zero. A parse failure leaves the header timestamp as it was.
        if (videoDetail.time != 0) {
            try {
                header.setTimestampInMs(DateUtil.parseDateTime(videoDetail.updated));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(videoDetail.title)) header.setTitle(videoDetail.title);
        if (!TextUtils.isEmpty(videoDetail.img)) header.setCoverUrl(videoDetail.img);
        if (!TextUtils.isEmpty(videoDetail.url)) header.setSubtitle(videoDetail.url);
        if (!TextUtils.isEmpty(videoDetail.desc)) header.setDescription(videoDetail.desc);
    }

    /**
     * Packs the header under "videoDetailHeader" and the api under "api", the key that onCreate
     * reads. Returns null if building the bundle throws.
     */
    public static Bundle createArguments(VideoDetailHeader header, String api) {
        Bundle arg = null;

        try {
            arg = new Bundle();
            arg.putParcelable("videoDetailHeader", header);
            arg.putString("api", api);
        } catch (Exception e) {
            e.printStackTrace();
            arg = null;
        }

        return arg;
    }
}
