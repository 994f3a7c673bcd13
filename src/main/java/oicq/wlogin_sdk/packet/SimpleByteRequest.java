/*
 * Builds a tag 389 record with a two-byte body: a constant 1 followed by the argument written as
 * one byte.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class SimpleByteRequest extends PacketBuffer {
    public SimpleByteRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 389;
    }

    public byte[] buildSimpleRequest(int i) {
        byte[] bArr = new byte[2];
        util.int8_to_buf(bArr, 0, 1);
        util.int8_to_buf(bArr, 1, i);
        appendHeader(this.command);
        appendBytes(bArr, bArr.length);
        fillLength();
        return getWritten();
    }
}
