/*
 * Lists the sub-command codes of this group as a Wire ProtoEnum. getValue returns each declared
 * number rather than the ordinal, which matters because SUBCMD_HERO_NEWS_UPDATE is 32 while the
 * seven constants before it run from 1 to 7.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum pvp_hero_sub_subcmd_types
    implements ProtoEnum
{

    SUBCMD_SUB_HERO(1),
    SUBCMD_DEL_SUB_HERO(2),
    SUBCMD_GET_SUB_HERO_LIST(3),
    SUBCMD_GET_HERO_LIST(4),
    SUBCMD_GET_USUAL_HERO_LIST(5),
    SUBCMD_GET_MY_HERO_LIST(6),
    SUBCMD_CHECK_SUB_HERO(7),
    SUBCMD_HERO_NEWS_UPDATE(32);
    private final int value;

    private pvp_hero_sub_subcmd_types(int value)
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
