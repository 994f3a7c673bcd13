/*
 * Builds a packet body of a 2-byte headerValue, a 2-byte data length and the data bytes, treating
 * null data as empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class LengthPrefixedPacket extends PacketBuffer {
	int headerValue = 0;
	int packetLength = 0;

	public LengthPrefixedPacket() {
		this.command = 322;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildPacket(byte[] data) {
		if (data == null)
			data = new byte[0];
		// Only the count that clampLength returns for bound 32 is written and copied; with 10 data
		// bytes kept, packetLength is 14.
		int length = clampLength(data, 32);
		this.packetLength = (4 + length);
		byte[] body = new byte[this.packetLength];
		util.int16_to_buf(body, 0, this.headerValue);
		util.int16_to_buf(body, 2, length);
		System.arraycopy(data, 0, body, 4, length);
		int end = length + 4;
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
