/*
 * Requests the skin list of one user from the honor data proxy. MySkinListParams carries the
 * UserId, and buildRequest places it in a GetMySkinListReq. parseResponse hands back the whole
 * GetMySkinListRsp inside a MySkinListResult rather than copying single fields out of it. The base
 * CachedRequest calls these through the Object-typed overrides and uses buildLogTag as the cache
 * key.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetMySkinListReq;
import com.tencent.protocol.honordataproxy.GetMySkinListRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

public class MySkinListProto extends CachedRequest {

    public static class MySkinListParams {
        public UserId userId;

        public MySkinListParams(UserId userId) {
            this.userId = userId;
        }
    }

    public static class MySkinListResult extends ProtocolResult {
        public GetMySkinListRsp skinList;
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_MY_SKIN_LIST.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object para) {
        return buildRequest((MySkinListParams) para);
    }

    @Override
    protected ProtocolResult parseResponse(Object para, Message message) {
        return parseResponse((MySkinListParams) para, message);
    }

    @Override
    protected String getCacheKey(Object para) {
        return buildLogTag((MySkinListParams) para);
    }

    protected byte[] buildRequest(MySkinListParams para) {
        GetMySkinListReq.Builder req = new GetMySkinListReq.Builder();
        req.user_id(para.userId);
        return req.build().toByteArray();
    }

    protected MySkinListResult parseResponse(MySkinListParams param, Message message) {
        MySkinListResult result = new MySkinListResult();

        try {
            GetMySkinListRsp resp = WireProvider.getWire().parseFrom(message.payload, GetMySkinListRsp.class);
            if (resp == null || resp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
            } else {
                // Codes 0 and 1 both count as success: the full response is kept as skinList and
                // the code is reported as 0. Any other code is passed through, and skinList stays
                // null.
                if (resp.result == 0 || resp.result == 1) {
                    result.skinList = resp;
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

    protected String buildLogTag(MySkinListParams para) {
        // The key depends only on the command pair and BattleProxyUtil.userIdToKey, so two
        // requests for the same user share one cache entry.
        return String.format("HeroSkipProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.userIdToKey(para.userId));
    }
}
