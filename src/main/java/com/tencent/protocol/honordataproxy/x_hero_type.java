/*
 * A protobuf enum of three constants with wire numbers 1 to 3. getValue() supplies the encoded
 * number, and 0 matches no constant.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum x_hero_type implements ProtoEnum {

    e_hot_hero(1),

    e_power_hero(2),

    e_usual_hero(3);

    private final int value;

    x_hero_type(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
