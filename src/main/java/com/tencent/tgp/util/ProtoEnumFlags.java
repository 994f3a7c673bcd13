package com.tencent.tgp.util;

import android.text.TextUtils;

import com.squareup.wire.ProtoEnum;

import java.util.HashSet;
import java.util.Set;

/**
 * 用法:<br/>
 * 1. 定义标志位的集合<br/>
 * ProtoEnumFlags<Bar> flags = new ProtoEnumFlags<Bar>(Bar.class);<br/>
 * 2. 设置标志位<br/>
 * flags.add(Bar.B1).add(Bar.B2).add(Bar.B3);<br/>
 * 3. 判断是否存在标志位<br/>
 * flags.contains(Bar.B2);<br/>
 */
public class ProtoEnumFlags<T extends Enum<T> & ProtoEnum> {
    /**
     * Holds the enum type so that setAll and toSet can list its constants.
     */
    private Class<T> enumClass;
    /**
     * Bit n is set when a constant whose getValue() is n has been added.
     */
    private long bits;

    public ProtoEnumFlags(Class<T> cls) {
        this.enumClass = cls;
    }

    /**
     * Adds every constant of the enum, so contains is true for each of them.
     */
    public ProtoEnumFlags<T> setAll() {
        T[] values = enumClass.getEnumConstants();
        for (T e : values) {
            add(e);
        }
        return this;
    }

    /**
     * For example, adding constants with values 1 and 3 sets bits to binary 1010, which is 10.
     * Values must be 0 to 63, because Java masks a long shift count to six bits, so 64 would land
     * on bit 0.
     */
    public ProtoEnumFlags<T> add(T flag) {
        final int value = flag.getValue();
        bits |= (1L << value);
        return this;
    }

    public boolean contains(T flag) {
        final int value = flag.getValue();
        boolean contains = (bits & (1L << value)) != 0;
        return contains;
    }

    @Override
    public String toString() {
        Set<T> flags = toSet();
        // Joins the set contents with " | ", in the unspecified order of the HashSet.
        return String.format("(%s)", TextUtils.join(" | ", flags));
    }

    /**
     * Rebuilds the set by testing each constant against the bits, so constants sharing a value are
     * all included.
     */
    public Set<T> toSet() {
        Set<T> flags = new HashSet<>();
        for (T e : enumClass.getEnumConstants()) {
            if (contains(e))
                flags.add(e);
        }
        return flags;
    }
}
