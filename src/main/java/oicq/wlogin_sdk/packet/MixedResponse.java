/*
 * Parses a tag 381 response body laid out as a two-byte field, a length-prefixed block, another
 * two-byte field and a length-prefixed tail. checkValid stores both lengths, which the block,
 * second-field and tail getters need for their offsets, so it must succeed first.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class MixedResponse extends PacketBuffer {
    public int blockLength = 0;
    public int tailLength = 0;

    public MixedResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 381;
    }

    @Override
    public Boolean checkValid() {
        // 8 counts the four two-byte fields, so a body whose block and tail are both empty is
        // exactly 8 bytes.
        if (this.bodyLength < 8) {
            return false;
        }
        int buf_to_int16 = util.buf_to_int16(this.buffer, this.headerSize + 2);
        if (this.bodyLength < buf_to_int16 + 8) {
            return false;
        }
        this.blockLength = buf_to_int16;
        // The tail length comes after the block and the second two-byte field; with a 6-byte block
        // it is read at body offset 2 + 2 + 6 + 2 = 12.
        int buf_to_int162 = util.buf_to_int16(this.buffer, this.headerSize + 2 + 2 + this.blockLength + 2);
        if (this.bodyLength < this.blockLength + 8 + buf_to_int162) {
            return false;
        }
        this.tailLength = buf_to_int162;
        return true;
    }

    public int getShortA() {
        return util.buf_to_int16(this.buffer, this.headerSize);
    }

    public byte[] getBlock() {
        byte[] bArr = new byte[this.blockLength];
        System.arraycopy(this.buffer, this.headerSize + 2 + 2, bArr, 0, this.blockLength);
        return bArr;
    }

    public int getShortB() {
        return util.buf_to_int16(this.buffer, this.headerSize + 2 + 2 + this.blockLength);
    }

    public byte[] getTailBlock() {
        byte[] bArr = new byte[this.tailLength];
        System.arraycopy(this.buffer, this.headerSize + 2 + 2 + this.blockLength + 2 + 2, bArr, 0, this.tailLength);
        return bArr;
    }
}
