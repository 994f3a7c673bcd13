/*
 * Fetches the logged-in player's assist info from the rank service over the socket protocol, with
 * caching. The request carries nothing of its own: encodeRequest reads the session id and game
 * token from the current application session. parseResponse keeps the whole decoded reply in
 * AssistRankInfo when result is 0.
 */
package com.tencent.tgp.wzry.proto.auxiliary;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvprank.GetAssistInfoReq;
import com.tencent.protocol.mpvprank.GetAssistInfoRsp;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.auxiliary.rank.AssistRankInfo;

public class GetAuxiliaryDataProto extends CacheProtocol<GetAuxiliaryDataProto.GetAuxiliaryDataReq, AssistRankInfo> {
    public GetAuxiliaryDataProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getCacheKey(GetAuxiliaryDataReq param) {
        // The key ignores param and ends with the session's creation time, so each login session
        // gets its own cache entry; for example cmd 10, subcmd 3 and time 500 give "10_3_500".
        return getCmd() + "_" + getSubCmd() + "_" + TApplication.getInstance().getSession().getCreateTime();
    }

    @Override
    public int getCmd() {
        return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_rank_subcmd_type.SUBCMD_GET_ASSIST_INFO.getValue();
    }

    @Override
    protected byte[] encodeRequest(GetAuxiliaryDataReq param) {
        // Assumes the application session is a LoginSession; any other type makes this cast throw.
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        GetAssistInfoReq.Builder builder = new GetAssistInfoReq.Builder();
        builder.uuid = session.getSessionId();
        builder.openid = session.getGameToken().utf8();
        return builder.build().toByteArray();
    }

    protected AssistRankInfo parseResponse(GetAuxiliaryDataReq param, Message transferData) {
        AssistRankInfo rspData = new AssistRankInfo();
        try {
            GetAssistInfoRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, GetAssistInfoRsp.class);
            if (rsp != null && rsp.result != null) {
                rspData.result = rsp.result;
            }
            if (rspData.result == 0) {
                // The raw protobuf reply is kept whole rather than copied field by field.
                rspData.assistInfo = rsp;
            }
        } catch (Throwable t) {
            Logger.error("GetAuxiliaryDataProto", "", t);
        }
        return rspData;
    }

    /**
     * Has no fields, because everything the request needs comes from the current session.
     */
    public static class GetAuxiliaryDataReq {
        public GetAuxiliaryDataReq() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
