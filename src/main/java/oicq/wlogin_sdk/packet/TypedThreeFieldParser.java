/*
 * Validates a received body of a 2-byte type followed by three length-prefixed fields, checking
 * each length against bodyLength before reading the next one past it; the getters copy using the
 * stored lengths, so they rely on a true checkValid result.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TypedThreeFieldParser extends PacketBuffer {
	/**
	 * secondLength, thirdLength and fourthLength hold the sizes of the first, second and third
	 * fields that the getters copy.
	 */
	public int secondLength = 0;
	public int thirdLength = 0;
	public int fourthLength = 0;

	public TypedThreeFieldParser() {
		this.command = 329;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Boolean checkValid() {
		// The 8 counts the type and three 2-byte lengths; e.g. field sizes 3, 0 and 2 need 13
		// bytes, with lengths at 2, 7 and 9 and the third field at 11.
		if (this.bodyLength < 8)
			return Boolean.valueOf(false);
		int first = util.buf_to_int16(this.buffer, this.headerSize + 2);
		if (this.bodyLength < 8 + first)
			return Boolean.valueOf(false);
		this.secondLength = first;
		int second = util.buf_to_int16(this.buffer, this.headerSize + 2 + 2
				+ this.secondLength);
		if (this.bodyLength < 8 + this.secondLength + second)
			return Boolean.valueOf(false);
		this.thirdLength = second;
		int third = util.buf_to_int16(this.buffer, this.headerSize + 2 + 2
				+ this.secondLength + 2 + this.thirdLength);
		if (this.bodyLength < 8 + this.secondLength + this.thirdLength + third)
			return Boolean.valueOf(false);
		this.fourthLength = third;
		return Boolean.valueOf(true);
	}

	public int getType() {
		return util.buf_to_int16(this.buffer, this.headerSize);
	}

	public byte[] getFirstField() {
		byte[] field = new byte[this.secondLength];
		System.arraycopy(this.buffer, this.headerSize + 4, field, 0,
				this.secondLength);
		return field;
	}

	public byte[] getSecondField() {
		byte[] field = new byte[this.thirdLength];
		System.arraycopy(this.buffer, this.headerSize + 6 + this.secondLength,
				field, 0, this.thirdLength);
		return field;
	}

	public byte[] getThirdField() {
		byte[] field = new byte[this.fourthLength];
		System.arraycopy(this.buffer, this.headerSize + 8 + this.secondLength
				+ this.thirdLength, field, 0, this.fourthLength);
		return field;
	}
}
