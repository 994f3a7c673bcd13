/*
 * Wire enum of seven black-list categories numbered 1 to 7; getValue returns the number used on
 * the wire for each constant.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum BlackListType implements ProtoEnum {
    BLACK_LIST_TYPE_MOBILE_LOL(1),
    BLACK_LIST_TYPE_TOPIC(2),
    BLACK_LIST_TYPE_HERO_TIME(3),
    BLACK_LIST_TYPE_SYB_COMMENT(4),
    BLACK_LIST_TYPE_SYB_TOPIC(5),
    BLACK_LIST_TYPE_SYB_TOPIC_DEVICE(6),
    BLACK_LIST_TYPE_MTGP_COMMENT(7);
    
    /**
     * Wire number of the constant, fixed at declaration.
     */
    private final int value;

    private BlackListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
