/*
 * Builds the address of a support web page for a given web app id. User fields (avatar, nickname,
 * a token, the uid and one account id) are joined into a query-style string, DES-encrypted with
 * the caller's key and sent hex-encoded as the data parameter; device and app details follow as
 * plain parameters. The same key feeds both the token, an MD5 of uid plus key, and the cipher. Two
 * hex helpers produce the same lowercase, two-digits-per-byte format.
 */
package com.tencent.common.feedback;

import android.net.Uri;
import android.os.Build;

import com.tencent.common.base.BaseApp;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.util.AppVersion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 客服H5页面的地址
 */
public class SupportUrlBuilder {

    public static String buildSupportUrl(String webAppId, String key,
                                         String xiriAvater, String xiriNick, String tgpUid, String qqOrWechatId,
                                         boolean isLoginTypeQQ, String customInfo) {
        String url = "https://support.qq.com/embed/app/" + webAppId;
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        try {
            // Each pair ends with '&', including the last, e.g.
            // "headimgurl=...&nickname=...&token=...&openid=...&qq=...&".
            StringBuilder builder = new StringBuilder();

            // Avatar and nickname are URL-encoded inside the plaintext; the uid and account id are
            // appended as given.
            builder.append("headimgurl=")
                    .append(URLEncoder.encode(xiriAvater, "UTF-8"))
                    .append("&");

            builder.append("nickname=")
                    .append(URLEncoder.encode(xiriNick, "UTF-8"))
                    .append("&");

            builder.append("token=").append(md5(tgpUid + key)).append("&");

            builder.append("openid=").append(tgpUid).append("&");

            // The login type only picks the parameter name for the same id value.
            if (isLoginTypeQQ) {
                builder.append("qq=").append(qqOrWechatId).append("&");
            } else {
                builder.append("weixin=").append(qqOrWechatId).append("&");
            }

            // appendQueryParameter encodes the value itself, so the hex string and device fields
            // need no manual escaping.
            uriBuilder.appendQueryParameter("data",
                    desEncrypt(builder.toString().getBytes("UTF-8"), key));

            uriBuilder.appendQueryParameter("clientInfo", AppVersion.getVersionName());
            uriBuilder.appendQueryParameter("osVersion", Build.VERSION.SDK_INT + "");
            uriBuilder.appendQueryParameter("os", Build.MANUFACTURER + "_" + Build.MODEL);
            uriBuilder.appendQueryParameter("clientVersion", AppVersion.getVersionCode() + "");
            uriBuilder.appendQueryParameter("netType", NetworkUtil.isWifi(BaseApp.getInstance()) ? "WIFI" : "3G");
            uriBuilder.appendQueryParameter("imei", DeviceUtil.getImei(BaseApp.getInstance()));
            uriBuilder.appendQueryParameter("customInfo", customInfo);

        } catch (UnsupportedEncodingException e) {
            // On this exception the URL keeps only the parameters appended before it, and the
            // method still returns it.
            e.printStackTrace();
        }

        return uriBuilder.build().toString();
    }


    /**
     * Encrypts data under a DES key made from password and returns lowercase hex, two characters
     * per ciphertext byte. Any failure, such as a password shorter than the 8 bytes DESKeySpec
     * needs, is printed and yields null.
     */
    public static String desEncrypt(byte[] data, String password) {
        String encrypedPwd = null;
        try {


            // DES算法要求有一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // DESKeySpec reads only the first 8 bytes of the password.
            DESKeySpec desKey = new DESKeySpec(password.getBytes("UTF-8"));

            // 创建一个密匙工厂，然后用它把DESKeySpec转换成 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey pwd = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, pwd, sr);
            encrypedPwd = bytesToHex(cipher.doFinal(data));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return encrypedPwd;

    }

    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private static String byteToHex(byte b) {
        int n = b;
        // Lifts signed bytes into 0..255. Example: -1 becomes 255, so d1 = 15 and d2 = 15, giving
        // "ff"; 26 gives 1 and 10, "1a".
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    private static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHex(b[i]));
        return resultSb.toString();
    }

    private static final char[] hexChars = "0123456789abcdef".toCharArray();

    /**
     * 二进制转16进制
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift avoids sign extension: for byte -1 (0xFF), & 0xF0 gives
            // 0xF0, which shifts to 15.
            chars[i * 2] = hexChars[(bytes[i] & 0xF0) >>> 4];
            chars[i * 2 + 1] = hexChars[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, or an empty string if hashing
     * fails.
     */
    public static String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes("UTF-8"));
            byte[] data = digest.digest();
            return toHex(data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
