/*
 * Lists sub-command numbers. getValue returns the declared number, and the values jump from 5 to
 * 9. The ordinals 0 to 3 therefore differ from the values and must not be sent in their place.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/** 请求子消息类型 */
public enum game_friend_subcmd_type implements ProtoEnum {
    SUBCMD_GET_GAME_FRIEND(3),
    SUBCMD_GET_FRIEND_GAME_STAT(4),
    SUBCMD_SET_FRIEND_FLAG(5),
    SUBCMD_GET_FRIEND_GAME_STAT_V2(9);

    private final int value;

    private game_friend_subcmd_type(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return value;
    }
}
