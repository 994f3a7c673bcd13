/*
 * Wire protobuf enum of five sub-commands numbered 1 to 5 in declaration order.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum subcmd_viewlist_types implements ProtoEnum {
    SUBCMD_GET_VIEWLIST(1),
    SUBCMD_ADD_VIEWNUM(2),
    SUBCMD_GET_HOTSEARCH(3),
    SUBCMD_DO_RESEARCH(4),
    SUBCMD_GET_VIEWINFO(5);
    
    private final int value;

    private subcmd_viewlist_types(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the constant's number, which Wire writes on the wire in place of the constant
     * itself.
     */
    public int getValue() {
        return this.value;
    }
}
