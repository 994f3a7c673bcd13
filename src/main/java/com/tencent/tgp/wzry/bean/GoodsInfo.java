/*
 * One prize entry of an activity, bound by Gson from the prize_id, prize_name, prize_num and
 * prize_img keys. num stays 0 when its key is absent.
 */
package com.tencent.tgp.wzry.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;

public class GoodsInfo implements NonProguard {
        @SerializedName(value = "prize_id")
        public String id;
        @SerializedName(value = "prize_name")
        public String name;
        @SerializedName(value = "prize_num")
        public int num;
        @SerializedName(value = "prize_img")
        public String url;

}
