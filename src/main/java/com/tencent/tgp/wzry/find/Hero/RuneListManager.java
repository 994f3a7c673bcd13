/*
 * Lazily created singleton that downloads the rune list as a JSON array and keeps each entry, read
 * as a HeroIconInfo, indexed by id and in list order. It supplies buildUrl and parseJson to the
 * inherited HttpInfoLoader, and getRune looks up the result. Both collections are static and
 * shared.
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
 * 符文信息
 */
public class RuneListManager extends HttpInfoLoader {
    private static SparseArray<HeroIconInfo> runesById = new SparseArray<>();
    private static ArrayList<HeroIconInfo> runeList = new ArrayList<>();

    private static class InstanceHolder {
        private static final RuneListManager INSTANCE = new RuneListManager();
    }

    public static RuneListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String buildUrl() {
        return DebugConfig.rewriteUrl("http://static.example/upload/pvp_hero/rune_list.js");
    }

    @Override
    protected boolean parseJson(String jsonData) {
        if (jsonData == null) {
            return false;
        }

        // Cleared before parsing, so a failure partway leaves only the entries read so far.
        runesById.clear();
        runeList.clear();
        try {
            JSONArray array = new JSONArray(jsonData);
            List<Object> listData = JsonMapUtil.toList(array);
            if (listData == null) {
                return false;
            }

            for (Object obj : listData) {
                HeroIconInfo info = new HeroIconInfo();
                info.fillFromMap((Map<String, Object>) obj);
                // A repeated id replaces the earlier entry here, but both entries stay in
                // runeList; a null id fails unboxing and ends the parse with false.
                runesById.put(info.id, info);
                runeList.add(info);
            }
            return true;
        } catch (Exception e) {
            Logger.e("HeroInfoManager", e.getMessage());
        }

        return false;
    }

    public HeroIconInfo getRune(int id) {
        return runesById.get(id);
    }
}
