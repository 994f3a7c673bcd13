/*
 * Builds a tag 380 record whose body is the given bytes preceded by their two-byte length, with
 * null sent as length zero and no data.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class PrefixedRequest extends PacketBuffer {
    int prefixedLength = 0;

    public PrefixedRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 380;
    }

    public byte[] buildPrefixed(byte[] bArr) {
        if (bArr == null) {
            bArr = new byte[0];
        }
        // A 5-byte input gives a 7-byte body: the length 5, then the five data bytes.
        this.prefixedLength = bArr.length + 2;
        byte[] bArr2 = new byte[this.prefixedLength];
        util.int16_to_buf(bArr2, 0, bArr.length);
        System.arraycopy(bArr, 0, bArr2, 2, bArr.length);
        int length = bArr.length + 2;
        appendHeader(this.command);
        appendBytes(bArr2, this.prefixedLength);
        fillLength();
        return getWritten();
    }
}
