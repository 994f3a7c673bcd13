/*
 * Computes a file's MD5 digest as lower-case hex text, reading the file in 8 KB blocks so a large
 * file never has to fit in memory.
 */
package cn.dalderel.nuwa.ex.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class SignatureUtil {
    /** Lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String md5Hex(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte gives two hex digits, high nibble first; masking with 0xf undoes sign
                // extension, so byte -1 gives "ff" and a 16-byte digest always yields 32
                // characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
    }
}
