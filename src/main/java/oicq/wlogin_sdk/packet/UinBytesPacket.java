/*
 * Builds a body of the uin in 4 bytes from util.int64_to_buf32, a 2-byte first length and the
 * first bytes, then a 2-byte second length and the second bytes; null arrays count as empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class UinBytesPacket extends PacketBuffer {
	public UinBytesPacket() {
		this.command = 327;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildUinPacket(long uin, byte[] first,
			byte[] second) {
		if (first == null)
			first = new byte[0];
		if (second == null)
			second = new byte[0];
		int firstLength = clampLength(first, 32);
		int secondLength = clampLength(second, 32);
		// Lengths come from clampLength with bound 32; e.g. lengths 5 and 2 give 15 bytes, with
		// the second length at 11 and the second bytes at 13.
		byte[] body = new byte[8 + firstLength + secondLength];
		util.int64_to_buf32(body, 0, uin);
		util.int16_to_buf(body, 4, firstLength);
		System.arraycopy(first, 0, body, 6, firstLength);
		int secondLengthOffset = firstLength + 6;
		util.int16_to_buf(body, secondLengthOffset, secondLength);
		int secondOffset = secondLengthOffset + 2;
		System.arraycopy(second, 0, body, secondOffset, secondLength);
		int end = secondOffset + secondLength;
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
