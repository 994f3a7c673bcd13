package com.tencent.tgp.net;

import com.tencent.qt.base.net.MessageHandler;

/**
 * 发送网络请求的接口
 */
public interface RequestSender {

    /**
     * 发送网络请求
     * @return 请求是否发送成功
     */
    public boolean send(AbsProtocol request, byte[] requestPayload, MessageHandler handler);
}
