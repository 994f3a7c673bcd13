/*
 * Parses a response body that begins with a two-byte length followed by that many data bytes.
 * checkValid runs after the record is loaded and stores the length that getData copies by.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class BlockResponse extends PacketBuffer {
    public int dataLength = 0;

    public BlockResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 377;
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 2) {
            return false;
        }
        int buf_to_int16 = util.buf_to_int16(this.buffer, this.headerSize);
        // A declared length of 10 needs a body of at least 12 bytes: the two-byte prefix plus the
        // data.
        if (this.bodyLength < buf_to_int16 + 2) {
            return false;
        }
        this.dataLength = buf_to_int16;
        return true;
    }

    public byte[] getData() {
        byte[] bArr = new byte[this.dataLength];
        System.arraycopy(this.buffer, this.headerSize + 2, bArr, 0, this.dataLength);
        return bArr;
    }
}
