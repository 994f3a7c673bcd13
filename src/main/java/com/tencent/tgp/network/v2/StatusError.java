/*
 * Throwable that stores only an int status code, read back through getStatusCode; because it
 * extends Throwable and not Exception, catch (Exception e) blocks do not catch it.
 */
package com.tencent.tgp.network.v2;

/**
 * Error carrying a status code.
 *
 */
public class StatusError extends Throwable {
    private int code;

    public StatusError(int code) {
        super();
        this.code = code;
    }

    public int getStatusCode() {
        return this.code;
    }
}
