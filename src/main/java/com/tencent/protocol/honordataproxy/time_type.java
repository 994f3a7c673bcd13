/*
 * A protobuf enum of three time periods numbered 1 to 3. getValue() gives the encoded number, and
 * no constant uses 0.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum time_type implements ProtoEnum {

    e_time_date(1),

    e_time_week(2),

    e_time_month(3);

    private final int value;

    time_type(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
