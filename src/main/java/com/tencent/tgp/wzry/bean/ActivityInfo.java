/*
 * Gson-mapped record for one activity returned by a protocol call: ids, title, summary, dates,
 * cover, tag type, attention count, prize list, state and link. SerializedName maps JSON keys that
 * differ from the field names. Unannotated fields such as title, summary, attention, state and url
 * bind to keys with their own names.
 */
package com.tencent.tgp.wzry.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

/**
 * 活动信息
 */

public class ActivityInfo extends ProtocolResult implements NonProguard {

        /**
         * Expected values of tagType. A response without canal_tag leaves tagType at the int
         * default 0, which matches none of these.
         */
        public static final int TAG_TYPE_EXCLUSIVE = 1;
        public static final int TAG_TYPE_OFFICIAL = 2;
        public static final int TAG_TYPE_CORPERATION = 3;

        /**
         * Expected values of state. An absent state key likewise leaves 0, outside this range.
         */
        public static final int STATE_INIT = 1;
        public static final int STATE_ONGOING = 2;
        public static final int STATE_ENDS = 3;
        /**
         * id and actId come from separate keys, id and client_activity_id, and are kept as
         * distinct strings.
         */
        @SerializedName(value = "id")
        public String id;
        @SerializedName(value = "client_activity_id")
        public String actId;
        @SerializedName(value = "opt_id")
        public String optId;
        @SerializedName(value = "client_page_id")
        public String pageId;
        public String title;
        public String summary;
        /**
         * 活动开始时间
         */
        @SerializedName(value = "begin_date")
        public String startDate;
        /**
         * 活动结束时间
         */
        @SerializedName(value = "end_date")
        public String endDate;
        /**
         * 活动封面
         */
        @SerializedName(value = "image_url")
        public String coverUrl;


        /**
         * 评论信息
         */
        @SerializedName(value = "comment_info")
        public String commentInfo;
        /**
         * 专享标签种类
         */
        @SerializedName(value = "canal_tag")
        public int tagType;

        /**
         *
         * 关注人数
         */
        public int attention;
        /**
         *
         * 奖品信息
         */
        @SerializedName(value = "prizes")
        public List<GoodsInfo> goodsInfo;
        /**
         * 状态信息
         */
        @SerializedName(value = "state_str")
        public String stateStr;
        /**
         * 状态，取值见 STATE_INIT、STATE_ONGOING、STATE_ENDS
         */
        public int state;

        /**
         * 活动链接
         */
        public String url;

}
