/*
 * Holds one equipment attribute as an id string and an integer amount, read by Gson from the "id"
 * and "value" keys.
 */
package com.tencent.tgp.wzry.equipemulator;

import com.google.gson.annotations.SerializedName;

public class EquipAttrInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("value")
    public int value;

    /**
     * Gson uses this no-argument constructor when it builds objects from JSON.
     */
    public EquipAttrInfo() {
    }

    public EquipAttrInfo(String id, int value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return "EquipAttrInfo[id:" + id + " value:" + value + "]";
    }
}
