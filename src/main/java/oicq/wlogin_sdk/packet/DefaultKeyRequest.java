/*
 * Builds a command-265 request that carries the given bytes as its whole body. The bytes are
 * copied before the header, the body and the length are written in turn.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//265
public class DefaultKeyRequest
        extends PacketBuffer {
    int payloadLength = 0;

    public DefaultKeyRequest() {
        this.command = 265;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(byte[] data) {
        // A null argument becomes sixteen zero bytes, so the body is then 16 bytes long instead of
        // empty.
        if (data == null) {
            data = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        this.payloadLength = data.length;
        byte[] payload = new byte[this.payloadLength];
        System.arraycopy(data, 0, payload, 0, data.length);
        this.appendHeader(this.command);
        this.appendBytes(payload, this.payloadLength);
        this.fillLength();
        return this.getWritten();
    }
}
