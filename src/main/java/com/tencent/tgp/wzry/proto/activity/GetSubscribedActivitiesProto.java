/*
 * Loads the user's subscribed activities page by page over the socket protocol, with the first
 * page cached. encodeRequest sends count, userId, the fixed game id and the paging offset.
 * parseResponse turns each returned element's embedded JSON into an ActivityInfo through Gson and
 * wraps the list in the same ActivityListData used by the HTTP activity list. The reply's offset
 * can be sent back as the next request's offset, and because getCacheKey returns null for any
 * non-null offset, only the first page is cached.
 */
package com.tencent.tgp.wzry.proto.activity;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.google.gson.Gson;
import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mtgp_common.mtgp_game_id;
import com.tencent.protocol.subscribe.ElementItem;
import com.tencent.protocol.subscribe.GetCommonSubscribeListReq;
import com.tencent.protocol.subscribe.GetCommonSubscribeListRsp;
import com.tencent.protocol.subscribe.mtgp_subscribe_cmd_types;
import com.tencent.protocol.subscribe.mtgp_subscribe_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.wzry.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class GetSubscribedActivitiesProto extends CacheProtocol<GetSubscribedActivitiesProto.SubscribedActivitiesReq, GetActivityListProto.ActivityListData> {
    /**
     * One Gson instance is reused for every element's JSON.
     */
    private Gson gson = new Gson();

    public GetSubscribedActivitiesProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Only the first page (no offset) gets a cache key
    @Override
    protected String getCacheKey(SubscribedActivitiesReq param) {
        // Example: cmd 0x1234, subcmd 0x5, userId "u1" and count 10 give the key "1234_05_0_u1_10".
        // The key holds userId and count, so each user and page size has its own entry.
        return param.offset == null ? String.format("%04x_%02x_0_%s_%d", this.getCmd(), this.getSubCmd(), param.userId, param.count) : null;
    }

    @Override
    public int getCmd() {
        return mtgp_subscribe_cmd_types.CMD_ACTIVE_SUBSCRIBE.getValue();
    }

    @Override
    public int getSubCmd() {
        return mtgp_subscribe_subcmd_types.SUBCMD_COMMON_GET_SUBSCRIBE_LIST.getValue();
    }

    @Override
    protected byte[] encodeRequest(SubscribedActivitiesReq param) {
        GetCommonSubscribeListReq.Builder builder = new GetCommonSubscribeListReq.Builder();
        builder.count = param.count;
        builder.game_id = mtgp_game_id.MTGP_GAME_ID_WZRY.getValue();
        builder.user_id = param.userId;
        // A null offset here is what lets getCacheKey produce a key.
        builder.offset = param.offset;
        return builder.build().toByteArray();
    }

    @Override
    protected GetActivityListProto.ActivityListData parseResponse(SubscribedActivitiesReq param, Message transferData) {
        GetActivityListProto.ActivityListData rspData = new GetActivityListProto.ActivityListData();
        try {
            GetCommonSubscribeListRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, GetCommonSubscribeListRsp.class);
            if (rsp != null && rsp.result != null) {
                rspData.result = rsp.result;
            }
            if (rspData.result == 0) {
                // Kept as received so the caller can ask for the next page with it.
                rspData.offset = rsp.offset;
                // A missing element list becomes the protobuf default, so the loop below never
                // iterates over null.
                List<ElementItem> list = Wire.get(rsp.element_list, GetCommonSubscribeListRsp.DEFAULT_ELEMENT_LIST);
                List<ActivityInfo> data = new ArrayList<>();
                for (ElementItem eitem : list) {
                    ActivityInfo activityInfo = toActivityInfo(eitem);
                    // Elements with missing, empty or unparseable JSON are dropped, so the list
                    // can be shorter than the reply.
                    if (activityInfo != null) {
                        // Every kept item gets attention 1 and, as its state string, its
                        // element_status bytes decoded as UTF-8.
                        activityInfo.attention = 1;
                        activityInfo.stateStr = Wire.get(eitem.element_status, ElementItem.DEFAULT_ELEMENT_STATUS).utf8();
                        data.add(activityInfo);
                    }
                }
                rspData.activities = data;
            }
        } catch (Throwable tr) {
            // Any Throwable while decoding is logged and the partly filled data is returned, so
            // callers must check result and may find activities still null.
            Logger.error("GetSubscribledActivities", "", tr);
        }
        return rspData;
    }

    /**
     * Returns null for a null element, for empty JSON (a missing field counts as the protobuf
     * default) or for JSON that Gson rejects, logging only that last case.
     */
    private ActivityInfo toActivityInfo(ElementItem element) {
        if (element == null) {
            return null;
        }
        String json = Wire.get(element.element_json, ElementItem.DEFAULT_ELEMENT_JSON).utf8();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, ActivityInfo.class);
        } catch (Throwable tr) {
            Logger.error("GetSubscribledActivities", "", tr);
            return null;
        }
    }

    /**
     * Leave offset null to ask for the first page; count sets the page size and is part of the
     * cache key.
     */
    public static final class SubscribedActivitiesReq {
        public String userId;
        public ByteString offset;
        public int count;

        public SubscribedActivitiesReq() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
