/*
 * Wire enum of user gender, where getValue returns 0 for male, 1 for female and 2 for other.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_user_gender implements ProtoEnum {
	GENDER_MALE(0x00), // 男
	GENDER_FEMALE(0x01), // 女
	GENDER_OTHER(0x02); // 其他

	private final int value;

	private mtgp_user_gender(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
