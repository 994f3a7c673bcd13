/*
 * Parses strings into numbers and booleans without throwing, falling back to a default when
 * parsing fails.
 */
package com.tencent.common.util;

import android.text.TextUtils;

/**
 * en: Parse Util
 */
public class ParseUtil {

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            // Null, empty, non-numeric or out-of-range input throws inside the try and keeps the
            // default, e.g. "12x" returns defaultValue.
            defaultValue = Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static int parseInt(String value) {
        // Integer.MIN_VALUE marks a failed parse, so a real "-2147483648" cannot be told apart
        // from a failure.
        return parseIntOrDefault(value, Integer.MIN_VALUE);
    }

    public static long parseLong(String value) {
        return parseLongOrDefault(value, Long.MIN_VALUE);
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        try {
            defaultValue = Long.parseLong(value);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    public static boolean parseBoolean(String value) {
        return Boolean.parseBoolean(value);
    }

    @Deprecated
    public static boolean parseBooleanOrDefault(String boolVal, boolean defaultVal) {
        boolean r = defaultVal;
        try {
            // Empty input keeps the default; any other text is true only for "true" ignoring case,
            // so "yes" gives false.
            if (!TextUtils.isEmpty(boolVal)) {
                r = Boolean.parseBoolean(boolVal);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return r;
    }
}
