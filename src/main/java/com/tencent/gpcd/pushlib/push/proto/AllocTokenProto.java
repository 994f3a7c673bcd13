/*
 * Fills in the SocketProtocol base for one request type. getCmd and getSubCmd select push_service
 * ALLOC_TOKEN, encodeRequest builds the payload and parseResponse turns the answer into an
 * AllocTokenResponse.
 */
package com.tencent.gpcd.pushlib.push.proto;

import android.os.Build;

import com.tencent.common.wire.WireProvider;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.protocol.push_service.AllocTokenReq;
import com.tencent.protocol.push_service.AllocTokenRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

/**
 * Asks the push server for this device's push token (AllocTokenReq with the app id, app version
 * and device) once the push connection is logged in without one.
 */
public class AllocTokenProto extends SocketProtocol<AllocTokenProto.AllocTokenRequest, AllocTokenProto.AllocTokenResponse> {

    public static class AllocTokenRequest {
        public int appId;
        public String version;

        @Override
        public String toString() {
            // Gives a readable form of the request.
            return "AllocTokenRequest[appId=" + appId + ", version=" + version + "]";
        }
    }

    public static class AllocTokenResponse extends ProtocolResult {
        /**
         * Null when the server's answer carries no token.
         */
        public String token;
    }

    @Override
    public int getCmd() {
        return PushConnectionManager.CMD_PUSH_SERVICE;
    }

    @Override
    public int getSubCmd() {
        return PushConnectionManager.SUBCMD_ALLOC_TOKEN;
    }

    @Override
    protected byte[] encodeRequest(AllocTokenRequest request) {
        // Model and system version are read from Build at encode time; only the app id and version
        // come from the request.
        return new AllocTokenReq.Builder()
                .access_id(request.appId)
                .app_ver(request.version)
                .model(Build.MODEL)
                .system_ver(Build.VERSION.RELEASE)
                .build().toByteArray();
    }

    @Override
    protected AllocTokenResponse parseResponse(AllocTokenRequest request, Message message) {
        try {
            AllocTokenRsp rsp = WireProvider.getWire().parseFrom(message.payload, AllocTokenRsp.class);
            AllocTokenResponse response = new AllocTokenResponse();
            // A missing result becomes RESULT_CODE_UNKNOWN, so callers can tell an answer without
            // a result from one the server filled.
            response.result = rsp.result == null ? ProtocolResult.RESULT_CODE_UNKNOWN : rsp.result;
            response.errMsg = rsp.error_msg == null ? null : rsp.error_msg.utf8();
            response.token = rsp.token;
            return response;
        } catch (Exception e) {
            logError("bad AllocTokenRsp: " + e);
            // On a parse failure the error is logged and no response object is built.
            return null;
        }
    }
}
