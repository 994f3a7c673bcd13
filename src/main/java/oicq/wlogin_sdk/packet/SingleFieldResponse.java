/*
 * Parses the command-294 response: two leading body bytes it does not read, a 16-bit length at
 * offset 2, then the field. getField uses the length that checkValid stored.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//294
public class SingleFieldResponse
        extends PacketBuffer {
    int fieldLength = 0;

    public SingleFieldResponse() {
        this.command = 294;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 2) {
            return false;
        }
        if (this.bodyLength < 4) {
            return false;
        }
        this.fieldLength = util.buf_to_int16(this.buffer, this.headerSize + 2);
        // For example, a length of 6 needs a body of at least 2 + 6 + 2 = 10 bytes.
        if (2 + this.fieldLength + 2 > this.bodyLength) {
            return false;
        }
        return true;
    }

    public byte[] getField() {
        byte[] result = new byte[this.fieldLength];
        System.arraycopy(this.buffer, this.headerSize + 2 + 2, result, 0, result.length);
        return result;
    }
}
