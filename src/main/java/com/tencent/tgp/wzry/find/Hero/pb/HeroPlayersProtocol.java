/*
 * Builds the hero-players request for the hero info command and turns the server reply into a
 * HeroPlayersResult. encodeRequest packs the user, hero and list type from a HeroPlayersParam into
 * a HeroPlayersReq. parseResponse decodes the payload with Wire and maps the server code into
 * result, errMsg and heroList. getCacheKey derives a string from the same param through formatKey.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.HeroDataItem;
import com.tencent.protocol.honordataproxy.HeroPlayersReq;
import com.tencent.protocol.honordataproxy.HeroPlayersRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

public class HeroPlayersProtocol extends HeroProtocolBase<HeroPlayersProtocol.HeroPlayersParam, HeroPlayersProtocol.HeroPlayersResult> {
    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_HERO_PLAYERS.getValue();
    }

    @Override
    protected byte[] encodeRequest(HeroPlayersParam param) {
        HeroPlayersReq.Builder req = new HeroPlayersReq.Builder();
        req.user_id(param.userId);
        req.hero_id(param.heroId);
        req.list_type(param.listType);
        return req.build().toByteArray();
    }

    @Override
    protected HeroPlayersResult parseResponse(HeroPlayersParam param, Message message) {
        HeroPlayersResult response = new HeroPlayersResult();

        try {
            // Any exception thrown here, such as one from a payload Wire cannot parse, is caught
            // below and only logged. The caller then gets a result whose result and errMsg were
            // not set in this method.
            HeroPlayersRsp rsp = WireProvider.getWire().parseFrom(message.payload, HeroPlayersRsp.class);
            // A reply with no result field is treated like no reply at all and reported as -4 with
            // a generic service error message.
            if (rsp != null && rsp.result != null) {
                // A nonzero server code is passed through unchanged, and heroList stays unset.
                if (rsp.result != 0) {
                    response.result = rsp.result;
                    response.errMsg = "拉取英雄TAG失败";
                } else {
                    response.result = 0;
                    response.heroList = rsp.hero_list;
                }
            } else {
                response.result = -4;
                response.errMsg = "服务异常";
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return response;
    }

    @Override
    protected String getCacheKey(HeroPlayersParam param) {
        return formatKey(param);
    }

    protected String formatKey(HeroPlayersParam param) {
        // The key joins cmd as four hex digits, subcmd as two, then the uuid's string form, area
        // id and hero id. For example, cmd 10, subcmd 3, uuid u, area 1 and hero 105 give
        // 000a_03_u_1_105. A null param yields an empty string.
        return param != null ? String.format("%04x_%02x_%s_%d_%d",
                getCmd(), getSubCmd(), param.userId.uuid, param.userId.area_id, param.heroId) : "";
    }

    public static class HeroPlayersParam {
        UserId userId;
        int heroId;
        int listType;

        public HeroPlayersParam(UserId userId, int heroId, int listType) {
            this.userId = userId;
            this.heroId = heroId;
            this.listType = listType;
        }
    }

    public static class HeroPlayersResult extends ProtocolResult {
        public List<HeroDataItem> heroList;
    }

}
