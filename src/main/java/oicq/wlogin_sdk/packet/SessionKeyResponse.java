/*
 * Parses the command-285 response: a 4-byte sequence, a 16-byte key, a 16-bit length and that many
 * body bytes. checkValid stores the length that getBody2 uses, so checkValid must run first.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//285
public class SessionKeyResponse
        extends PacketBuffer {
    int bodyLength3 = 0;

    public SessionKeyResponse() {
        this.command = 285;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 22) {
            return false;
        }
        this.bodyLength3 = util.buf_to_int16(this.buffer, this.headerSize + 4 + 16);
        // The mask keeps the low 16 bits, so the length is 0–65535. For example, a length of 10
        // requires a body of at least 32 bytes.
        return this.bodyLength < 22 + (this.bodyLength3 &= 0xFFFF) ? false : true;
    }

    public long getSequence() {
        return util.buf_to_int32(this.buffer, this.headerSize) & 0xFFFFFFFFL;
    }

    public byte[] getKey() {
        byte[] result = new byte[16];
        System.arraycopy(this.buffer, this.headerSize + 4, result, 0, result.length);
        return result;
    }

    public byte[] getBody2() {
        byte[] result = new byte[this.bodyLength3];
        System.arraycopy(this.buffer, this.headerSize + 4 + 16 + 2, result, 0, result.length);
        return result;
    }
}
