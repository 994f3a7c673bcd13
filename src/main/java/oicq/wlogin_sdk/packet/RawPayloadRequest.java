/*
 * Builds a command-264 request whose body is a copy of the given bytes, or an empty body when
 * null. The body is written after the header and is followed by fillLength.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//264
public class RawPayloadRequest extends PacketBuffer {
    int payloadLength = 0;

    public RawPayloadRequest() {
        this.command = 264;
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
        this.appendHeader(this.command);
        this.appendBytes(payload, this.payloadLength);
        this.fillLength();
        return this.getWritten();
    }
}
