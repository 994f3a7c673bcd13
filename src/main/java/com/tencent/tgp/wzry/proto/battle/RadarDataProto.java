/*
 * Fetches a player's radar data from the honor data proxy and wraps it in RadarDataResult. A
 * RadarDataRequest fixes the access type and which slot holds the target user, buildRequest
 * serializes those three fields, parseResponse maps the reply, and buildKey derives the cache key
 * from both ids. Unlike the assets and last-week protocols, the typed parser returns null when
 * decoding throws.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetRadarDataReq;
import com.tencent.protocol.honordataproxy.GetRadarDataRsp;
import com.tencent.protocol.honordataproxy.RadarData;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

/**
 * 雷达
 */
public class RadarDataProto extends CachedRequest {


    /**
     * Owner mode keeps the target in userId; other mode moves it to clientUserId and fills userId
     * with the local player's own id.
     */
    public static class RadarDataRequest {
        public UserId userId;
        public UserId clientUserId;
        /**
         * Replaced in the constructor in both branches.
         */
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER .getValue();

        public RadarDataRequest(UserId userId, boolean isLookupByQuickGroup) {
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
        return honor_data_proxy_subcmd_types.SUBCMD_GET_RADAR_DATA.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((RadarDataRequest) param);
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message data) {
        return parseResponse((RadarDataRequest) param, data);
    }

    @Override
    protected String getCacheKey(Object param) {

        return buildKey((RadarDataRequest) param);
    }

    protected byte[] buildRequest(RadarDataRequest param) {
        GetRadarDataReq.Builder builder = new GetRadarDataReq.Builder();
        builder.user_id(param.userId);
        builder.client_user_id(param.clientUserId);
        builder.access_type(param.accessType);

        return builder.build().toByteArray();
    }

    /**
     * Callers must check for null, returned after an exception is logged, as well as for a nonzero
     * result code.
     */
    protected RadarDataResult parseResponse(RadarDataRequest param,
                                            Message data) {
        try {
            RadarDataResult result = new RadarDataResult();
            GetRadarDataRsp rsp = WireProvider.getWire().parseFrom(data.payload,
                    GetRadarDataRsp.class);
            // Missing reply or result code yields -4 and a fixed error message.
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;

            }

            // Codes other than 0 and E_NO_DATA are copied and returned without radar data.
            if (rsp.result != 0 && rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                result.result = rsp.result;
                return result;
            }

            if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                logError(String.format("[onMessage] errorCode = %s, result = %s"
                        , rsp.result, result));
            }
            // E_NO_DATA is logged above but still reported as 0, so radarData may be null on a
            // successful result.
            result.result = 0;

            if (rsp.radar_data != null) {
                result.radarData = rsp.radar_data;
            }

            return result;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    protected String buildKey(RadarDataRequest request) {
        // Key format is "BattleAbilityProto-<cmd>-<subcmd>-<user key>", where the user key comes
        // from pickUserIdKey over both ids.
        return String.format("BattleAbilityProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.pickUserIdKey(request.userId, request.clientUserId));
    }


    /**
     * radarData holds the proto object exactly as received and is null when the reply had none.
     */
    public static class RadarDataResult extends ProtocolResult {
        public RadarData radarData;

    }


}
