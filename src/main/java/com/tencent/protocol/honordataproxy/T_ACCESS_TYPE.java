/*
 * Lists three access kinds with wire values 1 to 3. getValue returns that number, which differs
 * from ordinal(): T_ACCESS_SVR has value 3 but ordinal 2.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum T_ACCESS_TYPE implements ProtoEnum {

    T_ACCESS_OWNER(1),
    T_ACCESS_OTHER(2),
    T_ACCESS_SVR(3);

    private final int value;

    T_ACCESS_TYPE(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
