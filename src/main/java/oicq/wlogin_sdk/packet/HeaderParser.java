/*
 * Validates a received body holding a 4-byte sequence, a 1-byte flag at offset 4 and a 2-byte
 * length at offset 5, all counted from headerSize.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class HeaderParser extends PacketBuffer {
	public int bodyLength4 = 0;

	public HeaderParser() {
		this.command = 336;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Boolean checkValid() {
		if (this.bodyLength < 7)
			return Boolean.valueOf(false);
		int length = util.buf_to_int16(this.buffer, this.headerSize + 5);
		// A 10-byte body declaring length 4 needs 11 bytes, so it fails and bodyLength4 keeps its
		// old value.
		if (this.bodyLength < 7 + length)
			return Boolean.valueOf(false);
		this.bodyLength4 = length;
		return Boolean.valueOf(true);
	}

	public int getSequence() {
		return util.buf_to_int32(this.buffer, this.headerSize);
	}

	public byte getFlag() {
		return (byte) (util.buf_to_int8(this.buffer, this.headerSize + 4) & 0xFF);
	}
}
