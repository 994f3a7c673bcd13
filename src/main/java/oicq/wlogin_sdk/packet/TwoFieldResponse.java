/*
 * Parses the command-293 response body: a 16-bit length, the first field, another 16-bit length,
 * then the second field. checkValid reads and stores both lengths, and the getters rely on those
 * stored values.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//293
public class TwoFieldResponse
        extends PacketBuffer {
    int firstFieldLength = 0;
    int secondFieldLength = 0;

    public TwoFieldResponse() {
        this.command = 293;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 2) {
            return false;
        }
        this.firstFieldLength = util.buf_to_int16(this.buffer, this.headerSize);
        // Room for the first field and both prefixes is required before the second prefix is read,
        // so that read stays inside the body.
        if (this.firstFieldLength < 0 || this.bodyLength < this.firstFieldLength + 2 + 2) {
            return false;
        }
        this.secondFieldLength = util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstFieldLength);
        if (this.secondFieldLength < 0
                || this.bodyLength < this.firstFieldLength + 2 + 2 + this.secondFieldLength) {
            return false;
        }
        return true;
    }

    public byte[] getFirstField() {
        byte[] result = new byte[this.firstFieldLength];
        System.arraycopy(this.buffer, this.headerSize + 2, result, 0, result.length);
        return result;
    }

    public byte[] getSecondField() {
        byte[] result = new byte[this.secondFieldLength];
        System.arraycopy(this.buffer, this.headerSize + 2 + this.firstFieldLength + 2, result, 0, result.length);
        return result;
    }
}
