/*
 * A protobuf enum whose wire numbers 0 to 5 equal the declaration ordinals. Encoding still goes
 * through getValue(), so reordering the constants while keeping their numbers changes nothing on
 * the wire.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum pos_types implements ProtoEnum {

    e_pos_all(0),

    e_up_pos(1),

    e_middle_pos(2),

    e_assist_pos(3),

    e_wilds_pos(4),

    e_adc(5);

    private final int value;

    pos_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
