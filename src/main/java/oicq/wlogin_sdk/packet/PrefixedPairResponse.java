/*
 * Parses the command-306 response body: a 16-bit length and the first field, four bytes the
 * getters skip, then a 16-bit length and the second field. checkValid stores both lengths, and the
 * getters rely on it having succeeded first.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//306
public class PrefixedPairResponse
        extends PacketBuffer {
    int firstFieldLength = 0;
    int secondFieldLength = 0;

    public PrefixedPairResponse() {
        this.command = 306;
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
        // The first length must be non-negative and leave room for itself, the four skipped bytes
        // and the second prefix before that prefix is read.
        if (this.firstFieldLength < 0 || 2 + this.firstFieldLength + 4 + 2 > this.bodyLength) {
            return false;
        }
        this.secondFieldLength = util.buf_to_int16(this.buffer,
                this.headerSize + 2 + this.firstFieldLength + 4);
        // For example, lengths 3 and 5 need 2 + 3 + 4 + 2 + 5 = 16 bytes.
        if (this.secondFieldLength < 0
                || 2 + this.firstFieldLength + 4 + 2 + this.secondFieldLength > this.bodyLength) {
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
        System.arraycopy(this.buffer, this.headerSize + 2 + this.firstFieldLength + 4 + 2, result, 0, result.length);
        return result;
    }
}
