/*
 * Lazily created singleton that downloads the skin list as a JSON array, groups each SkinInfo by
 * hero id and also keeps a flat list. It supplies buildUrl and parseJson to the inherited
 * HttpInfoLoader. getSkinsForHero reads the grouped index built by the last successful parse.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.util.SparseArray;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.wzry.find.Hero.base.HttpInfoLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 皮肤信息
 */
public class SkinListManager extends HttpInfoLoader {
    private  static SparseArray<List<SkinInfo>> skinsByHeroId = new SparseArray<>();
    private static ArrayList<SkinInfo> skinList = new ArrayList<>();

    private static class InstanceHolder {

        private static final SkinListManager INSTANCE = new SkinListManager();
    }



    public static SkinListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String buildUrl() {
        return DebugConfig.rewriteUrl("http://static.example/upload/pvp_hero/skin_list.js");
    }

    @Override
    protected boolean parseJson(String jsonData) {
        if (jsonData == null) {
            return false;
        }

        // Built into fresh collections and swapped in only after every entry has parsed, so a
        // failure leaves the previous data in place.
        SparseArray<List<SkinInfo>> newSkinsById = new SparseArray<>();
        ArrayList<SkinInfo> newSkinList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonData);
            List<Object> listData = JsonMapUtil.toList(array);
            if (listData == null) {
                return false;
            }
            for (Object obj : listData) {
                SkinInfo info = new SkinInfo();
                info.fillFromMap((Map<String, Object>) obj);
                // Groups by heroId in file order: entries for heroes 105, 106, 105 give 105 two
                // skins and 106 one. A null heroId fails unboxing, and the parse returns false.
                List<SkinInfo> heroSkins = newSkinsById.get(info.heroId);
                if (heroSkins == null) {
                    heroSkins = new ArrayList<>();
                    newSkinsById.put(info.heroId, heroSkins);
                }
                heroSkins.add(info);
                newSkinList.add(info);
            }

            skinsByHeroId = newSkinsById;
            skinList = newSkinList;
            return true;
        } catch (Exception e) {
            Logger.e("HeroInfoManager", e.getMessage());
        }

        return false;
    }

    /**
     * Returns a copy, and an empty list rather than null when the hero has no skins.
     */
    public List<SkinInfo> getSkinsForHero(int heroId) {
        List<SkinInfo> skins = skinsByHeroId.get(heroId);
        List<SkinInfo> result = new ArrayList<>();
        if (null != skins) {
            result.addAll(skins);
        }
        return result;
    }
}
