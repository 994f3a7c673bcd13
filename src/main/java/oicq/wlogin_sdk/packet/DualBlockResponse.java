/*
 * Parses a tag 376 response body laid out as a length-prefixed first block, a length-prefixed
 * second block, then a four-byte field and two two-byte fields. checkValid must succeed before any
 * getter is used, because it stores the two block lengths from which every getter computes its
 * offset.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class DualBlockResponse extends PacketBuffer {
    public int firstLength = 0;
    public int secondLength = 0;

    public DualBlockResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 376;
    }

    @Override
    public Boolean checkValid() {
        // 12 is the fixed part of the layout: two length prefixes, the four-byte field and two
        // two-byte fields, so even two empty blocks need 12 bytes.
        if (this.bodyLength < 12) {
            return false;
        }
        int buf_to_int16 = util.buf_to_int16(this.buffer, this.headerSize);
        if (this.bodyLength < buf_to_int16 + 12) {
            return false;
        }
        this.firstLength = buf_to_int16;
        // The second prefix follows the first block directly; the check above already guarantees
        // these two bytes lie inside the body.
        int buf_to_int162 = util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLength);
        // With blocks of 5 and 3 bytes the body must hold at least 5 + 12 + 3 = 20 bytes.
        if (this.bodyLength < this.firstLength + 12 + buf_to_int162) {
            return false;
        }
        this.secondLength = buf_to_int162;
        return true;
    }

    public byte[] getFirstBlock() {
        byte[] bArr = new byte[this.firstLength];
        System.arraycopy(this.buffer, this.headerSize + 2, bArr, 0, this.firstLength);
        return bArr;
    }

    public byte[] getSecondBlock() {
        byte[] bArr = new byte[this.secondLength];
        System.arraycopy(this.buffer, this.headerSize + 2 + this.firstLength + 2, bArr, 0, this.secondLength);
        return bArr;
    }

    /**
     * Each getter's offset adds up every field before it; with blocks of 5 and 3 bytes this field
     * starts at 4 + 2 + 5 + 2 + 3 = 16.
     */
    public int getIntField() {
        return util.buf_to_int32(this.buffer, this.headerSize + 2 + this.firstLength + 2 + this.secondLength);
    }

    public int getShortField() {
        return util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLength + 2 + this.secondLength + 4);
    }

    public int getShortField2() {
        return util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLength + 2 + this.secondLength + 4 + 2);
    }
}
