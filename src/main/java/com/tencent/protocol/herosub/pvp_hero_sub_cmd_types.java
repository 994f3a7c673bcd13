/*
 * Declares the single command code of this group as a Wire ProtoEnum, whose getValue reports the
 * declared number 20535 rather than the ordinal.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum pvp_hero_sub_cmd_types
    implements ProtoEnum
{

    CMD_PVP_HERO_SUB(20535);
    private final int value;

    private pvp_hero_sub_cmd_types(int value)
    {
        this.value = value;
        if(Boolean.FALSE)
            System.out.println(Hack.class);
    }

    public int getValue()
    {
        return value;
    }
}
