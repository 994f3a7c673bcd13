package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_pic_list_subcmd_types implements ProtoEnum
{
    SUBCMD_GET_PIC_LIST(0x01),
    SUBCMD_DEL_PIC(0x02),
    SUBCMD_PIC_NUM(0x03),
    /**
     * Values are explicit, so SUBCMD_ADD_PIC is 0x100 (256), not 4. A new constant needs its own
     * unused number.
     */
    SUBCMD_ADD_PIC(0x100);

    private final int value;
    private mpvp_pic_list_subcmd_types(int value)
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
