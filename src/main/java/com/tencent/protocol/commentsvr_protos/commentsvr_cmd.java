/*
 * Protobuf enum with a single command constant; getValue() returns its wire number instead of its
 * ordinal 0.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.ProtoEnum;

public enum commentsvr_cmd implements ProtoEnum {
    CMD_COMMENT_SVR(13590);
    private final int value;

    private commentsvr_cmd(int value) {
        this.value = value;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public final int getValue() {
        return value;
    }
}
