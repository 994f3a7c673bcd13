/*
 * One special topic as parsed by Gson; the JSON keys update_time and image_url map to publishTime
 * and headerUrl.
 */
package com.tencent.tgp.wzry.fragment.video;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;

public class SpecialInfo implements NonProguard
{

    public static final int TYPE_ALL = 0;
    public int id;
    public String name;
    @SerializedName("update_time")
    public long publishTime;
    @SerializedName("image_url")
    public String headerUrl;
    /**
     * Set to HERO for topics picked through the hero category filter; isHero is false for null
     * input or any other type.
     */
    public String type;
    public static final String HERO = "hero";

    public static boolean isHero(SpecialInfo specialInfo) {
        return specialInfo != null && HERO.equals(specialInfo.type);
    }

    @Override
    public String toString()
    {
        return "SpecialInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
