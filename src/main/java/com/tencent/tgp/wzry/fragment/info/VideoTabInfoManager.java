/*
 * Supplies the video section's tab list and the list URL for each tab. loadTabs downloads a JSON
 * config, parses it with Gson into VideoTabs and drops null entries. It falls back to a built-in
 * list of six tabs when the download fails, the JSON is empty or cannot be parsed, or no entries
 * are left. The chosen list is posted to the callback on the main thread. buildVideoListUrl turns
 * a tab's type and id into the endpoint that FragmentVideo pages through.
 */
package com.tencent.tgp.wzry.fragment.info;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.model.NonProguard;
import com.tencent.qt.alg.io.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoTabInfoManager {

    public static class VideoTabs implements NonProguard {
        /**
         * Maps the JSON "tabs" array onto mTabs.
         */
        @SerializedName("tabs")
        public List<VideoTabInfo> mTabs;
    }

    public static class VideoTabInfo implements NonProguard{
        /**
         * 频道名称
         * 如 赛事
         */
        public String name;

        /**
         * 频道id
         */
        public String id;

        /**
         * 类型，如 iType
         */
        public String type;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VideoTabInfo)) return false;

            VideoTabInfo that = (VideoTabInfo) o;

            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (id != null ? !id.equals(that.id) : that.id != null) return false;
            return this.type != null ? this.type.equals(that.type) : that.type == null;

        }

        @Override
        public int hashCode() {
            // Combines the same three fields with multiplier 31, so tabs that are equal also hash
            // alike.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }
    }

    public static String buildVideoListUrl(String type,String id){
        // Page size is fixed at 10 and no page parameter is included; FragmentVideo appends one
        // before requesting.
        String url = String.format("http://video-api.example/wmp/v3.1/?p0=18&p1=searchKeywordsList&pagesize=10"
                +"&order=sIdxTime&source=tgp_search&type=%s&id=%s",type,id);
        return url;
    }

    public void loadTabs(final VideoTabCallback callback){
        Downloader downloader = Downloader.DownloaderFactory.create("http://config-cdn.example/wzry/global_config/video_tab", true);
        final Gson gson = new Gson();
        downloader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, String data) {
                List tabList = null;
                // Only SUCCESS and FROM_LOCAL are parsed; any other code leaves tabList null, and
                // the defaults below are used.
                if (code == Downloader.ResultCode.SUCCESS || code == Downloader.ResultCode.FROM_LOCAL) {
                    try {
                        VideoTabs tabs = gson.fromJson(data, VideoTabs.class);
                        if (tabs != null && !ListUtils.isEmpty(tabs.mTabs)) {
                            tabList = tabs.mTabs;
                        } else {
                            tabList = VideoTabInfoManager.this.defaultTabs();
                        }
                    } catch (Throwable t) {
                        Logger.logException("VideoTabInfoManager", "", t);
                        tabList = VideoTabInfoManager.this.defaultTabs();
                    }
                    // Null entries are removed in place, which needs a list whose iterator
                    // supports remove.
                    removeNullTabs(tabList);
                }

                // Covers failed downloads and lists left empty after null removal, so the callback
                // receives a non-empty list.
                if (ListUtils.isEmpty(tabList))
                    tabList = VideoTabInfoManager.this.defaultTabs();

                final List finalTabList = tabList;
                MainHandler.getInstance();
                // The callback runs through the main handler. success is always passed as true,
                // and fromLocal is true only for FROM_LOCAL.
                MainHandler.getInstance().post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onTabsLoaded(true, code == Downloader.ResultCode.FROM_LOCAL, finalTabList);
                        }

                    }
                });
            }

            private void removeNullTabs(List<VideoTabInfo> tabList) {
                Iterator<VideoTabInfo> iterator = tabList.iterator();
                while (iterator.hasNext()){
                    VideoTabInfo tabInfo = iterator.next();
                    if(tabInfo == null){
                        iterator.remove();
                    }
                }
            }
        });
    }
    
    /**
     * Built-in fallback of six iType tabs with fixed ids, added in the order they appear as tabs.
     */
    private List<VideoTabInfo> defaultTabs() {
        ArrayList tabs = new ArrayList();
        VideoTabInfoManager.VideoTabInfo tabHotHero = new VideoTabInfoManager.VideoTabInfo();
        tabHotHero.id = "623";
        tabHotHero.type = "iType";
        tabHotHero.name = "热门英雄";
        tabs.add(tabHotHero);

        VideoTabInfoManager.VideoTabInfo tabAmuse = new VideoTabInfoManager.VideoTabInfo();
        tabAmuse.id = "616";
        tabAmuse.type = "iType";
        tabAmuse.name = "娱乐";
        tabs.add(tabAmuse);

        VideoTabInfoManager.VideoTabInfo tabCollege = new VideoTabInfoManager.VideoTabInfo();
        tabCollege.id = "677";
        tabCollege.type = "iType";
        tabCollege.name = "学院";
        tabs.add(tabCollege);

        VideoTabInfoManager.VideoTabInfo tabMatch = new VideoTabInfoManager.VideoTabInfo();
        tabMatch.id = "751";
        tabMatch.type = "iType";
        tabMatch.name = "赛事";
        tabs.add(tabMatch);

        VideoTabInfoManager.VideoTabInfo tabExplain = new VideoTabInfoManager.VideoTabInfo();
        tabExplain.id = "822";
        tabExplain.type = "iType";
        tabExplain.name = "解说";
        tabs.add(tabExplain);

        VideoTabInfoManager.VideoTabInfo tabEducate = new VideoTabInfoManager.VideoTabInfo();
        tabEducate.id = "839";
        tabEducate.type = "iType";
        tabEducate.name = "教学";
        tabs.add(tabEducate);

        return tabs;
    }
}
