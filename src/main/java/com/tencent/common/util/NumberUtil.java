/*
 * Unboxes nullable Integer and Long values, substituting zero or a caller-given default when the
 * wrapper is null.
 */
package com.tencent.common.util;

/**
 * en: Number Util
 */
public class NumberUtil {
    public static int getIntOrZero(Integer value) {
        return getIntOrDefault(value, 0);
    }

    public static int getIntOrDefault(Integer value, int defaultNum) {
        return value != null ? value.intValue() : defaultNum;
    }

    public static long getLongOrDefault(Long value, long defaultNum) {
        return value != null ? value.longValue() : defaultNum;
    }
}
