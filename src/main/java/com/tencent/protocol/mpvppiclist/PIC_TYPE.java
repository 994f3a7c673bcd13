package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum PIC_TYPE implements ProtoEnum
{
    /**
     * Each constant carries its wire number explicitly. FOUR_KILL is ordinal 0 but sends 1, so
     * reordering is harmless but renumbering is not.
     */
    FOUR_KILL(1),
    FIVE_KILL(2),
    SUPER_HERO(3),
    THREE_KILL(4),
    KILL(5),
    FIRST_KILL(6),
    ALL_DEAD(7);

    private final int value;
    private PIC_TYPE(int value)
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
