/*
 * Checked exception whose constructors mirror Exception's, passing any message and cause to the
 * superclass so getMessage and getCause report them.
 */
package com.tencent.stat;

import cn.dalderel.nuwa.Hack;

public class MtaSDkException extends Exception {

    public MtaSDkException(String msg) {
        super(msg);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Leaves both message and cause null.
     */
    public MtaSDkException() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Exception(Throwable) sets the message to the cause's toString, or null when the cause is
     * null.
     */
    public MtaSDkException(Throwable throwable) {
        super(throwable);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MtaSDkException(String msg, Throwable throwable) {
        super(msg, throwable);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
