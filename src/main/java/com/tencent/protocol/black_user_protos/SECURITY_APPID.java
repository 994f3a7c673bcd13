/*
 * Protobuf enum of three application ids numbered 1 to 3. getValue gives the wire number, which is
 * one higher than each constant's ordinal.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum SECURITY_APPID implements ProtoEnum {

    APPID_CF_TIME(1),

    APPID_HERO_TIME(2),

    /**
     * 手游宝
     */
    APPID_SHOUYOUBAO(3)
    ;

    private final int value;

    SECURITY_APPID(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
