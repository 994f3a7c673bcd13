/*
 * Fetches a paged equipment ranking from the hero-info service. EquipRankParams feeds
 * buildRequest, which encodes an EquipRankReq, and parseResponse turns the EquipRankRsp into an
 * EquipRankResult. The CachedRequest base reaches both through the Object-typed overrides, which
 * only cast and delegate. The cache key for a request is the same string as its log tag, so every
 * params field that changes the answer is part of the key.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.EquipRankDataItem;
import com.tencent.protocol.honordataproxy.EquipRankReq;
import com.tencent.protocol.honordataproxy.EquipRankRsp;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.protocol.honordataproxy.time_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.ArrayList;

public class EquipRankProto extends CachedRequest {

    /**
     * Inputs for one page of the ranking: offset and count select the slice, and heroId is
     * optional.
     */
    public static class EquipRankParams {
        public time_type timeType;
        public Integer heroId;
        public int offset;
        public int count;

        public EquipRankParams(time_type timeType, Integer heroId, int offset, int count) {
            this.timeType = timeType;
            this.heroId = heroId;
            this.offset = offset;
            this.count = count;
        }
    }

    public static class EquipRankResult extends ProtocolResult {
        public int total;
        public ArrayList<EquipRankDataItem> items;
    }

    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_EQUIP_RANK.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object para) {
        return buildRequest((EquipRankParams) para);
    }

    @Override
    protected ProtocolResult parseResponse(Object para, Message message) {
        return parseResponse((EquipRankParams) para, message);
    }

    @Override
    protected String getCacheKey(Object para) {
        return buildLogTag((EquipRankParams) para);
    }

    protected byte[] buildRequest(EquipRankParams para) {
        EquipRankReq.Builder req = new EquipRankReq.Builder();


        req.offset(para.offset);
        req.count(para.count);
        // hero_id is written only for a non-null heroId; otherwise that field stays unset in the
        // request.
        if (para.heroId != null) {
            req.hero_id(para.heroId);
        }

        req.time(para.timeType);

        return req.build().toByteArray();
    }

    protected EquipRankResult parseResponse(EquipRankParams param, Message message) {
        EquipRankResult result = new EquipRankResult();
        try {
            EquipRankRsp resp = WireProvider.getWire().parseFrom(message.payload, EquipRankRsp.class);
            // A payload that parses to nothing, or a response without a result code, becomes code
            // -4 with a generic service error message.
            if (resp == null || resp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
            } else {
                // Result codes 0 and 1 both count as success and are reported to callers as 0. The
                // rank list is copied into a new ArrayList, and a missing total becomes 0. Any
                // other code is passed through unchanged.
                if (resp.result == 0 || resp.result == 1) {
                    result.items = new ArrayList<EquipRankDataItem>(resp.rank_list);
                    result.total = Wire.get(resp.total, 0);
                    result.result = 0;
                } else {
                    result.result = resp.result;
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return result;
    }

    /**
     * Doubles as the cache key, and a null heroId is written as 0. For example, heroId null,
     * offset 0 and count 10 give EquipRankProto-<cmd>-<subcmd>-0-<time value>-0-10.
     */
    protected String buildLogTag(EquipRankParams para) {
        StringBuilder sb = new StringBuilder();
        sb.append("EquipRankProto-")
                .append(getCmd())
                .append("-")
                .append(getSubCmd())
                .append("-")
                .append((para.heroId != null ? para.heroId : 0))
                .append("-")
                .append(para.timeType.getValue())
                .append("-")
                .append(para.offset)
                .append("-")
                .append(para.count);
        return sb.toString();
    }
}
