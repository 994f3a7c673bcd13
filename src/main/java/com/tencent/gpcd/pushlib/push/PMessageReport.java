/*
 * Contract for reporting a push message as received, opened or failed, where a received report
 * says whether the message arrived by PUSH or LOAD.
 */
package com.tencent.gpcd.pushlib.push;

public interface PMessageReport {
    enum ReceiveMsgType {
        PUSH,
        LOAD,
    }

    void reportReceived(int toUin, int sequenceId, ReceiveMsgType loadOrPush, long fetchTimeStamp);

    void reportOpened(String toUin);

    void reportFailed(String sequenceId);
}
