/*
 * Response for command 275 whose getter widens the first four body bytes to an unsigned long, so
 * an int of -1 yields 4294967295.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//275
public class Uint32Response
        extends PacketBuffer {
    public Uint32Response() {
        this.command = 275;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getUnsignedInt32() {
        return util.buf_to_int32(this.buffer, this.headerSize) & 0xFFFFFFFFL;
    }
}
