/*
 * Builds a command-278 request: the subCommand byte, two 32-bit values, a count byte, then one
 * 4-byte entry per element of values. A null values array counts as no elements.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//278
public class SubCommandRequest
        extends PacketBuffer {
    int dataLength = 0;
    /**
     * Starts at 0 and is written as the first byte; nothing shown changes it.
     */
    int subCommand = 0;

    public SubCommandRequest() {
        this.command = 278;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(int first, int second, long[] values) {
        if (values == null) {
            values = new long[]{};
        }
        // 1 + 4 + 4 + 1 fixed bytes plus four per value, so three values give 22.
        this.dataLength = 10 + 4 * values.length;
        byte[] payload = new byte[this.dataLength];
        int start = 0;
        int offset = start;
        util.int8_to_buf(payload, start, this.subCommand);
        util.int32_to_buf(payload, offset += 1, first);
        util.int32_to_buf(payload, offset += 4, second);
        util.int8_to_buf(payload, offset += 4, values.length);
        offset += 1;
        // each value is written as its low 32 bits
        int index = 0;
        while (index < values.length) {
            util.int32_to_buf(payload, offset, (int) values[index]);
            offset += 4;
            ++index;
        }
        this.appendHeader(this.command);
        this.appendBytes(payload, this.dataLength);
        this.fillLength();
        return this.getWritten();
    }
}
