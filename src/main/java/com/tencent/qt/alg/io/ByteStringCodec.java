package com.tencent.qt.alg.io;

/**
 * Bytes as text for form fields and headers: two lower-case hex digits per byte.
 */
public class ByteStringCodec {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] data) {
        char[] text = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            text[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            text[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(text);
    }

    /** The bytes of hex text (either case); IllegalArgumentException when it is not hex. */
    public static byte[] decode(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length: " + text.length());
        }
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + text);
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
