/*
 * Maps two battle kinds to the protobuf wire numbers 4 and 5. Wire encodes and decodes through
 * getValue(), not through declaration order.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum enum_battle_type implements ProtoEnum {

    E_BATTLE_RANK(4),
    
    E_BATTLE_MATCH(5);

    private final int value;

    enum_battle_type(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
