/*
 * Wire enum of the times of day a player often plays, numbered 1 to 6 through the day; getValue
 * returns that number, which is ordinal()+1.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_lol_often_play_time implements ProtoEnum {
	TIME_MORNING(0x01), // 上午
	TIME_AFTERNOON_I(0x02), // 中午
	TIME_AFTERNOON_II(0x03), // 下午
	TIME_NIGHT_I(0x04), // 晚上
	TIME_NIGHT_II(0x05), // 深夜
	TIME_OVER_NIGHT(0x06); // 通宵

	private final int value;

	private mtgp_lol_often_play_time(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
