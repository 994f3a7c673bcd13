/*
 * Keeps two fixed, read-only tables keyed by attribute id string: a map from id to Chinese display
 * name and a list of ids whose values are shown as percentages. Both are filled once in the static
 * initializer and afterwards only read through getAttrName and isPercentAttr.
 */
package com.tencent.tgp.wzry.equipemulator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AttrNames {
    /**
     * Ids not in this table, such as 17, get null back from getAttrName. ConcurrentHashMap rejects
     * null keys, so getAttrName(null) throws instead of returning null.
     */
    private static ConcurrentHashMap<String, String> attrNameMap = new ConcurrentHashMap<>();
    /**
     * Ids listed here have their value divided by 100 and shown with a percent sign. A null id is
     * simply reported as not a percent attribute.
     */
    private static List<String> percentAttrIds;

    static {
        // 属性ID	属性中文
        // 1	物理攻击
        // 2	攻击速度
        // 3	暴击几率
        // 4	物理吸血
        // 5	法术强度
        // 6	冷却缩减
        // 7	法术攻击
        // 8	法力回复
        // 9	物理防御
        // 10	法术防御
        // 11	最大生命
        // 12	生命回复
        // 13	移动速度
        // 14	物理穿透
        // 15	法术穿透
        // 16	暴击效果
        // 18	法术吸血
        // 19	攻击范围
        // 20	最大韧性
        // 21	伤害减免
        attrNameMap.put("1", "物理攻击");
        attrNameMap.put("2", "攻击速度");
        attrNameMap.put("3", "暴击几率");
        attrNameMap.put("4", "物理吸血");
        attrNameMap.put("5", "法术强度");
        attrNameMap.put("6", "冷却缩减");
        attrNameMap.put("7", "法术攻击");
        attrNameMap.put("8", "法力回复");
        attrNameMap.put("9", "物理防御");
        attrNameMap.put("10", "法术防御");
        attrNameMap.put("11", "最大生命");
        attrNameMap.put("12", "生命回复");
        attrNameMap.put("13", "移动速度");
        attrNameMap.put("14", "物理穿透");
        attrNameMap.put("15", "法术穿透");
        attrNameMap.put("16", "暴击效果");
        attrNameMap.put("18", "法术吸血");
        attrNameMap.put("19", "攻击范围");
        attrNameMap.put("20", "最大韧性");
        attrNameMap.put("21", "伤害减免");

        percentAttrIds = new ArrayList<>();
        percentAttrIds.add("2");
        percentAttrIds.add("4");
        percentAttrIds.add("3");
        percentAttrIds.add("6");
        percentAttrIds.add("13");
        percentAttrIds.add("18");
        percentAttrIds.add("20");
        percentAttrIds.add("21");
    }

    /**
     * This is a linear scan of an eight-entry list, and the match is exact on the string, so "02"
     * is not "2".
     */
    public static boolean isPercentAttr(String id) {
        return percentAttrIds.contains(id);
    }

    public static String getAttrName(String id) {
        return attrNameMap.get(id);
    }
}
