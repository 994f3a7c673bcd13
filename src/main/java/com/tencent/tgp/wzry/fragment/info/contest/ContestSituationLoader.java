/*
 * Loads a contest's standings table, which gives the id, name, points, win count, loss count and
 * logo for each team. loadData downloads from a URL built from the contest id and expects a
 * top-level JSON array. It posts a Result to the callback on the main thread in every case. An
 * empty body or a JSONException gives a failed Result with error -4, while the exact body "{}"
 * counts as success with an empty list.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.downloader.Downloader;
import com.tencent.common.thread.MainHandler;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.task.CompositLoader;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestSituationLoader extends CompositLoader<ContestSituationLoader.SituationRequest, ContestSituationLoader.Result>  {
    public static class SituationRequest {
        public SituationRequest(String contestId) {
            this.contestId = contestId;
        }

        public String contestId;
    }

    /**
     * Every field is a string, and any key missing from the JSON becomes "" through optString.
     */
    public static class Item implements Serializable{
        @SerializedName("team_id")
        public String teamId; //队id
        @SerializedName("name")
        public String name; //队名
        @SerializedName("wpoint")
        public String wpoint; //积分
        @SerializedName("wscore")
        public String wscore; //胜场数
        @SerializedName("lscore")
        public String lscore; //负场数
        @SerializedName("logo")
        public String logo; //队名Logo
    }

    public static class Result extends LoaderResult implements Serializable{
        public ArrayList<Item> dataList;
    }

    @Override
    public String buildKey(SituationRequest param) {
        // The key is "ContestSituationLoader-" followed by the contest id, so it differs from the
        // schedule loader's key for the same contest.
        return "ContestSituationLoader-" + param.contestId;
    }

    @Override
    public void loadData(final SituationRequest request, final Callback<Result> callback) {
        String url = UrlBuilder.getCompetitionIntegralUrl(request.contestId);
        Downloader loader = Downloader.DownloaderFactory.create(url, true);
        loader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onFinish(String url, Downloader.ResultCode code, final String ret) {
                Result r = null;
                try {
                    // The download result code is ignored; only the body decides success.
                    if (!TextUtils.isEmpty(ret)) {
                        ArrayList<Item> itemTemp = new ArrayList<Item>();
                        // "{}" is an object, not an array, so it is treated as "no standings" and
                        // not passed to JSONArray, which would fail.
                        if (!ret.equals("{}")) {
                            JSONArray content = new JSONArray(ret);
                            itemTemp.ensureCapacity(content.length());
                            for (int i = 0; i < content.length(); i++) {
                                JSONObject o = content.getJSONObject(i);

                                Item item = new Item();
                                item.teamId = optString(o, "team_id");
                                item.name = optString(o, "name");
                                item.wpoint = optString(o, "wpoint");
                                item.wscore = optString(o, "wscore");
                                item.lscore = optString(o, "lscore");
                                item.logo = optString(o, "logo");
                                itemTemp.add(item);
                            }
                        }
                        // Getting here means the body parsed, so the Result is marked as
                        // successful.
                        if (itemTemp!= null) {
                            r = new Result();
                            r.dataList = itemTemp;
                            r.succeed = true;
                        }
                    }
                } catch (JSONException e) {
                    // json error
                    e.printStackTrace();
                }

                // Same error value as the schedule loader, covering both an empty body and a
                // JSONException.
                if (r == null) { // parse error
                    r = new Result();
                    r.succeed = false;
                    r.error = -4;
                }
                final Result r1 = r;

                // Delivered on the main thread after onFinish returns.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(r1);
                    }
                });
            }
        });
    }

    /**
     * Returns "" instead of throwing when the key is missing.
     */
    private static String optString(JSONObject jsonObject, String name) {
        String ret = "";
        try {
            ret = jsonObject.getString(name);
        } catch (Exception e) {
            // DO nothing
        }
        return ret;
    }
}
