/*
 * Each start call builds one PushAccessLoginReq from the appId and token held at that moment and
 * sends it on the push channel. Every login answer goes through the single shared loginHandler,
 * which passes the result to whichever listener is set when the answer arrives. So setAuthInfo,
 * and setLoginListener if an answer is wanted, must be called before start.
 */
package com.tencent.gpcd.pushlib.login;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.protocol.push_access.PushAccessLoginReq;
import com.tencent.protocol.push_access.PushAccessLoginRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;

import okio.ByteString;

/**
 * Logs the push connection in to the push access server with the app id and push token given to
 * setAuthInfo (PushAccessLoginReq). The server's result and message go to the login listener; a
 * request that gets no answer is only logged (the push service's hello check starts over).
 */
public class ProxyAuthorizer {

    private static final String TAG = "push.ProxyAuthorizer";

    private static ProxyAuthorizer instance;

    public interface LoginListener {
        void onLoginResult(int errorCode, String errMsg);
    }

    /**
     * The setters and the handler read these fields without a lock; volatile makes a value written
     * on one thread visible on another.
     */
    private volatile LoginListener listener;
    private volatile int appId;
    /**
     * Starts as an empty array, so ByteString.of in start never gets null, even when setAuthInfo
     * was never called.
     */
    private volatile byte[] token = new byte[0];

    private final MessageHandler loginHandler = new MessageHandler() {
        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            // The sequence number is ignored, so the answer to any login in flight on this channel
            // reaches this handler.
            return cmd == PushConnectionManager.CMD_PUSH_ACCESS && subcmd == PushConnectionManager.SUBCMD_LOGIN;
        }

        @Override
        public void onMessage(Request request, Message response) {
            // The frame's own result is the fallback; it is replaced only when the payload parses
            // and carries a result. Example: frame result 0 and rsp.result 5 gives the listener 5;
            // a payload that fails to parse gives 0 and a null message.
            int result = response.result;
            String errMsg = null;
            try {
                PushAccessLoginRsp rsp = WireProvider.getWire().parseFrom(response.payload, PushAccessLoginRsp.class);
                if (rsp != null && rsp.result != null) {
                    result = rsp.result;
                    errMsg = rsp.err_msg == null ? null : rsp.err_msg.utf8();
                }
            } catch (Exception e) {
                Logger.logException(TAG, "bad login answer", e);
            }
            // Read into a local once, so a setLoginListener(null) racing this call cannot null it
            // between the check and the call.
            LoginListener l = listener;
            if (l != null) {
                l.onLoginResult(result, errMsg);
            }
        }

        @Override
        public void onTimeout(Request request) {
            Logger.error(TAG, "login timeout:" + request);
        }
    };

    public static synchronized ProxyAuthorizer getInstance() {
        if (instance == null) {
            instance = new ProxyAuthorizer();
        }
        return instance;
    }

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    public void setAuthInfo(int appId, byte[] token) {
        this.appId = appId;
        // A null token is stored as an empty array, for the same reason as the field's initial
        // value.
        this.token = token == null ? new byte[0] : token;
    }

    /**
     * Sends the login; false when the push channel has no address to send to.
     */
    public boolean start() {
        byte[] payload = new PushAccessLoginReq.Builder()
                .token(ByteString.of(token))
                .appid(appId)
                .build().toByteArray();
        // The token is passed again as the last argument, together with the payload that already
        // carries it.
        int seq = NetworkEngine.shareEngine().sendRequestWithSignature(PushConnectionManager.CHANNEL,
                PushConnectionManager.CMD_PUSH_ACCESS, PushConnectionManager.SUBCMD_LOGIN,
                payload, null, null, loginHandler, null, 20000, token);
        if (seq == -1) {
            Logger.error(TAG, "login not sent, appId=" + appId);
            return false;
        }
        return true;
    }
}
