/*
 * Converts an okio ByteString to UTF-8 text, returning a caller-given default or the empty string
 * when the reference is null.
 */
package com.tencent.common.util;

import okio.ByteString;

/**
 * en: ByteString Util
 */
public class ByteStringUtil {
    public static String utf8OrDefault(ByteString byteString, String defaultValue) {
        return byteString != null ? byteString.utf8() : defaultValue;
    }

    public static String utf8OrEmpty(ByteString byteString) {
        return utf8OrDefault(byteString, "");
    }
}
