/*
 * Builds a body of a 2-byte version, a 2-byte first length, the first bytes, a 2-byte value, a
 * 2-byte second length and the second bytes; null arrays count as empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class ShortBytesPacket extends PacketBuffer {
	int version = 1;

	public ShortBytesPacket() {
		this.command = 321;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildPacket(byte[] first, int value,
			byte[] second) {
		if (first == null)
			first = new byte[0];
		if (second == null)
			second = new byte[0];
		// The 8 covers the four 2-byte fields; e.g. 3 first bytes and 5 second bytes give 16, with
		// value at 7, the second length at 9 and the second bytes at 11.
		byte[] body = new byte[8 + first.length
				+ second.length];
		util.int16_to_buf(body, 0, this.version);
		util.int16_to_buf(body, 2, first.length);
		int firstOffset = 0 + 2 + 2;
		System.arraycopy(first, 0, body, firstOffset,
				first.length);
		int valueOffset = firstOffset + first.length;
		util.int16_to_buf(body, valueOffset, value);
		int lengthOffset = valueOffset + 2;
		util.int16_to_buf(body, lengthOffset, second.length);
		int secondOffset = lengthOffset + 2;
		System.arraycopy(second, 0, body, secondOffset,
				second.length);
		int end = secondOffset + second.length;
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
