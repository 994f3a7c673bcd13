/*
 * Sends an encoded protocol request through the shared NetworkEngine, using the request's cmd and
 * subcmd and passing along the MessageHandler that receives the reply.
 */
package com.tencent.tgp.net;

import com.tencent.common.base.BaseApp;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.util.ToastUtil;

/**
 * 通过NetworkEngine发送通信请求
 */
public abstract class EngineRequest<Param, Result extends ProtocolResult> extends AbsProtocol<Param, Result> {

    @Override
    protected boolean sendRaw(AbsProtocol request, byte[] requestPayload, MessageHandler handler) {
        boolean isSuccess = false;
        int seq = NetworkEngine.shareEngine().sendRequest(4,
                request.getCmd(),
                request.getSubCmd(),
                requestPayload,
                handler);

        // A sequence number of zero or less means the send failed. A toast then shows cmd, subcmd
        // and payload size (0 for a null payload), and false is returned.
        if (seq <= 0) {
            final String msg = "协议发送失败[cmd=" + request.getCmd() + " subcmd=" + request.getSubCmd() + " payloadsize=" + (requestPayload == null ? 0 : requestPayload.length);
            ToastUtil.show(BaseApp.getInstance(), msg, true);
        }
        isSuccess = seq > 0;
        return isSuccess;
    }
}
