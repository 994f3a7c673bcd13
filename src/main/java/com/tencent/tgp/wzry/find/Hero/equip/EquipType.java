/*
 * Equipment categories, each pairing a display label with the integer code found in rank items.
 * toString returns the label, and ALL with code 0 means no category filter.
 */
package com.tencent.tgp.wzry.find.Hero.equip;

public enum EquipType {

    ALL("全部类型", 0),

    ZHANSHI("攻击",1),
    SHESHOU("法术", 2),
    CIKE("防御", 3),
    FASHI("移动", 4),
    FUZHU("打野", 5);

    private String name;

    private int value;

    EquipType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }


    /**
     * Scans values() in order and returns the constant with a matching code, or null for an
     * unknown code such as 9.
     */
    public static EquipType findEquipType(int value) {
        EquipType equipType = null;
        for (EquipType type : EquipType.values()) {
            if (type.value == value) {
                equipType = type;
                break;
            }
        }
        return equipType;
    }

}
