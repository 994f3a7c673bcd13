/*
 * Builds a record with tag 391 whose body copies the given bytes. Unlike the similar builders,
 * null becomes sixteen zero bytes, so a fresh instance then returns 20 bytes: 4 of header plus 16.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class DataRequestD extends PacketBuffer {
    int dataLength = 0;

    public DataRequestD() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 391;
    }

    public byte[] buildDefault16(byte[] bArr) {
        if (bArr == null) {
            bArr = new byte[16];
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
