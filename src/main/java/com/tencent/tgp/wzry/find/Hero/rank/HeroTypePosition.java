/*
 * Hero roles used to filter rank lists locally. HeroRankInfoManager keeps a hero when its tag1
 * contains the label, so a label must match the text used in hero tags.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

/**
 * 位置 ID NAME 1全部 2战士 3射手 4刺客 5法师 6辅助 7坦克
 */

public enum HeroTypePosition {
    ALL("全部位置", 1),
    ZHANSHI("战士", 2), SHESHOU("射手", 3), CIKE("刺客", 4), FASHI("法师", 5), FUZHU("辅助", 6), TANKE("坦克", 7);

    private String name;
    private int value;

    private HeroTypePosition(String name, int alue) {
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
