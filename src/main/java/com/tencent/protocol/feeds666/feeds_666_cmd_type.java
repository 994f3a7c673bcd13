/*
 * Protobuf enum with a single command number. getValue returns the number passed to the
 * constructor, which is the value Wire encodes for this constant.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum feeds_666_cmd_type
        implements ProtoEnum {
    CMD_FEEDS_666(20497);

    private final int value;

    private feeds_666_cmd_type(int value) {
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
