/*
 * Protobuf enum of three sub-command codes numbered 1 to 3; getValue supplies the number Wire
 * writes on the wire and matches when decoding.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum subcmd_types implements ProtoEnum {
	SUBCMD_ACCESS_TOKEN_BY_CODE(1),
	SUBCMD_ACCESS_TOKEN_BY_OPENID(2),
	SUBCMD_GET_USER_INFO(3);

	private final int value;

	private subcmd_types(int value) {
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	* Return the constant value of this enum.
	*/
	public int getValue() {
		return value;
	}
}
