/*
 * Builds a tag 1 record with a fixed 20-byte body: a two-byte version, a value from get_rand_32,
 * the long argument narrowed to four bytes, a four-byte value from get_server_cur_time, then the
 * caller's bytes and a zero two-byte field. Validation accepts bodies of 20 bytes or more.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TimedRequest extends PacketBuffer {
    int prefixLength = 4;
    byte[] trailer = new byte[2];
    int payloadOffset = 14;
    int version = 1;
    int packetSize = 20;

    public TimedRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 1;
    }

    @Override
    public Boolean checkValid() {
        return this.bodyLength < 20 ? Boolean.valueOf(false) : Boolean.valueOf(true);
    }

    public byte[] buildTimedPacket(long j, byte[] bArr) {
        byte[] bArr2 = new byte[this.packetSize];
        util.int16_to_buf(bArr2, 0, this.version);
        util.int32_to_buf(bArr2, 2, util.get_rand_32());
        util.int32_to_buf(bArr2, 6, (int) j);
        util.int64_to_buf32(bArr2, 10, util.get_server_cur_time());
        // A 4-byte array lands at offsets 14 to 17 and the zero field at 18 to 19, filling the 20
        // bytes exactly.
        System.arraycopy(bArr, 0, bArr2, 14, bArr.length);
        int length = bArr.length + 14;
        util.int16_to_buf(bArr2, length, 0);
        int i = length + 2;
        appendHeader(this.command);
        appendBytes(bArr2, this.packetSize);
        fillLength();
        return getWritten();
    }
}
