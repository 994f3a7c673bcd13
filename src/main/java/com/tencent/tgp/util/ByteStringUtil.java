/*
 * Null-tolerant conversions between Java strings, okio ByteStrings using UTF-8, and boxed
 * integers, where null input yields an empty string or zero.
 */
package com.tencent.tgp.util;

import okio.ByteString;

public class ByteStringUtil {

    public static ByteString toByteString(String text) {
        return ByteString.encodeUtf8(text == null ? "" : text);
    }

    public static String toUtf8String(ByteString data) {
        return data == null ? "" : data.utf8();
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
