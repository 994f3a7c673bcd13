/*
 * Ticket that wraps the WUserSigInfo passed to its constructor and exposes it as a public, mutable
 * field.
 */
package com.tencent.tgp.loginservice.ticket;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.request.WUserSigInfo;

public class UserSigTicket extends BaseTicket {

    public WUserSigInfo userSigInfo;

    public UserSigTicket(WUserSigInfo userSigInfo) {
        this.userSigInfo = userSigInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
