/*
 * Builds a tag 378 record whose four-byte body holds the given long, written by int64_to_buf32
 * into four bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class LongRequest extends PacketBuffer {
    public LongRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 378;
    }

    public byte[] buildLongRequest(long j) {
        byte[] bArr = new byte[4];
        util.int64_to_buf32(bArr, 0, j);
        appendHeader(this.command);
        appendBytes(bArr, 4);
        fillLength();
        return getWritten();
    }
}
