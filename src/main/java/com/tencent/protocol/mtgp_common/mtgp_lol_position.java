/*
 * Wire enum of lane positions numbered 1 to 6, with 6 meaning random; getValue returns the wire
 * number, which is one more than ordinal().
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_lol_position implements ProtoEnum {
	POS_TOP_LANE(0x01), // 上路
	POS_JUNGLE(0x02), // 打野
	POS_MID_LANE(0x03), // 中路
	POS_ADC(0x04), // 下路
	POS_SUPPORT(0x05), // 辅助
	POS_RANDOM(0x06); // 随机

	private final int value;

	private mtgp_lol_position(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
