/*
 * Four operations mapped to wire numbers 1 to 4; ReleaseUserInRoomReq stores its operation as a
 * plain Integer instead of this enum.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum OperationType implements ProtoEnum {

    FORBID_USER_ID(1),
    FORBID_USER_ID_AND_IP(2),
    RELEASE_USER_ID(3),
    RELEASE_USER_IP(4);

    private final int value;

    OperationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
