/*
 * A two-state on/off setting whose getValue returns the number written on the wire: 1 for ON, 2
 * for OFF.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.ProtoEnum;

public enum ESettingType implements ProtoEnum {
    ON(1),
    OFF(2);

    private final int value;

    private ESettingType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
