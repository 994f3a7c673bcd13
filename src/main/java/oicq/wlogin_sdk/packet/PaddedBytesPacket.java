/*
 * Copies a byte array verbatim as the body of command 392, substituting 16 zero bytes for null;
 * length records the size of the last body written.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class PaddedBytesPacket extends PacketBuffer {
    int length = 0;

    public PaddedBytesPacket() {
        this.command = 392;
        // Never runs; only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] encode(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[16];
        }
        this.length = bytes.length;
        byte[] data_buff = new byte[this.length];
        // An empty array yields an empty body; only null gets the 16-byte default.
        System.arraycopy(bytes, 0, data_buff, 0, bytes.length);
        this.appendHeader(this.command);
        this.appendBytes(data_buff, this.length);
        this.fillLength();

        return this.getWritten();
    }
}
