/*
 * Builds a command-274 request whose body is the caller's bytes unchanged. A null argument becomes
 * an empty body, the data is copied, and then the header, the body and the length are written in
 * that order.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//274
public class ChunkRequest274 extends PacketBuffer {
    int payloadLength = 0;

    public ChunkRequest274() {
        this.command = 274;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(byte[] data) {
        if (data == null) {
            data = new byte[]{};
        }
        this.payloadLength = data.length;
        byte[] payload = new byte[this.payloadLength];
        System.arraycopy(data, 0, payload, 0, data.length);
        int end = 0 + data.length;
        this.appendHeader(this.command);
        this.appendBytes(payload, this.payloadLength);
        this.fillLength();
        return this.getWritten();
    }
}
