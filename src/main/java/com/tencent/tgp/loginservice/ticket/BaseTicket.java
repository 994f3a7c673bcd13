/*
 * Abstract common parent of the ticket types, with no state and no behaviour of its own.
 */
package com.tencent.tgp.loginservice.ticket;

import cn.dalderel.nuwa.Hack;

public abstract class BaseTicket {

    public BaseTicket() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
