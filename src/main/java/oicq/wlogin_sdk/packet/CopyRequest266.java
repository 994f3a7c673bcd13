/*
 * Builds a command-266 request whose body is a copy of the given bytes, with null treated as an
 * empty array. The header, the body and the length are then written in that order.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//266
public class CopyRequest266 extends PacketBuffer {
    public CopyRequest266() {
        this.command = 266;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(byte[] data) {
        if (data == null) {
            data = new byte[]{};
        }
        byte[] payload = new byte[data.length];
        System.arraycopy(data, 0, payload, 0, data.length);
        this.appendHeader(this.command);
        this.appendBytes(payload, payload.length);
        this.fillLength();
        return this.getWritten();
    }
}
