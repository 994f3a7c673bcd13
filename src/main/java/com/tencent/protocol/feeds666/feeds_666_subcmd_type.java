/*
 * Protobuf enum of seven sub-command numbers, 1 through 7, one per constant. getValue returns each
 * constant's number, which is what Wire encodes, so renumbering a constant changes the wire
 * format.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum feeds_666_subcmd_type
        implements ProtoEnum {
    SUBCMD_GET_ALL_LABEL(1),
    SUBCMD_GET_USER_LABEL(2),
    SUBCMD_SET_USER_LABEL(3),
    SUBCMD_DEL_USER_FEEDS(4),
    SUBCMD_GET_USER_FEEDS(5),
    SUBCMD_GET_USER_FEEDS_V2(6),
    SUBCMD_GET_RED(7);

    private final int value;

    private feeds_666_subcmd_type(int value) {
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
