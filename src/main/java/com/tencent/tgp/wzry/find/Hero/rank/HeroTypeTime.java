/*
 * Enumerates the three ranking periods, each pairing a display label with the protocol's time_type
 * number; HeroRankParams sends getValue() to the server, while toString yields the label.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import cn.dalderel.nuwa.Hack;

import com.tencent.protocol.honordataproxy.time_type;

import java.io.Serializable;

public enum HeroTypeTime implements Serializable {
    DATE("日排行", time_type.e_time_date.getValue()),
    WEEK("周排行", time_type.e_time_week.getValue()),
    MONTH("月排行", time_type.e_time_month.getValue());

    private String name;
    private int value;

    HeroTypeTime(String name, int value) {
        this.name = name;
        this.value = value;
        // never runs; keeps a reference to Nuwa's Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return value;
    }
}
