/*
 * Checked exception that only carries a caller-supplied message string.
 */
package com.tencent.tgp.network.v2;

public class TimeOutException extends Exception {
    public TimeOutException(String msg) {
        super(msg);
    }
}
