/*
 * Requests the score ranking of users for one hero under the hero info command and converts the
 * reply into a HeroScoreRankResult. It runs through CachedRequest: encodeRequest packs the user
 * and hero into a HeroScoreRankReq, and parseResponse decodes the payload with Wire and fills
 * result, errMsg and rankUsers. getCacheKey provides the key built by formatKey.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.HeroScoreRankReq;
import com.tencent.protocol.honordataproxy.HeroScoreRankRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.UserItem;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;

public class HeroScoreRankProtocol extends CachedRequest<HeroScoreRankProtocol.HeroScoreRankParam, HeroScoreRankProtocol.HeroScoreRankResult> {
    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_HERO_SCORE_RANK.getValue();
    }

    @Override
    protected byte[] encodeRequest(HeroScoreRankParam param) {
        HeroScoreRankReq.Builder req = new HeroScoreRankReq.Builder();
        req.user_id(param.userId);
        req.hero_id(param.heroId);
        return req.build().toByteArray();
    }

    @Override
    protected HeroScoreRankResult parseResponse(HeroScoreRankParam param, Message message) {
        HeroScoreRankResult response = new HeroScoreRankResult();

        try {
            // Exceptions, such as one from a payload Wire cannot parse, are only logged, and the
            // returned result then has no result or errMsg set here.
            HeroScoreRankRsp rsp = WireProvider.getWire().parseFrom(message.payload, HeroScoreRankRsp.class);
            if (rsp != null && rsp.result != null) {
                // Any nonzero server code is reported as -4, the same code used for a missing
                // reply, so the server's own value is not kept. rankUsers stays unset.
                if (rsp.result != 0) {
                    response.result = -4;
                    response.errMsg = "拉取英雄TAG失败";
                } else {
                    response.result = 0;
                    response.rankUsers = rsp.rank_user;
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
    protected String getCacheKey(HeroScoreRankParam param) {
        return formatKey(param);
    }

    protected String formatKey(HeroScoreRankParam param) {
        // The key holds cmd in four hex digits, subcmd in two, then the uuid, area id and hero id,
        // so requests for the same user and hero share a key. A null param yields an empty string.
        return param != null ? String.format("%04x_%02x_%s_%d_%d",
                getCmd(), getSubCmd(), param.userId.uuid, param.userId.area_id, param.heroId) : "";
    }

    public static class HeroScoreRankParam {
        UserId userId;
        int heroId;

        public HeroScoreRankParam(UserId userId, int heroId) {
            this.userId = userId;
            this.heroId = heroId;
        }
    }

    public static class HeroScoreRankResult extends ProtocolResult {
        public List<UserItem> rankUsers;
    }

}
