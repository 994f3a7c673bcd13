/*
 * Fetches basic game info for a batch of uuids through the honor data proxy command and returns it
 * as a map from uuid string to GameInfo. The Object-typed overrides cast their argument to
 * BasicInfoRequest and hand off to typed overloads of the same names. buildRequest packs the uuid
 * list into a GetGameInfoBatchByUuidReq. parseResponse decodes the reply into a BasicInfoResult
 * and skips entries that cannot be keyed.
 */
package com.tencent.tgp.wzry.proto.basicinfo;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.GameInfoWithUuid;
import com.tencent.protocol.honordataproxy.GetGameInfoBatchByUuidReq;
import com.tencent.protocol.honordataproxy.GetGameInfoBatchByUuidRsp;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class BasicInfoProto extends CachedRequest {
    @Override
    protected ProtocolResult parseResponse(Object params, Message response) {
        // Any params that is not a BasicInfoRequest throws ClassCastException here, before the
        // typed overload runs; the other two overrides behave the same way.
        return parseResponse((BasicInfoRequest) params, response);
    }

    @Override
    protected byte[] encodeRequest(Object params) {
        return buildRequest((BasicInfoRequest) params);
    }

    @Override
    protected String getCacheKey(Object params) {
        return getCacheKey((BasicInfoRequest) params);
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_BASIC_INFO_BATCH_BY_UUID.getValue();
    }

    protected byte[] buildRequest(BasicInfoRequest params) {
        GetGameInfoBatchByUuidReq.Builder builder = new GetGameInfoBatchByUuidReq.Builder();
        // The uuids go out as raw ByteStrings, but the response keys them as decoded UTF-8
        // strings, so callers look results up by string.
        builder.uuid_list(params.uuids);
        return builder.build().toByteArray();
    }

    protected BasicInfoResult parseResponse(BasicInfoRequest params, Message response) {
        BasicInfoResult result = null;
        try {
            result = new BasicInfoResult();
            GetGameInfoBatchByUuidRsp rsp = WireProvider.getWire().parseFrom(response.payload, GetGameInfoBatchByUuidRsp.class);
            // A reply with no result code is reported as -4 with a service-error message, not as
            // null.
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;
            }
            logError(String.format("[onMessage] errorCode = %s, result = %s", rsp.result, result));
            // E_NO_DATA is handled like success. If the list is empty, the early return below
            // leaves result.result at the value a fresh BasicInfoResult holds, because it is not
            // set to 0 on that path.
            if (rsp.result.intValue() == 0 || rsp.result.intValue() == RESULT_CODE.E_NO_DATA.getValue()) {
                if (rsp.result.intValue() == RESULT_CODE.E_NO_DATA.getValue()) {
                    // nothing to do
                }
                if (rsp.basic_info_list == null || rsp.basic_info_list.size() == 0) {
                    logError(String.format("[onMessage] rsp.area_info = null or size = 0 while result = 0"));
                    return result;
                }
                for (GameInfoWithUuid info : rsp.basic_info_list) {
                    String uuid = ByteStringUtil.toUtf8String(info.uuid);
                    // Entries whose uuid decodes to empty, or whose basic_info is null, are
                    // dropped. If a uuid appears twice, the later entry overwrites the earlier one
                    // in the map.
                    if (!TextUtils.isEmpty(uuid) && info.basic_info != null) {
                        result.basicInfos.put(uuid, info.basic_info);
                    }
                }
                result.result = 0;
                return result;
            } else {
                // 服务返回错误
                result.result = rsp.result;
            }
        } catch (Exception e) {
            // A parse failure returns null instead of an error result, so callers must check for
            // null.
            Logger.logException(e);
            result = null;
        }
        return result;
    }

    protected String getCacheKey(BasicInfoRequest params) {
        // No key is derived from the uuid list; every request returns the same null.
        return null;
    }

    public static class BasicInfoRequest {
        /**
         * The list reference is stored as given and is not copied.
         */
        public List<ByteString> uuids;

        public BasicInfoRequest(List<ByteString> uuids) {
            this.uuids = uuids;
        }
    }

    public static class BasicInfoResult extends ProtocolResult {
        /**
         * Starts empty and stays empty on every error path.
         */
        public Map<String, GameInfo> basicInfos = new HashMap<>();
    }

}
