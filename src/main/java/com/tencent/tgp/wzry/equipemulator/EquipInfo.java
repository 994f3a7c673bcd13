/*
 * Plain data record for one equipment entry, filled by Gson from the item list JSON; each
 * annotation names the JSON key for its field.
 */
package com.tencent.tgp.wzry.equipemulator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EquipInfo {
    @SerializedName("item_name")
    public String name;

    @SerializedName("item_id")
    public int id;

    @SerializedName("price")
    public int price;

    @SerializedName("item_type")
    public int type;

    @SerializedName("des")
    public String description;

    @SerializedName("tree")
    public int[] tree;

    @SerializedName("deslist")
    public List<EquipAttrInfo> descList;

    @Override
    public String toString() {
        // The text covers every field except tree; descList prints through the toString of the
        // list and its elements.
        StringBuilder builder = new StringBuilder();
        builder.append("EquipInfo[");

        builder.append(" id:").append(id);
        builder.append(" name:").append(name);
        builder.append(" price:").append(price);
        builder.append(" type:").append(type);
        builder.append(" des:").append(description);
        builder.append(" desList:").append(descList);
        builder.append("]");
        return builder.toString();
    }
}
