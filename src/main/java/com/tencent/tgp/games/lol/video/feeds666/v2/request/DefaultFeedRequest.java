package com.tencent.tgp.games.lol.video.feeds666.v2.request;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.tgp.gallery.GalleryData;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.video.SpecialInfo;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches a JSON feed and parses it into a Result. Subclasses change only the endpoint by
 * overriding buildUrl.
 */
public class DefaultFeedRequest extends FeedRequest {

    protected LoginSession session;

    public DefaultFeedRequest(int type) {
        super(type);
        session = (LoginSession) TApplication.getInstance().getSession();
    }

    /**
     * load passes this.type as id. Returns null if building throws, which load turns into an error
     * callback.
     */
    protected String buildUrl(int id, int lastTimestamp) {
        String url = null;

        try {
            Uri.Builder builder = Uri.parse(UrlBuilder.getNewsListUrl())
                    .buildUpon()
                    .appendQueryParameter("id", Integer.toString(id))
                    .appendQueryParameter("version", Integer.toString(AppVersion.getVersionCode()))
                    .appendQueryParameter("last_timestamp", Integer.toString(lastTimestamp));
            url = builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public void load(final boolean forceRefresh, final int lastTimestamp, final CachedRequest.Callback<Result> callback) {
        String url = buildUrl(this.type, lastTimestamp);
        // An empty or null URL fails with -1 before any network call.
        if (TextUtils.isEmpty(url)) {
            callback.onError(-1, "未知错误");
        } else {
            Downloader downloader = Downloader.DownloaderFactory.create(url, true, lastTimestamp == 0);
            // The callback can fire twice: from the returned cached body with fromCache true, and
            // from onFinish with fromCache false.
            String resultJson = downloader.download(new Downloader.DownloadCallback<String>() {
                @Override
                public void onStart(String url) {
                }

                @Override
                public void onFinish(String url, Downloader.ResultCode retCode, String resultJson) {
                    if (retCode == Downloader.ResultCode.SUCCESS) {
                        handleResponse(forceRefresh, false, resultJson, callback);
                    } else {
                        // -2 means timeout. Every other failure, including an empty URL or bad
                        // JSON, is -1.
                        callback.onError((retCode == Downloader.ResultCode.TIMEOUT ? -2 : -1),
                                (retCode == Downloader.ResultCode.TIMEOUT ? "请求超时" : "未知错误"));
                    }
                }
            });

            // A non-empty return value is the cached copy, delivered right away
            if (!TextUtils.isEmpty(resultJson)) {
                handleResponse(forceRefresh, true, resultJson, callback);
            }
        }
    }

    /**
     * A parse exception or a missing "list" ends in onError(-1), while an empty list still yields
     * a Result. Items for which BaseFeedItem.createItem returns null are dropped.
     */
    private void handleResponse(boolean forceRefresh, boolean fromCache, String result, final CachedRequest.Callback<Result> callback) {
        FeedRequest.Result ret = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Map<String, Object> map = JsonMapUtil.toMap(jsonObject);
            List<Map<String, Object>> list = JsonUtil.getList(map, "list");
            if (list != null) {
                List<BaseFeedItem> feedList = new ArrayList<>();
                for (Map<String, Object> item : list) {
                    BaseFeedItem feedItem = BaseFeedItem.createItem(item);
                    if (feedItem != null) {
                        feedList.add(feedItem);
                    }
                }

                // A missing next_page counts as no more pages.
                boolean hasMore = JsonUtil.getBoolean(map, "next_page", false);
                ret = new FeedRequest.Result(feedList, hasMore);
                // ret is already set here, so an exception in any parse below still delivers a
                // Result with the later fields unset.
                ret.gallery = parseGallery(map);
                ret.livingList = parseLiving(map);
                ret.latestUpdateTime = parseLatestUpdateTime(map);
                ret.specialList = parseSpecials(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ret == null) {
            callback.onError(-1, "未知错误");
        } else {
            callback.onResult(fromCache, ret);
        }
    }

    /**
     * Null when special_list is absent. Otherwise there is one SpecialInfo per entry, with
     * update_time as publishTime.
     */
    private List<SpecialInfo> parseSpecials(Map<String, Object> map) {
        List<Map<String, Object>> specialList = JsonUtil.getList(map, "special_list");
        List<SpecialInfo> list = null;
        if (specialList == null) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (Map<String, Object> specialMap : specialList) {
                SpecialInfo special = new SpecialInfo();
                special.id = JsonUtil.getInteger(specialMap, "id");
                special.name = JsonUtil.getString(specialMap, "name");
                special.type = JsonUtil.getString(specialMap, "type");
                special.publishTime = JsonUtil.getInteger(specialMap, "update_time").intValue();
                special.headerUrl = JsonUtil.getString(specialMap, "image_url");
                list.add(special);
            }
        }

        return list;
    }

    /**
     * Yields 0 when latest_update_time is missing or unreadable. The error is logged, not
     * rethrown.
     */
    private int parseLatestUpdateTime(Map<String, Object> map) {
        int latest = 0;

        try {
            latest = JsonUtil.getInteger(map, "latest_update_time");
        } catch (Exception e) {
            Logger.e("GetInfoHttpProxy", e.getMessage());
        }
        return latest;
    }

    /**
     * Null when "living" is absent. Each entry keeps title, image_url and video_info as strings.
     */
    private List<FeedRequest.LivingInfo> parseLiving(Map<String, Object> map) {
        List<Map<String, Object>> livingList = JsonUtil.getList(map, "living");
        List<FeedRequest.LivingInfo> living = null;
        if (livingList == null) {
            living = null;
        } else {
            living = new ArrayList<>();
            for (Map<String, Object> galleryMap : livingList) {
                FeedRequest.LivingInfo info = new FeedRequest.LivingInfo();
                info.title = JsonUtil.getString(galleryMap, "title");
                info.imageUrl = JsonUtil.getString(galleryMap, "image_url");
                info.videoInfo = JsonUtil.getString(galleryMap, "video_info");
                living.add(info);
            }
        }

        return living;
    }

    /**
     * Null when "gallery" is absent. title becomes name, url becomes jumpUrl and comment_info
     * becomes commentId.
     */
    private List<GalleryData> parseGallery(Map<String, Object> map) {
        List<Map<String, Object>> galleryList = JsonUtil.getList(map, "gallery");
        List<GalleryData> gallery = null;
        if (galleryList == null) {
            gallery = null;
        } else {
            gallery = new ArrayList<>();
            for (Map<String, Object> galleryMap : galleryList) {
                GalleryData g = new GalleryData();
                g.id = JsonUtil.getString(galleryMap, "id");
                g.name = JsonUtil.getString(galleryMap, "title");
                g.imgUrl = JsonUtil.getString(galleryMap, "image_url");
                g.jumpUrl = JsonUtil.getString(galleryMap, "url");
                g.intent = JsonUtil.getString(galleryMap, "intent");
                g.commentId = JsonUtil.getString(galleryMap, "comment_info");
                gallery.add(g);
            }
        }

        return gallery;
    }



}
