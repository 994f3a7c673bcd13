package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * getValue is the number carried on the wire, so existing numbers must not change or be reused.
 */
public enum EHERO_CLASS
    implements ProtoEnum
{
    E_ALL(0),
    E_TANKER(1),
    E_FIGHTER(2),
    E_ASSASSIN(3),
    E_MASTER(4),
    E_ARCHER(5),
    E_AID(6);

    private EHERO_CLASS(int value)
    {
        this.value = value;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public int getValue()
    {
        return value;
    }

    private final int value;
}
