/*
 * Protobuf enum of comment flags whose values 1, 2, 4, 8 and 16 are distinct bits, so several fit
 * in one int. For example, 2 | 16 = 18 holds both FLAG_REPLY and FLAG_HOT.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.ProtoEnum;

public enum comment_flag implements ProtoEnum {
    FLAG_COMMENT(1),
    FLAG_REPLY(2),
    FLAG_DELETED(4),
    FLAG_REPORTED(8),
    FLAG_HOT(16);
    private final int value;

    private comment_flag(int value) {
        this.value = value;
        if (Boolean.FALSE) {
    		System.out.println(cn.dalderel.nuwa.Hack.class);
    	}
    }

    public final int getValue() {
        return value;
    }
}
