/*
 * Lists four protobuf result codes numbered 0 to 3. Here getValue happens to equal the ordinal,
 * but encoding uses getValue.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.ProtoEnum;

public enum error_code_types
        implements ProtoEnum
{
    RESULT_OK(0), RESULT_SYSTEM_ERROR(1), RESULT_PARAMETER_ERROR(
            2), RESULT_DATA_UNEXIST(3);

    private final int value;

    private error_code_types(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
