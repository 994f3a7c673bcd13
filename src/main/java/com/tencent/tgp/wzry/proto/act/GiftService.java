/*
 * Asks the server for the activity gifts of one account and turns the reply into a result code and
 * a list of GiftInfo.
 */
package com.tencent.tgp.wzry.proto.act;

import com.squareup.wire.Wire;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvpact.GiftInfo;
import com.tencent.protocol.mpvpact.KplMyGiftReq;
import com.tencent.protocol.mpvpact.KplMyGiftRsp;
import com.tencent.protocol.mpvpact.mpvp_act_cmd_type;
import com.tencent.protocol.mpvpact.mpvp_act_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts the account has won in the activity (KplMyGiftReq/KplMyGiftRsp).
 */
public class GiftService extends SocketProtocol<GiftService.GiftRequest, GiftService.GiftResponse> {

    @Override
    public int getCmd() {
        return mpvp_act_cmd_type.CMD_MPVP_ACT.getValue();
    }

    @Override
    public int getSubCmd() {
        // Shares the activity command with the lottery draw; this subcommand selects the gift
        // list.
        return mpvp_act_subcmd_type.SUBCMD_KPL_MY_GIFT.getValue();
    }

    @Override
    protected byte[] encodeRequest(GiftRequest param) {
        KplMyGiftReq.Builder builder = new KplMyGiftReq.Builder();
        // accountId is sent in the areaid field, and accountName in the openid field.
        builder.areaid(param.accountId);
        builder.openid(param.accountName);
        return builder.build().toByteArray();
    }

    @Override
    protected GiftResponse parseResponse(GiftRequest param, Message message) {
        GiftResponse response = new GiftResponse();
        try {
            KplMyGiftRsp rsp = WireProvider.getWire().parseFrom(message.payload, KplMyGiftRsp.class);
            response.result = Wire.get(rsp.result, KplMyGiftRsp.DEFAULT_RESULT);
            // Gifts are copied only for result 0 with a present list; otherwise giftList stays
            // empty.
            if (response.result == 0 && rsp.gift != null) {
                response.giftList.addAll(rsp.gift);
            }
        } catch (Throwable e) {
            // A payload that fails to parse yields the unpack error code and an empty list.
            response.result = ProtocolResult.RESULT_CODE_PROTO_UNPACK;
        }
        return response;
    }

    public static class GiftRequest {
        public Integer accountId;
        public String accountName;
    }

    public static class GiftResponse extends ProtocolResult {
        /**
         * Created with the response, so callers can iterate it without a null check.
         */
        public List<GiftInfo> giftList = new ArrayList<>();
    }
}
