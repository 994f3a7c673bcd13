/*
 * Lists login account kinds as a Wire protobuf enum. Each constant carries the integer that
 * getValue reports when it is encoded.
 */
package com.tencent.gpcd.pushlib.network.authsvr;

import com.squareup.wire.ProtoEnum;

public enum AccountType implements ProtoEnum {
    AccountType_QT(0),
    /**
     * QQ 登录
     */
    AccountType_QQ(1),
    /**
     * 微信登录
     */
    AccountType_WeChat(2),
    AccountType_PtLogin(3),
    /**
     * 游客登录
     */
    AccountType_Tourist(4),
    /**
     * 微信Code登录
     */
    AccountType_WeChatCode(5);

    private final int value;

    private AccountType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
