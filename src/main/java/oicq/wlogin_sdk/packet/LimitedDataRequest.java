/*
 * Builds a tag 366 record from at most the first 64 bytes of the given array, treating null as
 * empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class LimitedDataRequest extends PacketBuffer {
    int dataLength = 0;

    public LimitedDataRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 366;
    }

    public byte[] buildLimitedBytes(byte[] bArr) {
        if (bArr == null) {
            bArr = new byte[0];
        }
        // A 100-byte input is cut to its first 64 bytes; a 10-byte input is sent whole.
        this.dataLength = bArr.length < 64 ? bArr.length : 64;
        byte[] bArr2 = new byte[this.dataLength];
        System.arraycopy(bArr, 0, bArr2, 0, this.dataLength);
        appendHeader(this.command);
        appendBytes(bArr2, this.dataLength);
        fillLength();
        return getWritten();
    }
}
