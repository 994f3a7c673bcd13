/*
 * Enum of three business-type codes. Each constant stores its wire number, which getValue()
 * returns, and the numbers skip 3 and 4.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroom_biz_type implements ProtoEnum {
    BIZ_TYPE_MATCH_CHAT_ROOM(1),
    BIZ_TYPE_MATCH_CHAT_ROOM_MTGP(2),
    BIZ_TYPE_MATCH_CHAT_ROOM_MPVP(5);

    private final int value;

    private chatroom_biz_type(int value) {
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
