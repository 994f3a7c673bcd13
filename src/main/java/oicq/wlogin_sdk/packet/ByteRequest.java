/*
 * Builds an outgoing record with tag 358 whose body is one byte written from the argument; the
 * header's length field is patched by fillLength once the body is in.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class ByteRequest extends PacketBuffer {
    public ByteRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 358;
    }

    public byte[] buildByteRequest(int i) {
        byte[] bArr = new byte[1];
        util.int8_to_buf(bArr, 0, i);
        appendHeader(this.command);
        appendBytes(bArr, bArr.length);
        fillLength();
        return getWritten();
    }
}
