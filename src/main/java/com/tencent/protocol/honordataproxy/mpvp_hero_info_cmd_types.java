/*
 * Holds a single constant whose wire number, 20548, is what getValue() returns and what protobuf
 * encoding writes.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_hero_info_cmd_types implements ProtoEnum {

    CMD_MPVP_HERO_INFO(20548);

    private final int value;

    mpvp_hero_info_cmd_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
