/*
 * Protobuf enum of numeric application ids 1 to 5. getValue() returns the number used on the wire,
 * which is one more than ordinal().
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.ProtoEnum;

public enum commentsvr_app_id implements ProtoEnum {
    APP_ID_MOBILE_LOL(1),
    APP_ID_MOBILE_TGP_LOL(2),
    APP_ID_MOBILE_TGP_DNF(3),
    APP_ID_MOBILE_TGP_CF(4),
    APP_ID_MOBILE_WZRY(5);
    private final int value;

    private commentsvr_app_id(int value) {
        this.value = value;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public final int getValue() {
        return value;
    }
}
