/*
 * Builds a command-295 request: a 16-bit version field, then each of the two arrays preceded by
 * its 16-bit length.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//295
public class PairRequest
        extends PacketBuffer {
    int packetLength = 0;
    /**
     * Written as the leading field; it starts at 0 and nothing shown changes it.
     */
    int version = 0;

    public PairRequest() {
        this.command = 295;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(byte[] first, byte[] second) {
        // Three 2-byte fields plus both arrays, so 3 and 5 bytes give 14. A null argument is not
        // replaced here and throws NullPointerException.
        this.packetLength = 4 + 2 + first.length + second.length;
        byte[] payload = new byte[this.packetLength];
        int start = 0;
        int offset = start;
        util.int16_to_buf(payload, start, this.version);
        util.int16_to_buf(payload, offset += 2, first.length);
        System.arraycopy(first, 0, payload, offset += 2, first.length);
        util.int16_to_buf(payload, offset += first.length, second.length);
        System.arraycopy(second, 0, payload, offset += 2, second.length);
        offset += second.length;
        this.appendHeader(this.command);
        this.appendBytes(payload, payload.length);
        this.fillLength();
        return this.getWritten();
    }
}
