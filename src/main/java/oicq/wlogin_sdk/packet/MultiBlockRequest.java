/*
 * Builds a command-292 request whose body is five length-prefixed blocks, with one bare 16-bit
 * value between the second and third. Each block's length comes from clampLength with its own
 * limit. That same number is both written as the 2-byte prefix and used as the copy count, so the
 * prefix and the bytes copied always agree.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

//292
public class MultiBlockRequest
        extends PacketBuffer {
    int totalLength = 0;

    public MultiBlockRequest() {
        this.command = 292;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(
            byte[] firstBlock, byte[] secondBlock, int shortValue,
            byte[] thirdBlock, byte[] fourthBlock, byte[] fifthBlock) {
        if (firstBlock == null) {
            firstBlock = new byte[]{};
        }
        if (secondBlock == null) {
            secondBlock = new byte[]{};
        }
        if (thirdBlock == null) {
            thirdBlock = new byte[]{};
        }
        if (fourthBlock == null) {
            fourthBlock = new byte[]{};
        }
        if (fifthBlock == null) {
            fifthBlock = new byte[]{};
        }
        // The limit is 16 for every block except the fourth, which gets 32.
        int firstLength = clampLength(firstBlock, 16);
        int secondLength = clampLength(secondBlock, 16);
        int thirdLength = clampLength(thirdBlock, 16);
        int fourthLength = clampLength(fourthBlock, 32);
        int fifthLength = clampLength(fifthBlock, 16);
        // Six 2-byte fields plus the block lengths; for example, lengths 16, 16, 16, 32 and 16
        // give 96 + 12 = 108 bytes.
        this.totalLength = firstLength + 2 + 2 + secondLength + 2 + 2 + thirdLength + 2 + fourthLength + 2 + fifthLength;
        byte[] body = new byte[this.totalLength];
        int start = 0;
        int offset = start;
        util.int16_to_buf(body, start, firstLength);
        // Each offset += expression advances offset before its write, so every prefix and block
        // lands right after the previous field.
        System.arraycopy(firstBlock, 0, body, offset += 2, firstLength);
        util.int16_to_buf(body, offset += firstLength, secondLength);
        System.arraycopy(secondBlock, 0, body, offset += 2, secondLength);
        util.int16_to_buf(body, offset += secondLength, shortValue);
        util.int16_to_buf(body, offset += 2, thirdLength);
        System.arraycopy(thirdBlock, 0, body, offset += 2, thirdLength);
        util.int16_to_buf(body, offset += thirdLength, fourthLength);
        System.arraycopy(fourthBlock, 0, body, offset += 2, fourthLength);
        util.int16_to_buf(body, offset += fourthLength, fifthLength);
        System.arraycopy(fifthBlock, 0, body, offset += 2, fifthLength);
        offset += fifthLength;
        this.appendHeader(this.command);
        this.appendBytes(body, this.totalLength);
        this.fillLength();
        return this.getWritten();
    }
}
