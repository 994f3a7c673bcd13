/*
 * Response for command 287 that needs at least 8 body bytes and returns body bytes 4–7 as a signed
 * int. The first four body bytes are not read.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//287
public class UinResponse extends PacketBuffer {
    public UinResponse() {
        this.command = 287;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 8) {
            return false;
        }
        return true;
    }

    public int getUin() {
        return util.buf_to_int32(this.buffer, this.headerSize + 4);
    }
}
