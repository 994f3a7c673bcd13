/*
 * Checked exception holding just a message string, with no extra state.
 */
package com.tencent.tgp.network.v2;

public class SendError extends Exception {
    public SendError(String msg) {
        super(msg);
    }
}
