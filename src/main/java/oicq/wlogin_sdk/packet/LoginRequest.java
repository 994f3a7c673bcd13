/*
 * Builds a tag 24 record with a fixed 22-byte body: a two-byte flag, a four-byte version field,
 * three four-byte values from the arguments, a two-byte value from the last argument and two
 * trailing zero bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class LoginRequest extends PacketBuffer {
    int packetLength = 22;
    int flag = 1;
    int protocolVersion = 1536;

    public LoginRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 24;
    }

    public byte[] buildLoginRequest(long j, int i, long j2, int i2) {
        byte[] bArr = new byte[this.packetLength];
        util.int16_to_buf(bArr, 0, this.flag);
        util.int32_to_buf(bArr, 2, this.protocolVersion);
        // The cast keeps only the low 32 bits of each long argument.
        util.int32_to_buf(bArr, 6, (int) j);
        util.int32_to_buf(bArr, 10, i);
        util.int32_to_buf(bArr, 14, (int) j2);
        util.int16_to_buf(bArr, 18, i2);
        util.int16_to_buf(bArr, 20, 0);
        appendHeader(this.command);
        appendBytes(bArr, this.packetLength);
        fillLength();
        return getWritten();
    }
}
