/*
 * Builds a record with tag 362 whose body is a copy of the given bytes. Null is treated as an
 * empty array, so the record then carries only its header.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class DataRequestA extends PacketBuffer {
    int dataLength = 0;

    public DataRequestA() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 362;
    }

    public byte[] buildBytes(byte[] bArr) {
        if (bArr == null) {
            bArr = new byte[0];
        }
        this.dataLength = bArr.length;
        byte[] bArr2 = new byte[this.dataLength];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        appendHeader(this.command);
        appendBytes(bArr2, this.dataLength);
        fillLength();
        return getWritten();
    }
}
