/*
 * Response for command 304 that accepts bodies of at least 14 bytes. It exposes two raw 4-byte
 * fields taken from body offsets 2 and 6, skipping the first two bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//304
public class FourFieldResponse
        extends PacketBuffer {
    public FourFieldResponse() {
        this.command = 304;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        // Fourteen bytes more than cover bytes 2–9, which the getters read.
        if (this.bodyLength < 14) {
            return false;
        }
        return true;
    }

    public byte[] getFirstInt() {
        byte[] result = new byte[4];
        System.arraycopy(this.buffer, this.headerSize + 2, result, 0, result.length);
        return result;
    }

    public byte[] getSecondInt() {
        byte[] result = new byte[4];
        System.arraycopy(this.buffer, this.headerSize + 2 + 4, result, 0, result.length);
        return result;
    }
}
