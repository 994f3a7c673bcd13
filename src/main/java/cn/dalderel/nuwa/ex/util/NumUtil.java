package cn.dalderel.nuwa.ex.util;

public class NumUtil {
    /** The decimal number in s (trimmed), or 0 when s is null or not a number. */
    public static long parseLong(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The decimal number in s (trimmed), or 0 when s is null or not a number. */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
