/*
 * Lists sub-command numbers as a protobuf enum. The values are sparse: 1 to 8, then 16 to 21, then
 * 80 to 83, then 96. Encoding writes getValue(), so an incoming number in one of the gaps matches
 * no constant. Changing any value changes what is written for that constant.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum honor_data_proxy_subcmd_types implements ProtoEnum {

    SUBCMD_GET_AREA_LIST(1),

    SUBCMD_GET_BATTLE_SUMMARY(2),

    SUBCMD_GET_RECENT_HERO(3),

    SUBCMD_GET_BATTLE_LIST(4),

    SUBCMD_GET_BATTLE_ITER(5),

    SUBCMD_GET_GAME_ASSETS(6),

    SUBCMD_GET_TOP_AND_LAST_WEEK(7),

    SUBCMD_BATTLE_DETAIL(8),

    SUBCMD_GET_RADAR_DATA(16),

    SUBCMD_GET_BIND_AREA(17),

    SUBCMD_SET_BIND_AREA(18),

    SUBCMD_GET_FRIENDS(19),

    SUBCMD_GET_AREA_INFO(20),

    SUBCMD_GET_MY_SKIN_LIST(21),

    SUBCMD_GET_PREFER_HERO(80),

    SUBCMD_GET_FREE_HERO_ID(81),

    SUBCMD_GET_BASIC_INFO_BATCH(82),

    SUBCMD_GET_BASIC_INFO_BATCH_BY_UUID(83),

    SUBCMD_SAVE_HERO_DAILY(96);

    private final int value;

    honor_data_proxy_subcmd_types(int i) {
        this.value = i;
        if (false) {
            System.out.println(Hack.class);
        }
    }

    public final int getValue() {
        return value;
    }
}
