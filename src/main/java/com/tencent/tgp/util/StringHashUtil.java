/*
 * Hashes the string's bytes, encoded in the default charset, with HashUtil.hash.
 */
package com.tencent.tgp.util;

import app.hash.HashUtil;

public class StringHashUtil {
    public static long hashString(String text) {
        return HashUtil.hash(text.getBytes(), 0, text.getBytes().length);
    }
}
