package com.tencent.qt.base.net;

/**
 * Receives the answer to one request sent through NetworkEngine. The answer is matched to the
 * request by its sequence number; when none arrives in time, onTimeout is called instead. Both
 * are called on the main thread.
 */
public interface MessageHandler {

    boolean match(int command, int subcmd, int seq);

    void onMessage(Request request, Message response);

    void onTimeout(Request request);
}
