/*
 * A protobuf enum of sub-command numbers in three runs: 1, then 32 to 36, then 48 and 49.
 * getValue() supplies the number written to the wire, and a number in any gap matches no constant.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_hero_info_subcmd_types implements ProtoEnum {

    SUBCMD_HERO_RANK(1),

    SUBCMD_GET_HERO_TAG(32),

    SUBCMD_GET_MY_HERO(33),

    SUBCMD_GET_HERO_DATA(34),

    SUBCMD_HERO_SCORE_RANK(35),

    SUBCMD_HERO_PLAYERS(36),

    SUBCMD_EQUIP_RANK(48),

    SUBCMD_EQUIP_HERO_RANK(49);

    private final int value;

    mpvp_hero_info_subcmd_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
