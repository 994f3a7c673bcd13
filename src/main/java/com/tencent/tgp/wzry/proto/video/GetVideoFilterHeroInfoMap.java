/*
 * Fetches a hero filter map, meaning a category list plus per-category SpecialInfo lists, from
 * UrlBuilder.getVodHeroUrl and caches it in one shared instance. If the request fails or returns
 * an unusable map, it falls back to the bundled hero_special.json asset. Callers poll the getters:
 * a call that finds no valid map starts a fetch and returns null, and the callbacks fill the cache
 * for later calls. The loading flag blocks overlapping requests.
 */
package com.tencent.tgp.wzry.proto.video;

import com.google.gson.Gson;
import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.fragment.video.HeroSpecialCategory;
import com.tencent.tgp.wzry.fragment.video.SpecialInfo;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetVideoFilterHeroInfoMap extends JsonProtocol<GetVideoFilterHeroInfoMap.HeroMapRequest, GetVideoFilterHeroInfoMap.HeroSpecialMap> {
    private static GetVideoFilterHeroInfoMap instance;
    /**
     * Set by buildUrl and read by getBaseUrl, so the host is only known after buildUrl has run.
     */
    private String url;

    private HeroSpecialMap heroSpecialMap;
    private boolean loading;
    private boolean heroMapLoaded;

    @Override
    protected String buildUrl(HeroMapRequest customData) {
        url = UrlBuilder.getVodHeroUrl();
        return url;
    }

    @Override
    protected String getBaseUrl() {
        return extractHost(url);
    }

    /**
     * Returns the single shared instance, creating it on the first call; synchronized so two
     * threads cannot both create one.
     */
    public final synchronized static GetVideoFilterHeroInfoMap createErrorResult() {
        if (instance == null) {
            instance = new GetVideoFilterHeroInfoMap();
        }
        return instance;
    }

    /**
     * Returns the cached map when it passes isHeroSpecialValid, otherwise starts a fetch and
     * returns null, so callers must ask again later. If neither network nor asset gives a valid
     * map, every call starts a new fetch.
     */
    public HeroSpecialMap getHeroSpecialMap() {
        if (HeroSpecialMap.isHeroSpecialValid(heroSpecialMap)) {
            if (!heroMapLoaded) {
                fetchHeroMap();
            }
            return heroSpecialMap;
        }

        fetchHeroMap();
        return null;
    }

    /**
     * Copies the cached list and map so that adding the extra category leaves the cache unchanged;
     * the per-category lists themselves are shared. Returns null whenever getHeroSpecialMap does.
     */
    public HeroSpecialMap getHeroSpecialMapWithAll() {
        HeroSpecialMap heroSpecialMap = getHeroSpecialMap();
        if (!HeroSpecialMap.isHeroSpecialValid(heroSpecialMap)) {
            return null;
        }

        HeroSpecialMap result = new HeroSpecialMap();
        result.type_list = new ArrayList<>(heroSpecialMap.type_list);
        result.hero_list = new HashMap<>(heroSpecialMap.hero_list);

        // Extra "all" category that holds every entry of every other category
        HeroSpecialCategory category = new HeroSpecialCategory();
        category.id = -1;
        category.name = "全部";
        result.type_list.add(0, category);

        ArrayList<SpecialInfo> list = new ArrayList<>();
        // This runs before the -1 entry is put, so the aggregate never includes itself. Example:
        // {1:[a,b], 2:[c]} gives -1:[a,b,c] in HashMap iteration order; a server category with id
        // -1 would be overwritten.
        for (Map.Entry<Integer, List<SpecialInfo>> entry: result.hero_list.entrySet()) {
            list.addAll(entry.getValue());
        }
        result.hero_list.put(category.id, list);

        return result;
    }

    private void fetchHeroMap() {
        if (loading) {
            return;
        }

        loading = true;

        request(true, new HeroMapRequest(), new ResultCallback<HeroSpecialMap>(){
            @Override
            public void onSuccess(HeroSpecialMap heroMapResult) {
                Logger.info("GetVideoFilterHeroInfoMap", "onsuccess, heroMapResult");
                loading = false;
                heroMapLoaded = true;

                // A response missing types or heroes is handled like an error and replaced by the
                // asset copy.
                if (!HeroSpecialMap.isHeroSpecialValid(heroMapResult)) {
                    Logger.error("GetVideoFilterHeroInfoMap", "error, empty result");
                    heroSpecialMap = loadFromAssets();
                } else {
                    heroSpecialMap = heroMapResult;
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                Logger.error("GetVideoFilterHeroInfoMap", "errorCode:" + errorCode + ", errMsg:" +  errMsg);
                loading = false;
                heroMapLoaded = true;
                heroSpecialMap = loadFromAssets();
            }
        });
    }

    /**
     * Reads hero_special.json as UTF-8; any failure, including a missing asset, gives null, so the
     * next getter call fetches again.
     */
    private HeroSpecialMap loadFromAssets() {
        HeroSpecialMap result;
        try {
            result = new Gson().fromJson(
                    new InputStreamReader(BaseApp.getInstance().getAssets()
                            .open("hero_special.json"), Charset.forName("UTF-8")), HeroSpecialMap.class);
        } catch (Throwable e) {
            return null;
        }
        return result;
    }

    public static final class HeroMapRequest {
    }

    public static final class HeroSpecialMap extends ProtocolResult implements NonProguard {
        public List<HeroSpecialCategory> type_list;
        public Map<Integer, List<SpecialInfo>> hero_list;

        /**
         * Every getter uses this as its cache test.
         */
        public static boolean isHeroSpecialValid(HeroSpecialMap heroSpecialMap) {
            if (heroSpecialMap == null || ListUtils.isEmpty(heroSpecialMap.type_list) || ListUtils.isMapEmpty(heroSpecialMap.hero_list)) {
                return false;
            }
            return true;
        }
    }
}
