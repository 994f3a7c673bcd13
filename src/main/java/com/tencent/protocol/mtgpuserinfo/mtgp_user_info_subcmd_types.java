/*
 * Numbers the two user-info operations, set as 1 and get as 2, and getValue() returns the number
 * bound at construction.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.ProtoEnum;

public enum mtgp_user_info_subcmd_types
    implements ProtoEnum
{
    SUBCMD_SET_USER_INFO(1),
    SUBCMD_GET_USER_INFO(2);
    
    private mtgp_user_info_subcmd_types(int v)
    {
        value = v;
    }
    
    public final int getValue()
    {
        return value;
    }
    
    private final int  value;
}
