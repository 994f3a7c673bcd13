/*
 * Holds the single command code CMD_MTGP_USER_INFO, whose fixed integer getValue() returns for
 * placement on the wire.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.ProtoEnum;

public enum mtgp_user_info_cmd_types
    implements ProtoEnum
{
    CMD_MTGP_USER_INFO(20519);

    private mtgp_user_info_cmd_types(int v)
    {
        value = v;
    }

    public final int getValue()
    {
        return value;
    }

    private final int value;
}
