/*
 * Maps three gender choices to the wire numbers 0, 1 and 2, which getValue() returns when Wire
 * encodes them.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.ProtoEnum;

public enum mtgp_user_gender
implements ProtoEnum
{
 GENDER_MALE(0),  GENDER_FEMALE(1), GENDER_OTHER(2);

    private mtgp_user_gender(int v)
    {
        value = v;
    }

    public final int getValue()
    {
        return value;
    }

    private final int value;
}
