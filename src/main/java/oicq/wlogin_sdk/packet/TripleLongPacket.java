/*
 * Builds a body of a 2-byte first length and the first bytes, three values of 4 bytes each from
 * util.int64_to_buf32, then a 2-byte length and the bytes for the second and third arrays; null
 * arrays count as empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TripleLongPacket extends PacketBuffer {
	public TripleLongPacket() {
		this.command = 328;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildTripleLong(byte[] first,
			long value1, long value2, long value3,
			byte[] second, byte[] third) {
		if (first == null)
			first = new byte[0];
		if (second == null)
			second = new byte[0];
		if (third == null)
			third = new byte[0];
		int firstLength = clampLength(first, 32);
		int secondLength = clampLength(second, 32);
		int thirdLength = clampLength(third, 32);
		// Sizes use the lengths clampLength returns for bound 32 plus 18 fixed bytes; e.g. lengths
		// 2, 3 and 1 give 24, with values at 4, 8 and 12 and the later lengths at 16 and 21.
		byte[] body = new byte[2 + firstLength + 12 + 2 + secondLength + 2 + thirdLength];
		util.int16_to_buf(body, 0, firstLength);
		System.arraycopy(first, 0, body, 2, firstLength);
		int value1Offset = firstLength + 2;
		util.int64_to_buf32(body, value1Offset, value1);
		int value2Offset = value1Offset + 4;
		util.int64_to_buf32(body, value2Offset, value2);
		int value3Offset = value2Offset + 4;
		util.int64_to_buf32(body, value3Offset, value3);
		int secondLengthOffset = value3Offset + 4;
		util.int16_to_buf(body, secondLengthOffset, secondLength);
		int secondOffset = secondLengthOffset + 2;
		System.arraycopy(second, 0, body, secondOffset, secondLength);
		int thirdLengthOffset = secondOffset + secondLength;
		util.int16_to_buf(body, thirdLengthOffset, thirdLength);
		int thirdOffset = thirdLengthOffset + 2;
		System.arraycopy(third, 0, body, thirdOffset, thirdLength);
		int end = thirdOffset + thirdLength;
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
