// Stand-in for the JCE library's hex helper (com.qq.taf.jce, obfuscated class a as called):
// a(bytes) gives the bytes as upper-case hex text ("" for null), used in log lines.
package com.qq.taf.jce;

public class a_2 {

    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }
}
