/*
 * A protobuf enum with wire numbers 1 to 6 and 8 to 12, leaving 7 unused. From e_five_kill on,
 * each value is more than its ordinal plus one, so only getValue() gives the encoded number.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum second_level_param implements ProtoEnum {

    e_win_rate(1),

    e_use_rate(2),

    e_kda(3),

    e_kill(4),

    e_death(5),

    e_assist(6),

    e_five_kill(8),

    e_enconomic(9),

    e_damage(10),

    e_take_damage(11),

    e_pro_best(12);

    private final int value;

    second_level_param(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
