/*
 * Asks the activity-subscribe service, over the socket protocol, whether one user has an activity
 * red spot in this game. encodeRequest packs the caller's userId with the fixed game id into a
 * protobuf request sent under the cmd and subcmd given here. parseResponse decodes the reply into
 * a GetActivitiesTipRsp, copying the result code and, on success, the red-spot flag.
 */
package com.tencent.tgp.wzry.proto.activity;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mtgp_common.mtgp_game_id;
import com.tencent.protocol.subscribe.GetCommonActiveRedSpotReq;
import com.tencent.protocol.subscribe.GetCommonActiveRedSpotRsp;
import com.tencent.protocol.subscribe.mtgp_subscribe_cmd_types;
import com.tencent.protocol.subscribe.mtgp_subscribe_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

public class GetActivitiesTipProto extends SocketProtocol<GetActivitiesTipProto.GetActivitiesTipReq, GetActivitiesTipProto.GetActivitiesTipRsp> {
    public GetActivitiesTipProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCmd() {
        return mtgp_subscribe_cmd_types.CMD_ACTIVE_SUBSCRIBE.getValue();
    }

    @Override
    public int getSubCmd() {
        return mtgp_subscribe_subcmd_types.SUBCMD_COMMON_GET_REDSPOT.getValue();
    }

    @Override
    protected byte[] encodeRequest(GetActivitiesTipReq param) {
        GetCommonActiveRedSpotReq.Builder builder = new GetCommonActiveRedSpotReq.Builder();
        // The game id is fixed, so userId is the only value that differs between requests.
        builder.game_id = mtgp_game_id.MTGP_GAME_ID_WZRY.getValue();
        builder.user_id = param.userId;
        return builder.build().toByteArray();
    }

    @Override
    protected GetActivitiesTipRsp parseResponse(GetActivitiesTipReq param, Message transferData) {
        GetActivitiesTipRsp rspData = new GetActivitiesTipRsp();
        try {
            GetCommonActiveRedSpotRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, GetCommonActiveRedSpotRsp.class);
            // A null reply or a null result leaves rspData.result unchanged from the value the new
            // response object started with.
            if (rsp != null && rsp.result != null) {
                rspData.result = rsp.result;
            }
            if (rspData.result == 0) {
                // A missing has_red_spot falls back to the protobuf default instead of null; on a
                // non-zero result hasRedSpot keeps its initial false.
                rspData.hasRedSpot = Wire.get(rsp.has_red_spot, GetCommonActiveRedSpotRsp.DEFAULT_HAS_RED_SPOT);
            }
        } catch (Exception e) {
            // Decode failures are logged and the partly filled response is still returned, so
            // callers must check result.
            Logger.error("GetActivitiesTipProto", "", e);
        }
        return rspData;
    }

    public static class GetActivitiesTipReq {
        public String userId;

        public GetActivitiesTipReq() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class GetActivitiesTipRsp extends ProtocolResult {
        public boolean hasRedSpot;

        public GetActivitiesTipRsp() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
