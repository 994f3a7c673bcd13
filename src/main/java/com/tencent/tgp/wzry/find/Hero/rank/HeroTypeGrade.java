/*
 * Rank tiers offered as filters, each pairing a display label with the protocol's grade_types
 * value sent in rank requests. toString returns the label, so lists and tabs built from these
 * constants show it directly.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import com.tencent.protocol.honordataproxy.grade_types;

public enum HeroTypeGrade {
    ALL("全部段位", grade_types.e_grade_all.getValue()),
    QINDTONG("倔强青铜", grade_types.e_grade_qingtong.getValue()),
    BAIYIN("秩序白银", grade_types.e_grade_baiyin.getValue()),
    HUANJING("荣耀黄金", grade_types.e_grade_gold.getValue()),
    BOJIN("尊贵铂金", grade_types.e_grade_bojin.getValue()),
    DIAMOD("永恒钻石", grade_types.e_grade_diamon.getValue()),
    KING("最强王者", grade_types.e_grade_king.getValue()),
    ;

    private String name;
    private int value;

    private HeroTypeGrade(String name, int alue) {
        this.name = name;
        this.value = alue;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return this.value;
    }
}
