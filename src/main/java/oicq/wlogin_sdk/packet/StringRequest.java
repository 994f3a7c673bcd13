/*
 * Builds a tag 375 record whose body is a constant byte 1, a four-byte field from the long, a
 * two-byte string length and the string's bytes, with null sent as length zero.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class StringRequest extends PacketBuffer {
    int dataLength = 0;

    public StringRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 375;
    }

    public byte[] buildStringRequest(long j, String str) {
        byte[] bArr = new byte[0];
        if (str != null) {
            // getBytes uses the platform default charset, so the length prefix counts bytes, not
            // characters.
            bArr = str.getBytes();
        }
        this.dataLength = bArr.length + 7;
        byte[] bArr2 = new byte[this.dataLength];
        util.int8_to_buf(bArr2, 0, 1);
        util.int64_to_buf32(bArr2, 1, j);
        util.int16_to_buf(bArr2, 5, bArr.length);
        System.arraycopy(bArr, 0, bArr2, 7, bArr.length);
        int length = bArr.length + 7;
        appendHeader(this.command);
        appendBytes(bArr2, this.dataLength);
        fillLength();
        return getWritten();
    }
}
