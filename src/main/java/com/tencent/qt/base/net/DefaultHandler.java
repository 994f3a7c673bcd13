/*
 * No-op MessageHandler: match always returns false, and onMessage and onTimeout ignore their
 * arguments.
 */
package com.tencent.qt.base.net;

@SuppressWarnings("unused")
public class DefaultHandler implements MessageHandler {
    @Override
    public boolean match(int command, int subcmd, int clientType) {
        return false;
    }

    @Override
    public void onMessage(Request req, Message response) {
    }

    /**
     * 请求超时时调用
     */
    @Override
    public void onTimeout(Request req) {
    }
}
