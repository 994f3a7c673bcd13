/*
 * Thirteen report sources with contiguous wire numbers 1 to 13, returned by getValue.
 * ReportBlackListReq.report_appid is an untyped UINT32 Integer, so storing one of these there
 * takes getValue().
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum REPORT_APPID implements ProtoEnum {

    APPID_REPORT_MSG_COMMENT(1),
    APPID_REPORT_TOPIC(2),
    APPID_REPORT_CLUB_INFO(3),
    APPID_REPORT_CLUB_FANS(4),
    APPID_REPORT_SHOUYOUBAO(5),
    APPID_REPORT_ADD_FRIEND(6),
    APPID_REPORT_MATCH_CHAT_ROOM(7),
    APPID_REPORT_MTGP_MATCH_CHAT_ROOM(8),
    APPID_REPORT_MTGP_GROUP(9),
    APPID_REPORT_MTGP_GROUP_MEMBER(10),
    APPID_REPORT_LOL_APP_REPORT_USER_DETAIL_INFO(11),
    APPID_REPORT_MTGP_TOPIC_ROOM_USER(12),
    APPID_REPORT_WZRY_MATCH_CHAT_ROOM(13);

    private final int value;

    REPORT_APPID(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
