/*
 * Lazily created singleton that forwards encoded requests to whichever RequestSender was last
 * installed with setSender.
 */
package com.tencent.tgp.net;

import com.tencent.qt.base.net.MessageHandler;

/**
 * 这是一个用来发起网络请求的单例。
 * 注意：setSender必须在需要发起网络请求前进行设置，否则请求不会发出。
 */
public class RequestDispatcher {
    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    private RequestSender sender;

    public void setSender(RequestSender sender) {
        this.sender = sender;
    }

    /**
     * Returns false without sending when no sender has been set; otherwise it returns the sender's
     * own success flag.
     */
    protected boolean dispatch(AbsProtocol request, byte[] requestPayload, MessageHandler handler) {
        boolean result = false;
        if (sender != null) {
            result = sender.send(request, requestPayload, handler);
        }
        return result;
    }

    private static RequestDispatcher instance;

    private RequestDispatcher() {
    }
}
