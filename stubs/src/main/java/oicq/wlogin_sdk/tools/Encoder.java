// Stand-in for the QQ sign-in SDK's field encoder (wtlogin tools) as called: encodeString gives a
// 2-byte length and the UTF-8 bytes of the text, encodeBytes gives a 2-byte length and the bytes.
package oicq.wlogin_sdk.tools;

import java.nio.charset.Charset;

public class Encoder {

    public static byte[] encodeString(String text) {
        byte[] raw = text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
        return encodeBytes(raw);
    }

    public static byte[] encodeBytes(byte[] data) {
        byte[] raw = data == null ? new byte[0] : data;
        byte[] out = new byte[2 + raw.length];
        util.int16_to_buf(out, 0, raw.length);
        System.arraycopy(raw, 0, out, 2, raw.length);
        return out;
    }
}
