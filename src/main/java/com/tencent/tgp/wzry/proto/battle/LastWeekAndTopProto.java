/*
 * Fetches a player's top info and last-week battle summary from the honor data proxy. A
 * LastWeekAndTopRequest chooses owner or other access and places the target user; buildRequest
 * copies its fields into the proto, parseResponse copies both reply blocks, and buildKey forms the
 * cache key. Decoding errors are logged and a partial result is returned rather than null.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetTopAndLastWeekInfoReq;
import com.tencent.protocol.honordataproxy.GetTopAndLastWeekInfoRsp;
import com.tencent.protocol.honordataproxy.LastWeekBattle;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.TopInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

/**
 * 上周对局与 Top 信息
 */
public class LastWeekAndTopProto extends CachedRequest {

    /**
     * In owner mode the given id is the target userId; otherwise it goes to clientUserId and
     * userId becomes the local player's own id.
     */
    public static class  LastWeekAndTopRequest {
        public UserId userId;
        public UserId clientUserId;
        /**
         * Always overwritten by the constructor; the initializer only documents the other-access
         * default.
         */
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();

        public  LastWeekAndTopRequest(UserId userId, boolean isLookupByQuickGroup) {
            // 用户查看自己的详情、还是查看别人的详情
            accessType = isLookupByQuickGroup ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
            if (isLookupByQuickGroup) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }
        }

    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_TOP_AND_LAST_WEEK.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((LastWeekAndTopRequest) param);
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message data) {
        return parseResponse((LastWeekAndTopRequest) param, data);
    }

    @Override
    protected String getCacheKey(Object param) {

        return buildKey((LastWeekAndTopRequest) param);
    }

    /**
     * clientUserId is null in owner mode and is passed to the builder that way.
     */
    protected byte[] buildRequest(LastWeekAndTopRequest param) {
        GetTopAndLastWeekInfoReq.Builder builder = new GetTopAndLastWeekInfoReq.Builder();
        builder.user_id(param.userId);
        builder.client_user_id(param.clientUserId);
        builder.access_type(param.accessType);

        return builder.build().toByteArray();
    }

    /**
     * Never returns null; if parseFrom throws, the exception is logged and the result comes back
     * with only the fields already set.
     */
    protected LastWeekAndTopResult parseResponse(LastWeekAndTopRequest param,
                                            Message data) {
        LastWeekAndTopResult result = new LastWeekAndTopResult();
        try {
            GetTopAndLastWeekInfoRsp rsp = WireProvider.getWire().parseFrom(data.payload,
                    GetTopAndLastWeekInfoRsp.class);
            // A missing reply or result code is reported as -4 with a fixed error message.
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;

            }

            // Server codes other than 0 and E_NO_DATA are passed through and no data is copied.
            if (rsp.result != 0 && rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                result.result = rsp.result;
                return result;
            }

            // Set before the E_NO_DATA check, so both success and no-data return 0 to the caller.
            result.result = 0;

            if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                logError(String.format("[onMessage] errorCode = %s, result = %s"
                        , rsp.result, result));
            }
            // Both blocks are copied as received and may be null, most likely on an E_NO_DATA
            // reply.
            result.topInfo = rsp.top_info;
            result.lastWeekBattle = rsp.last_week_battle;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;



    }


    protected String buildKey(LastWeekAndTopRequest request) {
        // Combines the prefix, command, subcommand and the id key chosen from userId and
        // clientUserId, so owner and other lookups of the same player can map to different
        // entries.
        return String.format("BattleLastweekAndTopProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.pickUserIdKey(request.userId, request.clientUserId));
    }

    /**
     * 上周对局与 Top 结果
     */
    public static class LastWeekAndTopResult extends ProtocolResult{
        public TopInfo topInfo;
        public LastWeekBattle lastWeekBattle;
    }

}
