/*
 * Fetches a player's area info from the honor data proxy with a batch basic-info request and turns
 * the reply into an AreaInfoResult. The overridden hooks fix the command pair, cast the untyped
 * parameter to AreaInfoRequest, and hand off to the typed buildRequest, parseResponse and
 * buildKey. The request carries a whole list of user ids, but both the parsed result and the cache
 * key use only the first entry.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.GetBasicInfoBatchReq;
import com.tencent.protocol.honordataproxy.GetBasicInfoBatchRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

/**
 * Every hook casts its Object parameter to AreaInfoRequest, so passing any other type throws
 * ClassCastException.
 */
public class AreaInfoProto extends CachedRequest {

    public static class AreaInfoRequest {
        /**
         * Sent as-is in user_id_list; only element 0 feeds the cache key.
         */
        public List<UserId> userIds;

        public AreaInfoRequest(List<UserId> userIds) {
            this.userIds = userIds;
        }
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_BASIC_INFO_BATCH.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((AreaInfoRequest) param);
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message data) {
        return parseResponse((AreaInfoRequest) param, data);
    }

    @Override
    protected String getCacheKey(Object param) {
        return buildKey((AreaInfoRequest) param);
    }


    protected byte[] buildRequest(AreaInfoRequest param) {
        GetBasicInfoBatchReq.Builder builder = new GetBasicInfoBatchReq.Builder();
        builder.user_id_list(param.userIds);

        return builder.build().toByteArray();
    }

    /**
     * Returns null when decoding throws, so callers must handle a null result as well as a nonzero
     * result code.
     */
    protected AreaInfoResult parseResponse(AreaInfoRequest param,
                                           Message data) {
        try {
            AreaInfoResult result = new AreaInfoResult();
            GetBasicInfoBatchRsp rsp = WireProvider.getWire().parseFrom(data.payload,
                    GetBasicInfoBatchRsp.class);
            // A missing reply or missing result code is reported as -4 with a fixed error message,
            // not as a server code.
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;
            }

            logError(String.format("[onMessage] errorCode = %s, result = %s"
                    , rsp.result, result));

            // Any server code other than 0 or E_NO_DATA is copied into the result and parsing
            // stops there; E_NO_DATA falls through like success.
            if (rsp.result != 0 && rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                result.result = rsp.result;
                return result;
            }

            if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {

            }
            // With no entries the result goes back without areaInfo, and result.result is not
            // assigned on this path.
            if (rsp.basic_info_list == null || rsp.basic_info_list.size() == 0) {
                logError(String.format("[onMessage] rsp.area_info = null or size = 0 while result = 0"));
                return result;

            }
            // Only the first basic-info entry is read, even when the reply holds one entry per
            // requested user.
            result.areaInfo = rsp.basic_info_list.get(0).area_info;
            result.result = 0;

            return result;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    protected String buildKey(AreaInfoRequest request) {
        // An empty or null id list gives a null key; otherwise the key is
        // "BattleGetAreaInfoProto-" plus command, subcommand and the first user's key, so two
        // requests sharing a first user share a key.
        return ListUtils.isEmpty(request.userIds) ? null : String.format("BattleGetAreaInfoProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.userIdToKey(request.userIds.get(0)));
    }

    public static class AreaInfoResult extends ProtocolResult {
        public AreaInfo areaInfo;

    }


}
