/*
 * Parses a tag 359 response body made of a one-byte type, a one-byte subtype, a two-byte payload
 * length and the payload. checkValid stores that length, which getPayload needs, so it must
 * succeed first.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TypedResponse extends PacketBuffer {
    public int payloadLength = 0;

    public TypedResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 359;
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 4) {
            return false;
        }
        // The length sits after the two single bytes; a length of 10 needs a body of at least 14
        // bytes.
        int buf_to_int16 = util.buf_to_int16(this.buffer, this.headerSize + 1 + 1);
        if (this.bodyLength < buf_to_int16 + 4) {
            return false;
        }
        this.payloadLength = buf_to_int16;
        return true;
    }

    public byte[] getType() {
        byte[] bArr = new byte[1];
        System.arraycopy(this.buffer, this.headerSize, bArr, 0, 1);
        return bArr;
    }

    public byte[] getSubType() {
        byte[] bArr = new byte[1];
        System.arraycopy(this.buffer, this.headerSize + 1, bArr, 0, 1);
        return bArr;
    }

    public byte[] getPayload() {
        byte[] bArr = new byte[this.payloadLength];
        System.arraycopy(this.buffer, this.headerSize + 1 + 1 + 2, bArr, 0, this.payloadLength);
        return bArr;
    }
}
