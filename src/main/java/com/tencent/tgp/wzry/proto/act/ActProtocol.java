/*
 * Encodes one lottery draw request from the area id and game token, and parses the reply into a
 * result code plus the won gift.
 */
package com.tencent.tgp.wzry.proto.act;

import com.squareup.wire.Wire;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvpact.GiftInfo;
import com.tencent.protocol.mpvpact.KplGiftLotteryReq;
import com.tencent.protocol.mpvpact.KplGiftLotteryRsp;
import com.tencent.protocol.mpvpact.mpvp_act_cmd_type;
import com.tencent.protocol.mpvpact.mpvp_act_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

/**
 * One draw of the red-packet lottery (KplGiftLotteryReq/KplGiftLotteryRsp). The response keeps
 * the server's result code; the caller checks it and the gift.
 */
public class ActProtocol extends SocketProtocol<ActProtocol.ActRequest, ActProtocol.ActResponse> {

    @Override
    public int getCmd() {
        // Same command as the other activity protocols; the subcommand selects the lottery draw.
        return mpvp_act_cmd_type.CMD_MPVP_ACT.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_act_subcmd_type.SUBCMD_KPL_GIFT_LOTTERY.getValue();
    }

    @Override
    protected byte[] encodeRequest(ActRequest param) {
        KplGiftLotteryReq.Builder builder = new KplGiftLotteryReq.Builder();
        builder.areaid(param.areaId);
        // The game token is sent in the openid field.
        builder.openid(param.gameToken);
        return builder.build().toByteArray();
    }

    @Override
    protected ActResponse parseResponse(ActRequest param, Message message) {
        ActResponse response = new ActResponse();
        try {
            KplGiftLotteryRsp rsp = WireProvider.getWire().parseFrom(message.payload, KplGiftLotteryRsp.class);
            // Falls back to the message's default result when the server leaves the field unset.
            response.result = Wire.get(rsp.result, KplGiftLotteryRsp.DEFAULT_RESULT);
            // Copied as received; it may be null, so callers check result before using it.
            response.gift = rsp.gift;
        } catch (Throwable e) {
            // Any parse failure becomes the unpack error code, and gift stays null.
            response.result = ProtocolResult.RESULT_CODE_PROTO_UNPACK;
        }
        return response;
    }

    public static class ActRequest {
        public Integer areaId;
        public String gameToken;
    }

    public static class ActResponse extends ProtocolResult {
        public GiftInfo gift;
    }
}
