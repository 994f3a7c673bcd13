/*
 * Fetches video detail from a server and merges it into a VideoDetailHeader supplied by the
 * caller. requestVideoDetail checks the header, builds the query URL, downloads it, and hands a
 * usable body to parseResponse. parseResponse overwrites header fields only where the response
 * holds a non-empty value, then replies with that same header object. Every failure in this class,
 * from a null header to a bad code or a parse exception, ends in callback.onError with -1, and
 * success ends in onSuccess.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoDetailRequestImpl extends VideoDetailRequest {

    @Override
    public void requestVideoDetail(final VideoDetailHeader header,
                                   final int gameId,
                                   final ResultCallback<Result> callback) {
        // A null header, an empty id and a failed URL build are all reported on the calling thread
        // before any download starts.
        if (header == null) {
            logError("[postReq] videoDetailHeader is null, notify callback fail");
            callback.onError(-1, "未知错误");
        } else if (TextUtils.isEmpty(header.getId())) {
            logError("[postReq] videoId is empty, notify callback fail");
            callback.onError(-1, "未知错误");
        } else {
            final String url = buildRequestUrl(header.getId(), gameId);
            logInfo(String.format("[postReq] url=%s, videoDetailHeader=%s, gameId=%s", url, header, gameId));
            if (TextUtils.isEmpty(url)) {
                logError("[postReq] build request url failed, notify callback fail");
                callback.onError(-1, "未知错误");
            } else {
                Downloader.DownloaderFactory.create(url, true, true).download(new Downloader.DownloadCallback<String>() {
                    @Override
                    public void onStart(String url) {
                    }

                    @Override
                    public void onFinish(String url, Downloader.ResultCode code, String result) {
                        logInfo(String.format("[postReq] [onDownloadFinished] url = %s, code = %s, #result = %s", url, code, result == null ? null : result.length()));
                        // Both a network SUCCESS and a FROM_LOCAL result count as usable, but only
                        // with a non-null body. Any other code goes to onError.
                        if (code != null
                                && result != null
                                && (code == Downloader.ResultCode.SUCCESS || code == Downloader.ResultCode.FROM_LOCAL)) {
                            parseResponse(header, result, callback);
                        } else {
                            logError("[postReq] [onDownloadFinished] notify callback fail");
                            callback.onError(-1, "未知错误");
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null instead of throwing when building fails, and the caller turns that into
     * onError.
     */
    private static String buildRequestUrl(String videoId, int gameId) {
        String result = null;
        try {
            final Uri.Builder uriBuilder = Uri.parse(UrlBuilder.getVideoInfoUrl()).buildUpon();
            // Adds the version, game_id and vid query parameters to the base video info URL.
            uriBuilder.appendQueryParameter("version", Integer.toString(AppVersion.getVersionCode()));
            uriBuilder.appendQueryParameter("game_id", Integer.toString(gameId));
            uriBuilder.appendQueryParameter("vid", videoId);

            result = uriBuilder.build().toString();
        } catch (Exception any) {
            any.printStackTrace();
        }
        return result;
    }

    /**
     * Updates header in place, and the same object is passed on in Result, so the caller's own
     * header already holds the new values.
     */
    private void parseResponse(VideoDetailHeader header, String json, ResultCallback<Result> callback) {
        Result resultToReply = null;
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final Map<String, Object> allJsonMap = JsonMapUtil.toMap(jsonObject);

            final Integer errorCode = JsonUtil.getInteger(allJsonMap, "code");
            final String errorMsg = JsonUtil.getString(allJsonMap, "msg");
            logInfo(String.format("[onRawJsonGot] errorCode = %s, errorMsg = [%s]", errorCode, errorMsg));
            // Only code 0 counts as success. A missing code, a nonzero code or a missing
            // video_info map leaves resultToReply null, which leads to onError.
            if (errorCode != null && errorCode == 0) {
                final Map<String, Object> videoInfo = JsonUtil.getMap(allJsonMap, "video_info");
                if (videoInfo != null) {
                    String value = JsonUtil.getString(videoInfo, "video_name");
                    // Each field below follows the same rule: an empty or missing value keeps what
                    // header already had, so a partial response does not blank any field.
                    if (!TextUtils.isEmpty(value)) {
                        final String oldValue = header.getTitle();
                        header.setTitle(value);
                        logInfo(String.format("[onRawJsonGot] title: %s -> %s", oldValue, header.getTitle()));
                    }

                    value = JsonUtil.getString(videoInfo, "comment_info");
                    if (!TextUtils.isEmpty(value)) {
                        final String oldValue = header.getCommentId();
                        header.setCommentId(value);
                        logInfo(String.format("[onRawJsonGot] commentId: %s -> %s", oldValue, header.getCommentId()));
                    }

                    value = JsonUtil.getString(videoInfo, "publisher_name");
                    if (!TextUtils.isEmpty(value)) {
                        final String oldValue = header.getAuthorName();
                        header.setAuthorName(value);
                        logInfo(String.format("[onRawJsonGot] authorName: %s -> %s", oldValue, header.getAuthorName()));
                    }

                    value = JsonUtil.getString(videoInfo, "publisher_url");
                    if (!TextUtils.isEmpty(value)) {
                        final String oldValue = header.getAuthorHeadUrl();
                        header.setAuthorHeadUrl(value);
                        logInfo(String.format("[onRawJsonGot] authorHeadUrl: %s -> %s", oldValue, header.getAuthorHeadUrl()));
                    }

                    // A missing update_time gives the default 0, which is treated as absent.
                    Integer i = JsonUtil.getInteger(videoInfo, "update_time", 0);
                    if (i != null && i != 0) {
                        final long oldValue = header.getTimestampInMs();
                        // The 1000L makes the product long. For example, 1500000000 seconds gives
                        // 1500000000000 ms, while int multiplication would overflow.
                        header.setTimestampInMs(i * 1000L);                //in json it is second, so *1000 to change to ms
                        logInfo(String.format("[onRawJsonGot] timestampInMS: %s -> %s", oldValue, header.getTimestampInMs()));
                    }

                    value = JsonUtil.getString(videoInfo, "play_url");
                    if (!TextUtils.isEmpty(value)) {
                        final String oldValue = header.getPlayUrl();
                        header.setPlayUrl(value);
                        logInfo(String.format("[onRawJsonGot] playUrl: %s -> %s", oldValue, header.getPlayUrl()));
                    }

                    final List<String> labels = extractLabels(videoInfo);
                    // A null or empty label list keeps the header's existing tags.
                    if (labels != null && !labels.isEmpty()) {
                        final List<String> oldValue = header.getTags();
                        header.setTags(labels);
                        logInfo(String.format("[onRawJsonGot] tags: %s -> %s", oldValue, header.getTags()));
                    }

                    //build reply
                    resultToReply = new Result(header);
                }
            }
        } catch (Exception any) {
            // Any exception, such as malformed JSON, is printed and leaves resultToReply null, so
            // the failure branch below runs. Fields already copied into header before the
            // exception stay changed.
            any.printStackTrace();
        }


        //notify callback success or fail
        if (resultToReply == null) {
            logError("[onRawJsonGot] notify callback fail");
            callback.onError(-1, "未知错误");
        } else {
            logInfo(String.format("[onRawJsonGot] notify callback suc. result = %s", resultToReply));
            callback.onSuccess(resultToReply);
        }
    }

    /**
     * Collects the non-empty label_name values from the label_info list, in order. Returns null
     * when label_info is missing or reading fails, and an empty list when entries exist but none
     * has a name.
     */
    public static List<String> extractLabels(Map<String, Object> itemInfo) {
        try {
            List<Map<String, Object>> labelInfoList = JsonUtil.getList(itemInfo, "label_info");
            if (labelInfoList != null) {
                List<String> labels = new ArrayList<String>();

                for (Map<String, Object> labelInfo : labelInfoList) {
                    final String value = JsonUtil.getString(labelInfo, "label_name");
                    if (!TextUtils.isEmpty(value)) {
                        labels.add(value);
                    }
                }

                return labels;
            }
        } catch (Exception any) {
            any.printStackTrace();
        }
        return null;
    }
}
