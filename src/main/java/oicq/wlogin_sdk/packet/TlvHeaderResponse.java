/*
 * Parses the command-282 response body: two header bytes, a status byte, a subtype byte, a
 * one-byte payload length at offset 4, then the payload from offset 5. checkValid copies that
 * length into the public bodyLength2 only when the body is long enough. getPayload then reads
 * exactly that many bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//282
public class TlvHeaderResponse
        extends PacketBuffer {
    public int bodyLength2 = 0;

    public TlvHeaderResponse() {
        this.command = 282;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 5) {
            return false;
        }
        int length = util.buf_to_int8(this.buffer, this.headerSize + 2 + 1 + 1);
        // For example, a length of 7 needs at least 12 body bytes; on failure bodyLength2 keeps
        // its previous value.
        if (this.bodyLength < length + 5) {
            return false;
        }
        this.bodyLength2 = length;
        return true;
    }

    public byte[] getHeaderBytes() {
        byte[] result = new byte[2];
        System.arraycopy(this.buffer, this.headerSize, result, 0, 2);
        return result;
    }

    public byte[] getStatus() {
        byte[] result = new byte[1];
        System.arraycopy(this.buffer, this.headerSize + 2, result, 0, 1);
        return result;
    }

    public byte[] getSubType() {
        byte[] result = new byte[1];
        System.arraycopy(this.buffer, this.headerSize + 2 + 1, result, 0, 1);
        return result;
    }

    public byte[] getPayload() {
        byte[] result = new byte[this.bodyLength2];
        System.arraycopy(this.buffer, this.headerSize + 2 + 1 + 1 + 1, result, 0, this.bodyLength2);
        return result;
    }
}
