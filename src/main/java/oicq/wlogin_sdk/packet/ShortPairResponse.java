/*
 * Parses a tag 379 response whose body starts with two two-byte fields, read from the buffer on
 * each call. Both getters return 0 when the body is shorter than 4 bytes, the same minimum that
 * checkValid enforces.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class ShortPairResponse extends PacketBuffer {
    public ShortPairResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 379;
    }

    @Override
    public Boolean checkValid() {
        return this.bodyLength < 4 ? Boolean.valueOf(false) : Boolean.valueOf(true);
    }

    public int getFirstShort() {
        if (this.bodyLength < 4) {
            return 0;
        }
        return util.buf_to_int16(this.buffer, this.headerSize);
    }

    public int getSecondShort() {
        if (this.bodyLength < 4) {
            return 0;
        }
        return util.buf_to_int16(this.buffer, this.headerSize + 2);
    }
}
