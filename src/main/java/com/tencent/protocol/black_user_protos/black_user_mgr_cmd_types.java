/*
 * Holds a single protobuf enum constant, and getValue returns its fixed wire number 13091.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum black_user_mgr_cmd_types
        implements ProtoEnum
{
    CMD_BLACK_USER_MGR_SVR(13091);

    private final int value;

    private black_user_mgr_cmd_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
