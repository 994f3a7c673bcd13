/*
 * Builds a command-296 request from a fixed part followed by three length-prefixed blocks. The
 * fixed part is a zero 16-bit field, three bytes and a 32-bit value. Block lengths come from
 * clampLength with limits 32, 16 and 16, and each serves both as the written prefix and as the
 * copy count.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//296
public class TripleBlockRequest
        extends PacketBuffer {
    int totalLength = 0;

    public TripleBlockRequest() {
        this.command = 296;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(
            int firstByte, int secondByte, int thirdByte,
            int intValue, byte[] firstBlock, byte[] secondBlock, byte[] thirdBlock) {
        if (firstBlock == null) {
            firstBlock = new byte[]{};
        }
        if (secondBlock == null) {
            secondBlock = new byte[]{};
        }
        if (thirdBlock == null) {
            thirdBlock = new byte[]{};
        }
        int firstLength = clampLength(firstBlock, 32);
        int secondLength = clampLength(secondBlock, 16);
        int thirdLength = clampLength(thirdBlock, 16);
        // Nine fixed bytes plus three 2-byte prefixes and the block lengths, so 15 + lengths; for
        // example, 32, 16 and 16 give 79.
        this.totalLength = 2 + 1 + 1 + 1 + 4 + 2 + firstLength + 2 + secondLength + 2 + thirdLength;
        byte[] body = new byte[this.totalLength];
        int start = 0;
        int offset = start;
        // The body starts with a zero 16-bit field, and each later offset advances by the previous
        // field's width before its write.
        util.int16_to_buf(body, start, 0);
        util.int8_to_buf(body, offset += 2, firstByte);
        util.int8_to_buf(body, offset += 1, secondByte);
        util.int8_to_buf(body, offset += 1, thirdByte);
        util.int32_to_buf(body, offset += 1, intValue);
        util.int16_to_buf(body, offset += 4, firstLength);
        System.arraycopy(firstBlock, 0, body, offset += 2, firstLength);
        util.int16_to_buf(body, offset += firstLength, secondLength);
        System.arraycopy(secondBlock, 0, body, offset += 2, secondLength);
        util.int16_to_buf(body, offset += secondLength, thirdLength);
        System.arraycopy(thirdBlock, 0, body, offset += 2, thirdLength);
        offset += thirdLength;
        this.appendHeader(this.command);
        this.appendBytes(body, this.totalLength);
        this.fillLength();
        return this.getWritten();
    }
}
