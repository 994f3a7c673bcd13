// Stand-in for the QQ sign-in SDK's key helper (wtlogin tools, obfuscated class c) as called:
// a(text) gives the 16-byte MD5 of the text's UTF-8 bytes, used as a cipher key; null for null.
package oicq.wlogin_sdk.tools;

import java.nio.charset.Charset;

public class c {

    public static byte[] a(String text) {
        if (text == null) {
            return null;
        }
        try {
            return f.md5(text.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }
}
