/*
 * Maps grade levels to protobuf wire numbers: 0 through 6 in order, then e_grade_all at 100.
 * Encoding uses getValue(), so the ordinal 7 of e_grade_all never appears on the wire.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum grade_types implements ProtoEnum {

    e_grade_nothing(0),

    e_grade_qingtong(1),

    e_grade_baiyin(2),

    e_grade_gold(3),

    e_grade_bojin(4),

    e_grade_diamon(5),

    e_grade_king(6),

    e_grade_all(100);

    private final int value;

    grade_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
