/*
 * Turns counts into short display strings. From 10000 up it switches to units of 万 (ten thousand)
 * with at most one decimal.
 */
package com.tencent.tgp.web;

public class NumberFormatUtil {
    /**
     * Appends the suffix to formatCount's result; for example, 12345 with suffix "x" gives
     * "1.2万x".
     */
    public static String formatCountWithSuffix(int count, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatCount(count));
        sb.append(suffix);
        return sb.toString();
    }

    public static String formatCount(int count) {
        String result;
        // Anything below 10000, including negative values, is printed as a plain integer.
        if (count < 10000) {
            result = (count + "");
        } else {
            if (count % 10000 == 0) {
                result = count / 10000 + "万";
            } else {
                // Rounds to tenths of 万. For example, 12345 gives 12.345, which rounds to 12 and
                // prints 1.2万; 19999 rounds to 20, which ends in 0 and prints 2万 with no decimal.
                long ten = Math.round(count / 10000.0 * 10);
                if (ten % 10 == 0) {
                    result = ten / 10 + "万";
                } else {
                    result = String.format("%.1f万", ten * 0.1f);
                }
            }
        }
        return result;
    }
}
