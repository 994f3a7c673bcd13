package com.tencent.gpcd.pushlib.push.proto;

import com.tencent.common.wire.WireProvider;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.protocol.push_service.SetAccountReq;
import com.tencent.protocol.push_service.SetAccountRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

/**
 * Binds the app's account to this device's push token on the push server (SetAccountReq).
 */
public class SetAccountProto extends SocketProtocol<SetAccountProto.SetAccountRequest, SetAccountProto.SetAccountResponse> {

    public static class SetAccountRequest {
        public int appId;
        public String token;
        public String account;

        @Override
        public String toString() {
            return "SetAccountRequest[appId=" + appId + ", account=" + account + "]";
        }
    }

    public static class SetAccountResponse extends ProtocolResult {
    }

    @Override
    public int getCmd() {
        return PushConnectionManager.CMD_PUSH_SERVICE;
    }

    @Override
    public int getSubCmd() {
        return PushConnectionManager.SUBCMD_SET_ACCOUNT;
    }

    @Override
    protected byte[] encodeRequest(SetAccountRequest request) {
        return new SetAccountReq.Builder()
                .access_id(request.appId)
                .token(request.token)
                .account(request.account)
                .build().toByteArray();
    }

    @Override
    protected SetAccountResponse parseResponse(SetAccountRequest request, Message message) {
        try {
            SetAccountRsp rsp = WireProvider.getWire().parseFrom(message.payload, SetAccountRsp.class);
            SetAccountResponse response = new SetAccountResponse();
            response.result = rsp.result == null ? ProtocolResult.RESULT_CODE_UNKNOWN : rsp.result;
            response.errMsg = rsp.error_msg == null ? null : rsp.error_msg.utf8();
            return response;
        } catch (Exception e) {
            logError("bad SetAccountRsp: " + e);
            return null;
        }
    }
}
