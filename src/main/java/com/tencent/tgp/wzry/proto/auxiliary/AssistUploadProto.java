/*
 * Sends a request message the caller has built under the rank command's assist-upload subcommand,
 * and reduces the reply to its result code.
 */
package com.tencent.tgp.wzry.proto.auxiliary;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvprank.AssistUploadReq;
import com.tencent.protocol.mpvprank.AssistUploadRsp;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

/**
 * Uploads the assistant's counters (screenshots, blocked calls/messages/notifications, kills) of
 * the current user: CMD_MPVP_RANK / SUBCMD_ASSIST_UPLOAD. The request is built by the caller.
 */
public class AssistUploadProto extends SocketProtocol<AssistUploadReq, ProtocolResult> {

    @Override
    public int getCmd() {
        return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_rank_subcmd_type.SUBCMD_ASSIST_UPLOAD.getValue();
    }

    @Override
    protected byte[] encodeRequest(AssistUploadReq param) {
        // Serialized exactly as given; no fields are added or checked here.
        return param.toByteArray();
    }

    @Override
    protected ProtocolResult parseResponse(AssistUploadReq param, Message message) {
        ProtocolResult result = new ProtocolResult();
        try {
            AssistUploadRsp rsp = WireProvider.getWire().parseFrom(message.payload, AssistUploadRsp.class);
            // When the reply carries no result, the value a new ProtocolResult starts with is
            // kept.
            if (rsp != null && rsp.result != null) {
                result.result = rsp.result;
            }
        } catch (Throwable t) {
            // The parse error is logged, then reported to the caller through the unpack error
            // code.
            Logger.error("AssistUploadProto", "", t);
            result.result = ProtocolResult.RESULT_CODE_PROTO_UNPACK;
        }
        return result;
    }
}
