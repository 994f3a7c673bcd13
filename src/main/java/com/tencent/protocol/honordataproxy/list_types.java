/*
 * A two-constant protobuf enum with wire numbers 1 and 2. No constant uses 0, so a zero on the
 * wire matches none of them.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum list_types implements ProtoEnum {

    e_list_partner(1),

    e_list_enemy(2);

    private final int value;

    list_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
