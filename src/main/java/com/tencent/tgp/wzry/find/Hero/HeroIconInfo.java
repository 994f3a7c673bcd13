/*
 * Holds an id, icon and icon version copied from one JSON-derived map by fillFromMap, which always
 * reports true; RuneListManager builds one per rune entry.
 */
package com.tencent.tgp.wzry.find.Hero;

import com.tencent.tgp.util.JsonUtil;

import java.util.Map;

/**
 *
 * 图标信息
 */
public class HeroIconInfo {
    public Integer id;
    public String icon;
    public String iconVer;

    /**
     * 从一个通过JSON转化得到的map里面读取数据
     * 这里不做数据的有效性检测
     */
    public boolean fillFromMap(Map<String, Object> map) {
        id = JsonUtil.getInteger(map, "id");
        icon = JsonUtil.getString(map, "icon");
        this.iconVer = JsonUtil.getString(map, "iconVer");
        return true;
    }
}
