package com.tencent.qt.base.net;

/**
 * Receives messages that answer no pending request (server pushes, and the engine's own
 * NetworkBroadcast notices). onBroadcast is called on the main thread for every message that match
 * accepts.
 */
public interface BroadcastHandler {

    boolean match(int command, int subcmd, int seq);

    void onBroadcast(Message message);
}
