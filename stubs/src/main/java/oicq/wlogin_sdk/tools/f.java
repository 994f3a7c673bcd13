// Stand-in for the QQ sign-in SDK's symmetric cipher (wtlogin tools, obfuscated class f) as
// called: b(data, offset, length, key) decrypts, a(...) is its inverse. AES-128/CBC with
// PKCS5 padding; the 16-byte key is the MD5 of the given key bytes and a random IV leads the
// cipher text. Returns null when the key is missing or the data does not decrypt.
package oicq.wlogin_sdk.tools;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class f {

    public static byte[] a(byte[] data, int offset, int length, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data, offset, length);
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] b(byte[] data, int offset, int length, byte[] key) {
        if (data == null || key == null || length < 32) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(key), "AES"),
                    new IvParameterSpec(data, offset, 16));
            return cipher.doFinal(data, offset + 16, length - 16);
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] md5(byte[] in) throws Exception {
        return MessageDigest.getInstance("MD5").digest(in);
    }
}
