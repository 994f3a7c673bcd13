/*
 * Parses a tag 386 response whose body is one skipped byte followed by two two-byte fields;
 * checkValid caches both for getFirst and getSecond.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class ShortPairParser extends PacketBuffer {
    int firstShort = 0;
    int secondShort = 0;

    public ShortPairParser() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 386;
    }

    @Override
    public Boolean checkValid() {
        // 5 = 1 skipped byte + 2 + 2; a shorter body fails and leaves both fields at their
        // previous values.
        if (this.bodyLength < 5) {
            return false;
        }
        this.firstShort = util.buf_to_int16(this.buffer, this.headerSize + 1);
        this.secondShort = util.buf_to_int16(this.buffer, this.headerSize + 1 + 2);
        return true;
    }

    public int getFirst() {
        return this.firstShort;
    }

    public int getSecond() {
        return this.secondShort;
    }
}
