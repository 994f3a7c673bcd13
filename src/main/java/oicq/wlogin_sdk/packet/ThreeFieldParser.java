/*
 * Validates a received body of three length-prefixed fields after 4 leading bytes, checking each
 * length against bodyLength before reading the next one past it; the getters copy using the stored
 * lengths, so they rely on a true checkValid result.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class ThreeFieldParser extends PacketBuffer {
	public int firstLength = 0;
	public int secondLength = 0;
	public int thirdLength = 0;

	public ThreeFieldParser() {
		this.command = 326;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Boolean checkValid() {
		if (this.bodyLength < 12)
			return Boolean.valueOf(false);
		// The 12 counts 4 leading bytes plus four 2-byte values, at 4, 6+first, 8+first+second and
		// 10+first+second.
		int first = util.buf_to_int16(this.buffer, this.headerSize + 4);
		if (this.bodyLength < 12 + first)
			return Boolean.valueOf(false);
		this.firstLength = first;
		int second = util.buf_to_int16(this.buffer, this.headerSize + 6
				+ this.firstLength);
		if (this.bodyLength < 12 + this.firstLength + second)
			return Boolean.valueOf(false);
		this.secondLength = second;
		int third = util.buf_to_int16(this.buffer, this.headerSize + 10
				+ this.firstLength + this.secondLength);
		if (this.bodyLength < 12 + this.firstLength + this.secondLength + third)
			return Boolean.valueOf(false);
		this.thirdLength = third;
		return Boolean.valueOf(true);
	}

	public byte[] getFirstField() {
		byte[] field = new byte[this.firstLength];
		System.arraycopy(this.buffer, this.headerSize + 6, field, 0,
				this.firstLength);
		return field;
	}

	public byte[] getSecondField() {
		byte[] field = new byte[this.secondLength];
		System.arraycopy(this.buffer, this.headerSize + 8 + this.firstLength,
				field, 0, this.secondLength);
		return field;
	}

	/**
	 * Reads the 2-byte value at 8+first+second, not the third field's length, which sits 2 bytes
	 * later; e.g. lengths 3 and 2 give offsets 13 and 15.
	 */
	public int getThirdLength() {
		return util.buf_to_int16(this.buffer, this.headerSize + 8
				+ this.firstLength + this.secondLength);
	}

	public byte[] getThirdField() {
		byte[] field = new byte[this.thirdLength];
		System.arraycopy(this.buffer, this.headerSize + 12 + this.firstLength
				+ this.secondLength, field, 0, this.thirdLength);
		return field;
	}
}
