/*
 * Parses a tag 390 response whose second body byte is a flag; isFlagSet reports true only when
 * that byte equals 1.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class FlagResponse extends PacketBuffer {
    private int flag;

    public FlagResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 390;
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 2) {
            return false;
        }
        // Body byte 0 is skipped and only byte 1 is read, which is why two bytes are required.
        this.flag = util.buf_to_int8(this.buffer, this.headerSize + 1);
        return true;
    }

    public boolean isFlagSet() {
        return this.flag == 1;
    }
}
