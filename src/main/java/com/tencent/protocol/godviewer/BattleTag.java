/*
 * Declares two tag numbers. getValue returns 16 or 32, not the ordinals 0 and 1, and that number
 * is what goes on the wire.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum BattleTag implements ProtoEnum {
    TAG_COMEBACK_ROUND(16),    //逆风局
    TAG_ROLLING_ROUND(32);    //碾压局

    private final int value;

    private BattleTag(int value) {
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
