/*
 * Protobuf enum with a single command code; getValue returns the number Wire writes for it and
 * matches when decoding.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum cmd_types implements ProtoEnum {
	CMD_WXPROXY(20529);

	private final int value;

	private cmd_types(int value) {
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
