package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_pic_list_cmd_types implements ProtoEnum
{
    /**
     * The other side matches this number on the wire, so it must stay exactly 0x5052.
     */
    CMD_MPVP_HERO_INFO(0x5052);

    private final int value;
    private mpvp_pic_list_cmd_types(int value)
    {
        this.value = value;
        // Keeps the class referencing the patch dex so it is not pre-verified
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public int getValue()
    {
        return value;
    }
}
