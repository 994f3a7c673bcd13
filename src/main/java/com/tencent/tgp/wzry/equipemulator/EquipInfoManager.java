/*
 * Process-wide loader of the equipment catalogue, built on HttpInfoLoader. It supplies the item
 * list URL and parses the response into a list plus an id-keyed SparseArray. Other classes read
 * entries by id or by type from this shared state.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.common.log.Logger;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.find.Hero.base.HttpInfoLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EquipInfoManager extends HttpInfoLoader{
    /**
     * volatile together with the double check below makes the single instance visible, fully
     * built, to every thread.
     */
    private static volatile EquipInfoManager instance;
    private SparseArray<EquipInfo> equipById = new SparseArray<>();
    private List<EquipInfo> equipList;

    public static EquipInfoManager getInstance() {
        if (instance == null) {
            synchronized (EquipInfoManager.class) {
                if (instance == null) {
                    instance = new EquipInfoManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String buildUrl() {
        return UrlBuilder.getItemListUrl();
    }

    @Override
    protected boolean parseJson(String jsonStr) {
        if (jsonStr != null) {
            // Emptied before parsing, so after a failed parse, id lookups find nothing until the
            // next successful load.
            equipById.clear();
            try {
                Type type = new TypeToken<List<EquipInfo>>() {}.getType();
                equipList = new Gson().fromJson(jsonStr, type);
                if (equipList != null && equipList.size() > 0) {
                    for (EquipInfo equip : equipList) {
                        equipById.put(equip.id, equip);
                    }
                }
                // An empty JSON array still counts as success; only a null result or an exception
                // returns false.
                return equipList != null;
            } catch (Exception e) {
                Logger.error("EquipInfoManager", e.getMessage());
            }
        }
        return false;
    }

    public EquipInfo getEquipById(int itemid) {
        // null for an id absent from the last parsed list.
        return equipById.get(itemid);
    }

    public List getEquipListByType(int type) {
        List<EquipInfo> list;
        // Type 0 returns the shared list itself, which is null before the first load. Other types
        // get a new list, empty if nothing is loaded. Example: items of types 1, 2 and 2 with type
        // 2 give two entries.
        if(type == 0) {
            list = equipList;
        }else {
            list = new ArrayList<>();
            if(equipList != null && equipList.size() > 0) {
                for(EquipInfo equip : equipList) {
                    if(type == equip.type) {
                        list.add(equip);
                    }
                }
            }
        }
        return list;
    }
}
