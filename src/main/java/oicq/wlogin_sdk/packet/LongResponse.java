/*
 * Parses a tag 387 response by reading an eight-byte value from the start of the body. A body
 * shorter than 8 fails validation and leaves getValue at its previous value, 0 on a fresh
 * instance.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class LongResponse extends PacketBuffer {
    long value = 0;

    public LongResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 387;
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 8) {
            return false;
        }
        this.value = util.buf_to_int64(this.buffer, this.headerSize);
        return true;
    }

    public long getValue() {
        return this.value;
    }
}
