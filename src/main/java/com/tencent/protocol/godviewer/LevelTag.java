package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * Wire enum whose wire numbers are 1 and 2. getValue supplies them, not the ordinal.
 */
public enum LevelTag
        implements ProtoEnum
{
    TAG_HAVE_KING(1),
    TAG_ALL_KING(2);

    private final int value;

    private LevelTag(int value)
    {
        this.value = value;
        // Never runs; keeps a reference to the hotfix hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue()
    {
        return this.value;
    }
}
