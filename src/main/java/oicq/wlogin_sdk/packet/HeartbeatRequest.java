/*
 * Builds a command-263 request with a fixed 6-byte body: a 16-bit value at 0, a byte at 2, a
 * 16-bit value at 3 and a byte at 5. The header, the body and the length are then written.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//263
public class HeartbeatRequest extends PacketBuffer {
    int payloadLength = 6;

    public HeartbeatRequest() {
        this.command = 263;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(int firstShort, int firstByte, int secondShort, int secondByte) {
        byte[] payload = new byte[this.payloadLength];
        util.int16_to_buf(payload, 0, firstShort);
        util.int8_to_buf(payload, 2, firstByte);
        util.int16_to_buf(payload, 3, secondShort);
        util.int8_to_buf(payload, 5, secondByte);
        this.appendHeader(this.command);
        this.appendBytes(payload, this.payloadLength);
        this.fillLength();
        return this.getWritten();
    }
}
