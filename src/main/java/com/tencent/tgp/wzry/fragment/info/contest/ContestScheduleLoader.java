/*
 * Loads a contest's match schedule together with tabs for related contests. buildKey derives a key
 * from the contest id. loadData downloads JSON from a URL built from that id and parses it by hand
 * with org.json in parseResult, not through the Gson annotations. It then posts a Result to the
 * callback on the main thread every time, with error -4 when the body is empty or cannot be
 * parsed. Result groups the matches by week: getWeekItemList gives the distinct weeks in ascending
 * order, and getItemAtWeek gives the matches of one week.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.DateUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.task.CompositLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestScheduleLoader extends CompositLoader<ContestScheduleLoader.ScheduleRequest, ContestScheduleLoader.Result> {

    public static class ScheduleRequest {
        public ScheduleRequest(String contestId) {
            this.contestId = contestId;
        }

        public String contestId;
    }

    public static enum ItemStatus {
        LIVE,
        FINISED,
        COMMING_SOON
    }

    public static class Item implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("score_a")
        public String score_a;
        @SerializedName("score_b")
        public String score_b;
        @SerializedName("win")
        public String win;
        @SerializedName("team_a")
        public Team team_a;
        @SerializedName("team_b")
        public Team team_b;
        @SerializedName("week")
        public int week;
        @SerializedName("status")
        public String status;
        @SerializedName("flow")
        public String flow;
        @SerializedName("date")
        public long date;
        /**
         * Filled from the "backup" array in parseResult; it starts empty, so it is never null.
         */
        public ArrayList<String> vidMap = new ArrayList<>();

        /**
         * The comparison is case-sensitive. "live" gives LIVE and "forecast" gives COMMING_SOON;
         * any other value, including null or empty, counts as FINISED.
         */
        public ItemStatus getItemStatus() {
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("live")) {
                    return ItemStatus.LIVE;
                }
                if (status.equals("forecast")) {
                    return ItemStatus.COMMING_SOON;
                }
            }
            return ItemStatus.FINISED;
        }
    }

    public static class Team implements Serializable {
        @SerializedName("name")
        public String name = "";
        @SerializedName("image_url")
        public String image_url;
    }

    /**
     * Equality and hash depend only on the week number, so a HashSet drops repeated weeks, and
     * compareTo sorts weeks in ascending order.
     */
    public static class WeekItem implements Serializable, Comparable<WeekItem> {
        public final int week;

        public WeekItem(int week) {
            this.week = week;
        }

        @Override
        public String toString() {
            return "\u7b2c" + week + "\u5468";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WeekItem that = (WeekItem) o;
            return week == that.week;
        }

        @Override
        public int hashCode() {
            return week;
        }

        @Override
        public int compareTo(WeekItem another) {
            return week - another.week;
        }
    }

    public static class TabItem implements Serializable {
        @SerializedName("id")
        public String contestId;
        @SerializedName("name")
        public String name;
        @SerializedName("checked")
        public boolean checked; //是否当前选中
        @SerializedName("begin_date")
        public String begin_date;

        /**
         * Open when there is no begin date or the parsed begin date lies before now. parseResult
         * stores "" rather than null for a missing begin_date, so the null branch never applies to
         * parsed tabs.
         */
        public boolean isOpen() {
            return begin_date == null || DateUtil.parseDateWithPattern(begin_date, "yyyy-MM-dd HH:mm:ss") < System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class Result extends LoaderResult implements Serializable {
        @SerializedName("list")
        public ArrayList<Item> dataList;
        @SerializedName("relevance_list")
        public ArrayList<TabItem> tabItems;

        /**
         * Scans every match and keeps list order. The result is empty when dataList is null or no
         * match has that week.
         */
        public List<Item> getItemAtWeek(int week) {
            Vector<Item> v = new Vector<>();
            if (dataList != null) {
                for (Item item : dataList) {
                    if (item.week == week) {
                        v.add(item);
                    }
                }
            }
            return v;
        }

        /**
         * For example, match weeks 3, 1, 3, 2 first become [3, 1, 2] because only the first
         * occurrence is kept. Sorting then gives [1, 2, 3]. The set exists only to make the
         * duplicate check quick.
         */
        public List<WeekItem> getWeekItemList() {
            ArrayList<WeekItem> list = new ArrayList<>(20);
            HashSet<WeekItem> set = new HashSet<>();
            if (dataList != null) {
                for (Item item : dataList) {
                    WeekItem weekItem = new WeekItem(item.week);
                    if (!set.contains(weekItem)) {
                        set.add(weekItem);
                        list.add(weekItem);
                    }
                }
            }
            Collections.sort(list);
            return list;
        }
    }


    @Override
    public String buildKey(ScheduleRequest param) {
        // The same contest id always gives the same key, "ContestScheduleLoader-" followed by the
        // id.
        return "ContestScheduleLoader-" + param.contestId;
    }

    @Override
    public void loadData(final ScheduleRequest request, final Callback<Result> callback) {
        String url = UrlBuilder.getCompetitionMatchUrl(request.contestId);
        Downloader loader = Downloader.DownloaderFactory.create(url, true);
        loader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, final String ret) {
                Result a = null;
                // The download result code is not checked. Only a non-empty body is parsed, and an
                // exception thrown while parsing is logged and treated as a failed parse.
                if (!TextUtils.isEmpty(ret)) {
                    try {
                        a = parseResult(ret);
                        if (a != null) {
                            a.succeed = true;
                        }
                    } catch (Exception e) {
                        Logger.d("CompositLoader", "jason error: " + ret);
                    }
                }
                // An empty body, an exception or a null from parseResult all end here as error -4.
                if (a == null) { // parse json error
                    a = new Result();
                    a.succeed = false;
                    a.error = -4;
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final Result a1 = a;

                // The callback runs later on the main thread, not inside onFinish.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(a1);
                    }
                });
            }
        });
    }

    /**
     * Both "relevance_list" and "list" are required. getJSONArray throws JSONException for a
     * missing key, which is logged, and the method then returns null.
     */
    private static Result parseResult(String jdata) {
        Result jResult;
        try {
            jResult = new Result();

            JSONObject content = new JSONObject(jdata);
            JSONArray relevanceList = content.getJSONArray("relevance_list");
            jResult.tabItems = new ArrayList<>();
            if (relevanceList != null) {
                jResult.tabItems.ensureCapacity(relevanceList.length());
                for (int i = 0; i < relevanceList.length(); i++) {
                    JSONObject o = relevanceList.getJSONObject(i);
                    TabItem resultItem = new TabItem();
                    // Missing keys fall back to defaults: checked false, id "-1", and "" for name
                    // and begin_date.
                    resultItem.checked = JsonUtil.getBoolean(o, "checked", false);
                    resultItem.contestId = JsonUtil.getString(o, "id", "-1");
                    resultItem.name = JsonUtil.getString(o, "name", "");
                    resultItem.begin_date = JsonUtil.getString(o, "begin_date", "");
                    jResult.tabItems.add(resultItem);
                }
            }

            JSONArray dataList = content.getJSONArray("list");
            jResult.dataList = new ArrayList<>();
            if (dataList != null) {
                jResult.dataList.ensureCapacity(dataList.length());
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject o = dataList.getJSONObject(i);
                    Item item = new Item();
                    item.id = JsonUtil.getString(o, "id", "-1");
                    item.name = JsonUtil.getString(o, "name", "");
                    item.score_a = JsonUtil.getString(o, "score_a", "");
                    item.score_b = JsonUtil.getString(o, "score_b", "");
                    item.win = JsonUtil.getString(o, "win", "");
                    // A match without "week" gets 0 and is grouped under week 0.
                    item.week = JsonUtil.getInt(o, "week", 0);
                    item.status = JsonUtil.getString(o, "status", "");
                    item.flow = JsonUtil.getString(o, "flow", "");
                    item.date = JsonUtil.getInt(o, "date", 0);
                    JSONObject ja = optJsonObject(o, "team_a");
                    JSONObject jb = optJsonObject(o, "team_b");
                    // Both teams are always created, even when absent from the JSON. A missing
                    // team keeps the field default "" for its name and a null image_url.
                    item.team_a = new Team();
                    if (ja != null) {
                        item.team_a.name = JsonUtil.getString(ja, "name", "");
                        item.team_a.image_url = JsonUtil.getString(ja, "image_url", "");
                    }
                    item.team_b = new Team();
                    if (jb != null) {
                        item.team_b.name = JsonUtil.getString(jb, "name", "");
                        item.team_b.image_url = JsonUtil.getString(jb, "image_url", "");
                    }
                    // "backup" is optional; a missing or non-array value leaves vidMap empty.
                    // Element k is read only under the key of its 1-based position. For
                    // example, the second element is read under "2", and elements lacking that key
                    // are skipped.
                    JSONArray vidMap = o.optJSONArray("backup");
                    if (vidMap != null) {
                        int count = vidMap.length();
                        for (int k = 0; k < count; ++k) {
                            String vidKey = "" + (k + 1);
                            // An element that is not an object throws JSONException, and the whole
                            // parse then returns null.
                            JSONObject vidID = vidMap.getJSONObject(k);
                            if (vidID.has(vidKey)) {
                                item.vidMap.add(vidID.getString(vidKey));
                            }
                        }
                    }
                    jResult.dataList.add(item);
                }
            }

            jResult.succeed = true;
            return jResult;
        } catch (JSONException e) {
            Logger.d("CompositLoader", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the key is missing or its value is not an object.
     */
    static JSONObject optJsonObject(JSONObject jsonObject, String name) {
        JSONObject ret = null;
        try {
            ret = jsonObject.getJSONObject(name);
        } catch (Exception e) {
            // DO nothing
        }
        return ret;
    }
}
