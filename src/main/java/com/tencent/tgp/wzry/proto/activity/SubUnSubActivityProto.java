/*
 * Subscribes a user to, or unsubscribes them from, one activity element over the socket protocol.
 * The subcmd passed to the constructor fixes the direction for the instance's lifetime.
 * isSubscribe decides both which protobuf request encodeRequest builds and which response type
 * parseResponse decodes, so a reply is always read with the type that matches its request. Only
 * the result code is returned.
 */
package com.tencent.tgp.wzry.proto.activity;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.subscribe.CommonSubscribeReq;
import com.tencent.protocol.subscribe.CommonSubscribeRsp;
import com.tencent.protocol.subscribe.CommonUnSubscribeReq;
import com.tencent.protocol.subscribe.CommonUnSubscribeRsp;
import com.tencent.protocol.subscribe.mtgp_game_id;
import com.tencent.protocol.subscribe.mtgp_subscribe_cmd_types;
import com.tencent.protocol.subscribe.mtgp_subscribe_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.util.Arrays;

public class SubUnSubActivityProto extends SocketProtocol<SubUnSubActivityProto.SubUnSubActivityReq, SubUnSubActivityProto.SubUnSubActivityRsp> {
    /**
     * Sent as the subcmd and compared in isSubscribe; a null value makes getSubCmd throw.
     */
    private mtgp_subscribe_subcmd_types subCmd;

    public SubUnSubActivityProto(mtgp_subscribe_subcmd_types subCmd) {
        this.subCmd = subCmd;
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
        return subCmd.getValue();
    }

    @Override
    protected byte[] encodeRequest(SubUnSubActivityReq param) {
        if (isSubscribe()) {
            CommonSubscribeReq.Builder builder = new CommonSubscribeReq.Builder();
            builder.element_id = param.elementId;
            builder.game_id = mtgp_game_id.MTGP_GAME_ID_WZRY.getValue();
            builder.user_id = param.userId;
            return builder.build().toByteArray();
        } else {
            CommonUnSubscribeReq.Builder builder = new CommonUnSubscribeReq.Builder();
            // The unsubscribe request takes a list of ids, so the single elementId is wrapped as a
            // one-item list.
            builder.element_id_list = Arrays.asList(param.elementId);
            builder.game_id = mtgp_game_id.MTGP_GAME_ID_WZRY.getValue();
            builder.user_id = param.userId;
            return builder.build().toByteArray();
        }
    }

    @Override
    protected SubUnSubActivityRsp parseResponse(SubUnSubActivityReq param, Message transferData) {
        SubUnSubActivityRsp rspData = new SubUnSubActivityRsp();
        try {
            if (isSubscribe()) {
                CommonSubscribeRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, CommonSubscribeRsp.class);
                // Each branch copies result only when both the reply and its result are non-null;
                // otherwise result keeps its prior value.
                if (rsp != null && rsp.result != null) {
                    rspData.result = rsp.result;
                }
                if (rspData.result != 0) {
                }
            } else {
                CommonUnSubscribeRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, CommonUnSubscribeRsp.class);
                if (rsp != null && rsp.result != null) {
                    rspData.result = rsp.result;
                }
                if (rspData.result != 0) {
                }
            }
        } catch (Exception e) {
            // Decode failures are logged and the response is still returned with whatever result
            // had been set.
            Logger.error("SubUnSubActivityProto", "", e);
        }
        return rspData;
    }

    private boolean isSubscribe() {
        // Any subcmd other than SUBCMD_COMMON_SUBSCRIBE takes the unsubscribe path, not only the
        // unsubscribe subcmd.
        return subCmd == mtgp_subscribe_subcmd_types.SUBCMD_COMMON_SUBSCRIBE;
    }

    public static class SubUnSubActivityReq {
        public String userId;
        /**
         * Used as the single element id in either request.
         */
        public String elementId;

        public SubUnSubActivityReq() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class SubUnSubActivityRsp extends ProtocolResult {
        public SubUnSubActivityRsp() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
