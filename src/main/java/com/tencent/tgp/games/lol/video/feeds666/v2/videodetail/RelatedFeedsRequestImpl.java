/*
 * Fetches related feeds over HTTP. It builds a URL from a base address, the app version code and
 * the header's tag text, downloads it, and parses the JSON "list" array into feed items. Each
 * failure reports to callback.onError(-1, ...): an unbuildable URL, a failed download, a null
 * body, unparseable JSON or a missing list. Parsing runs inside the downloader's finish callback,
 * so onSuccess or onError is called from there rather than from requestFeeds itself.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RelatedFeedsRequestImpl extends RelatedFeedsRequest {
    @Override
    public void requestFeeds(VideoDetailHeader videoDetailHeader, final ResultCallback<Result> callback) {
        String requestUrl = buildRequestUrl(videoDetailHeader);
        logDebug(String.format("[postReq] url=%s, videoDetailHeader=%s", requestUrl, videoDetailHeader));
        // buildRequestUrl returns null when building throws, so this guard reports the error
        // before any download is started.
        if (TextUtils.isEmpty(requestUrl)) {
            logError("[postReq] build request url failed, notify callback fail");
            callback.onError(-1, "未知错误");
            return;
        }
        Downloader downloader = Downloader.DownloaderFactory.create(requestUrl, true, true);
        downloader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String s) {

            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, String result) {
                logDebug(String.format("[postReq] [onDownloadFinished] url = %s, code = %s, #result = %s", url, code, result == null ? null : result.length()));
                // Only SUCCESS and FROM_LOCAL count as usable results; a null code, a null body or
                // any other code goes to the error path.
                if (code == null || result == null || (code != Downloader.ResultCode.SUCCESS && code != Downloader.ResultCode.FROM_LOCAL)) {
                    logError("[postReq] [onDownloadFinished] notify callback fail");
                    callback.onError(-1, "未知错误");
                    return;
                }
                parseFeeds(result, callback);
            }
        });
    }

    private void parseFeeds(String json, ResultCallback<Result> callback) {
        // Stays null unless a "list" array is found, which is how both parse exceptions and a
        // missing list reach the error branch below.
        Result result = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            Map<String, Object> rawJsonMap = JsonMapUtil.toMap(jsonObj);
            List<Map<String, Object>> infoMapList = JsonUtil.getList(rawJsonMap, "list");
            if (infoMapList != null) {
                List<BaseFeedItem> feedItems = new ArrayList<BaseFeedItem>();
                for (Map<String, Object> videoMap : infoMapList) {
                    // Maps for which createItem returns null are dropped, so a list of 5 maps with
                    // 2 unrecognised yields 3 items; an empty list still succeeds with an empty
                    // Result.
                    BaseFeedItem feedItem = BaseFeedItem.createItem(videoMap);
                    if (feedItem != null) {
                        feedItems.add(feedItem);
                    }
                }
                if (DebugConfig.DEBUG_MODE) {
                    for (int i = 0; i < feedItems.size(); i++) {
                        BaseFeedItem feedItem = feedItems.get(i);
                        logInfo(String.format("[%s] %s", i, feedItem));
                    }
                }
                result = new Result(feedItems);
            }
        } catch (Exception e) {
            // The exception is only printed; because result is still null, the check below reports
            // the failure through the callback.
            e.printStackTrace();
        }
        if (result == null) {
            logError("[onRawJsonGot] notify callback fail");
            callback.onError(-1, "未知错误");
        } else {
            logDebug(String.format("[onRawJsonGot] notify callback suc. result = %s", result));
            callback.onSuccess(result);
        }
    }

    private static String buildRequestUrl(VideoDetailHeader videoDetailHeader) {
        String requestUrl;
        try {
            Uri.Builder builder = Uri.parse(UrlBuilder.getRelatedNewsUrl()).buildUpon();
            builder.appendQueryParameter("version", Integer.toString(AppVersion.getVersionCode()));
            String labelInfo = "";
            // A null header still sends label_info, just with an empty value, instead of leaving
            // the parameter out.
            if (videoDetailHeader != null) {
                labelInfo = videoDetailHeader.getSimpleTagListText();
            }
            builder.appendQueryParameter("label_info", labelInfo);
            requestUrl = builder.build().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            requestUrl = null;
        }
        return requestUrl;
    }
}
