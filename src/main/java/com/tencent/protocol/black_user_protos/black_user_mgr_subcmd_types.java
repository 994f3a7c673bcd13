/*
 * Enumerates protobuf sub-command values, and getValue supplies each constant's wire number for
 * encoding.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum black_user_mgr_subcmd_types
        implements ProtoEnum
{
    /**
     * The numbers are not contiguous (51–56, 64–65, 80–85, 96–97, 112–113), so map constants by
     * getValue and never by ordinal. Existing numbers must stay unchanged when entries are added.
     */
    SUB_CMD_REPORT_USER(51),

    SUB_CMD_GLOBAL_FORBID_USER_IN_GAME_COMMUNITY(52),

    SUB_CMD_GLOBAL_RELEASE_USER_IN_GAME_COMMUNITY(53),

    SUB_CMD_INSERT_GRAY_RECORD(54),

    SUB_CMD_DELETE_GRAY_RECORD(55),

    SUB_CMD_FORBID_USER_IN_ROOM(56),

    SUB_CMD_RELEASE_USER_IN_ROOM(64),

    SUB_CMD_FORBIT_IP(65),

    SUB_CMD_ADD_BLACK_LIST(80),

    SUB_CMD_DEL_BLACK_LIST(81),

    SUB_CMD_GET_BLACK_LIST(82),

    SUB_CMD_CHECK_BLACK_LIST(83),

    SUB_CMD_CHECK_BLACK_LIST_BATCH(84),

    SUB_CMD_GET_BLACK_LIST_MD5(85),

    SUB_CMD_SECURITY_CONTROL(96),

    SUB_CMD_REPORT_INFO(97),

    SUB_CMD_REPORT_BLACK_LIST(112),

    SUB_CMD_REPORT_FORBID_CHAT_ROOM_MSG(113);

    private final int value;

    private black_user_mgr_subcmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
