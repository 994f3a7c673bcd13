/*
 * Holds one skin entry's flags, ids and names copied from a JSON-derived map, and tells whether
 * the skin is its hero's default skin.
 */
package com.tencent.tgp.wzry.find.Hero;

import com.tencent.tgp.util.JsonUtil;

import java.util.Map;

/**
 * 皮肤信息
 */
public class SkinInfo {
    public Integer showAdmin;
    public Integer showShop;
    public Integer skinId;
    public Integer heroId;
    public String heroName;
    public String skinName;

    /**
     * 从一个通过JSON转化得到的map里面读取数据
     * 这里不做数据的有效性检测
     */
    public boolean fillFromMap(Map<String, Object> map) {
        showAdmin = JsonUtil.getInteger(map, "show_admin");
        showShop = JsonUtil.getInteger(map, "show_shop");
        skinId = JsonUtil.getInteger(map, "skin_id");
        heroId = JsonUtil.getInteger(map, "hero_id");
        heroName = JsonUtil.getString(map, "hero_name");
        skinName = JsonUtil.getString(map, "skin_name");
        return true;
    }

    /**
     * 是否是默认皮肤
     * @return 是否是默认皮肤
     */
    public boolean isDefaultSkin() {
        // The null check avoids unboxing a null skinId; skinId 0 gives true, while null or 3 give
        // false.
        return this.skinId != null && this.skinId == 0;
    }
}
