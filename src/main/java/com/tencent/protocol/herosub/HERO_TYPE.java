package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * getValue returns the wire number, 1 to 3. No constant has 0, which is HeroItem's
 * DEFAULT_HERO_TYPE.
 */
public enum HERO_TYPE implements ProtoEnum {

    E_HERO_USUAL(1),
    E_HERO_FREE(2),
    E_HERO_NEW(3);
    private final int value;

    private HERO_TYPE(int value) {
        this.value = value;
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return value;
    }
}
