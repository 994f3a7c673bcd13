/*
 * Checked exception that carries only a caller-supplied message string.
 */
package com.tencent.tgp.network.v2;

public class NullPayloadException extends Exception {
    public NullPayloadException(String msg) {
        super(msg);
    }
}
