/*
 * Fetches a user's recent performance with one champion from the rank service.
 * RecentPerformanceParams pairs a UserId with a champion id. buildRequest sends the area id, the
 * game token as openid and the champion id. parseResponse turns the GetRecentPerformanceRsp into a
 * RecentPerformanceResult that tells a real answer apart from a no-data answer. The base
 * CachedRequest reaches both through the Object-typed overrides and keys its cache with
 * buildLogTag.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.GetRecentPerformanceReq;
import com.tencent.protocol.mpvprank.GetRecentPerformanceRsp;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_retcode_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

public class RecentPerformanceProto extends CachedRequest {

    public static class RecentPerformanceParams {
        public UserId userId;
        public int championId;

        public RecentPerformanceParams(UserId userId, int championId) {
            this.userId = userId;
            this.championId = championId;
        }
    }

    public static class RecentPerformanceResult extends ProtocolResult {
        /**
         * Set only when the server answers RET_NO_DATA; response is then null while result is
         * still 0.
         */
        public boolean isEmpty = false;
        public GetRecentPerformanceRsp response;
    }

    @Override
    public int getCmd() {
        return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_rank_subcmd_type.SUBCMD_GET_RECENT_PERFORMANCE.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object para) {
        return buildRequest((RecentPerformanceParams) para);
    }

    @Override
    protected ProtocolResult parseResponse(Object para, Message msg) {
        return parseResponse((RecentPerformanceParams) para, msg);
    }

    @Override
    protected String getCacheKey(Object para) {
        return buildLogTag((RecentPerformanceParams) para);
    }

    protected byte[] buildRequest(RecentPerformanceParams para) {
        GetRecentPerformanceReq.Builder req = new GetRecentPerformanceReq.Builder();
        UserId userId = para.userId;
        req.area_id(userId.area_id);
        // Without a game token the openid field is left unset and only a warning is logged; the
        // request is still encoded.
        if (userId.game_token != null) {
            req.openid(userId.game_token.utf8());
        } else {
            Logger.warn(getClass().getName(), "para.game_token不应该为null");
        }

        req.champion_id(para.championId);

        return req.build().toByteArray();
    }

    protected RecentPerformanceResult parseResponse(RecentPerformanceParams param, Message message) {
        RecentPerformanceResult result = null;
        try {
            result = new RecentPerformanceResult();

            GetRecentPerformanceRsp resp = WireProvider.getWire()
                    .parseFrom(message.payload, GetRecentPerformanceRsp.class);
            if (resp == null || resp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
            } else {
                // RET_REQ_SUCC and RET_NO_DATA both yield result 0. Only RET_REQ_SUCC stores the
                // response, while RET_NO_DATA sets isEmpty instead, so a result of 0 alone does
                // not mean response is present.
                if (resp.result == mpvp_rank_retcode_type.RET_REQ_SUCC.getValue()
                        || resp.result == mpvp_rank_retcode_type.RET_NO_DATA.getValue()) {
                    if (resp.result == mpvp_rank_retcode_type.RET_NO_DATA.getValue()) {
                        logError("[onMessage] empty:");
                        result.isEmpty = true;
                    } else {
                        result.response = resp;
                    }
                    result.result = 0;
                } else {
                    result.result = resp.result;
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            // On any exception the method returns null instead of a result object.
            result = null;
        }

        return result;
    }

    /**
     * The key combines the user key and the champion id, so each user and champion pair is cached
     * separately; champion 105 makes the key end in -105.
     */
    protected String buildLogTag(RecentPerformanceParams para) {
        return String.format("BattleRecentPerformanceProto-%d-%d-%s-%d",
                getCmd(),
                getSubCmd(),
                BattleProxyUtil.userIdToKey(para.userId),
                para.championId);
    }
}
