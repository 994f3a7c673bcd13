// Stand-in for the QQ sign-in SDK's key digest (wtlogin tools) as called: digest(bytes) gives the
// 16-byte MD5 of the bytes.
package oicq.wlogin_sdk.tools;

public class KeyDigestUtil {

    public static byte[] digest(byte[] data) {
        try {
            return f.md5(data);
        } catch (Exception e) {
            return null;
        }
    }
}
