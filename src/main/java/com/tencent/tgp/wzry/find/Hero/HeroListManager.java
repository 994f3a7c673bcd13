/*
 * Lazily created singleton that downloads the hero list as a JSON array and keeps each entry as a
 * HeroSummary, indexed by id, by name and in list order, along with the distinct tag1 values.
 * buildUrl and parseJson are the hooks it supplies to the inherited HttpInfoLoader, and the
 * getters read whatever the last parse left behind. The id index, the list and the tag list are
 * static, so every caller shares them.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.util.SparseArray;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.wzry.find.Hero.base.HttpInfoLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 英雄信息
 */
public class HeroListManager extends HttpInfoLoader {
    /**
     * Keyed by name; a later entry with the same name replaces the earlier one.
     */
    private Map<String, HeroSummary> heroesByName = new HashMap<>();
    private static SparseArray<HeroSummary> heroesById = new SparseArray<>();
    private static ArrayList<HeroSummary> heroList = new ArrayList<>();
    private static ArrayList<String> heroNames = new ArrayList<>();

    private static class InstanceHolder {

        private static final HeroListManager INSTANCE = new HeroListManager();
    }

    public static HeroListManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String buildUrl() {
        return DebugConfig.rewriteUrl("http://static.example/upload/pvp_hero/hero_list.js");
    }

    @Override
    protected boolean parseJson(String jsonData) {
        if (jsonData == null) {
            return false;
        }
        // These are cleared before parsing, so a parse that fails partway leaves them holding only
        // the entries read before the failure.
        heroesById.clear();
        heroList.clear();
        heroNames.clear();
        HashSet<String> tags = new HashSet<>();
        try {
            JSONArray array = new JSONArray(jsonData);
            List<Object> listData = JsonMapUtil.toList(array);
            if (listData == null) {
                return false;
            }

            for (Object obj : listData) {
                HeroSummary info = new HeroSummary();
                info.fillFromMap((Map<String, Object>) obj);
                // info.id is unboxed to int here, so an entry whose id is null throws, lands in
                // the catch below and fails the whole parse.
                heroesById.put(info.id, info);
                heroesByName.put((info.name), info);
                heroList.add(info);
                tags.add(info.tag1);
            }
            // Distinct tag1 values in HashSet order; heroes that share a tag1 contribute it once.
            heroNames = new ArrayList<>(tags);
            return true;
        } catch (Exception e) {
            Logger.e("HeroInfoManager", e.getMessage());
        }

        return false;
    }

    public List<HeroSummary> getHeroes() {
        return new ArrayList<>(heroList);
    }

    public List<String> getHeroNames() {
        return new ArrayList<>(heroNames);
    }

    /**
     * Keeps the order of ids and skips ids with no loaded hero, so ids 5, 99, 2 with 99 unknown
     * give the heroes for 5 and then 2; a null ids list gives null.
     */
    public List<HeroSummary> getHeroesByIds(List<Integer> ids) {
        if (heroesById == null || ids == null) {
            return null;
        }
        List<HeroSummary> selectHeroes = new ArrayList<>();
        for (Integer id : ids) {
            HeroSummary heroInfo = heroesById.get(id);
            if (heroInfo != null) {
                selectHeroes.add(heroInfo);
            }
        }
        return selectHeroes;
    }
    public HeroSummary getHero(int id) {
        return heroesById.get(id);
    }

    public HeroSummary parseResponse(String data) {
        return heroesByName.get(data);
    }



}
