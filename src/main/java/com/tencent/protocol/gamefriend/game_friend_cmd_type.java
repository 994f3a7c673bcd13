/*
 * Declares the one command number for these requests. Wire writes the number from getValue, 20537,
 * not the enum's ordinal.
 */
package com.tencent.protocol.gamefriend;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/** 请求消息key */
public enum game_friend_cmd_type implements ProtoEnum {
    CMD_GAME_FRIEND(20537); // 0x5039

    private final int value;

    private game_friend_cmd_type(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return value;
    }
}
