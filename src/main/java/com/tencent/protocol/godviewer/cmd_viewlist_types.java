/*
 * Wire protobuf enum with one constant, CMD_VIEWLIST, whose wire number 20550 is what getValue
 * returns.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum cmd_viewlist_types implements ProtoEnum {
    CMD_VIEWLIST(20550);
    
    private final int value;

    private cmd_viewlist_types(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return this.value;
    }
}
