/*
 * Defines the eight HeroType protobuf enum values with wire numbers from 100 to 800 in steps of
 * 100. getValue returns the number Wire writes, so those numbers must stay fixed, not the
 * declaration order.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum HeroType
        implements ProtoEnum
{
    em_hot_hero_type(100),
    em_freeweek_hero_type(200),
    em_tanke_hero_type(300),
    em_cike_hero_type(400),
    em_master_hero_type(500),
    em_archer_hero_type(600),
    em_assist_hero_type(700),
    em_soldier_hero_type(800);

    private final int value;

    private HeroType(int value)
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
