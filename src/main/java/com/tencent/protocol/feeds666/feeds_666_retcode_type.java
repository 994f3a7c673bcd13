/*
 * Protobuf enum for a request result, with success as 0 and failure as 1. getValue returns the
 * number that Wire writes for each constant.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum feeds_666_retcode_type
        implements ProtoEnum {
    RET_REQ_SUCC(0),
    RET_REQ_FAIL(1);

    private final int value;

    private feeds_666_retcode_type(int value) {
        this.value = value;
        // Never runs; only references Hack.class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
