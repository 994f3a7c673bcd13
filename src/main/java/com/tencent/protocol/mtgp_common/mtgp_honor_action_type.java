/*
 * Wire enum of in-match honor action types, grouped under the commented categories, where getValue
 * returns the number sent on the wire.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_honor_action_type implements ProtoEnum {
	/**
	 * Value 0 selects all types. The values are sparse (1, 103–105, 208, 300, 301, 400, 500), so
	 * ordinal() does not match the wire number, and conversions have to go through getValue.
	 */
	MTGP_HONOR_ACTION_TYPE_ALL(0),

	// 生存流程
	MTGP_HONOR_ACTION_TYPE_FIRST_KILL(1), // 第一滴血
	MTGP_HONOR_ACTION_TYPE_THREE_KILL(103), // 三杀
	MTGP_HONOR_ACTION_TYPE_FOUR_KILL(104), // 四杀
	MTGP_HONOR_ACTION_TYPE_FIVE_KILL(105), // 5杀
	MTGP_HONOR_ACTION_TYPE_SUPER_GOD(208), // 超神

	// 团队节奏
	MTGP_HONOR_ACTION_TYPE_UNION_KILL(300), // 团队节奏-联合击杀
	MTGP_HONOR_ACTION_TYPE_SINGLE_KILL(301), // 团队节奏-单杀

	// 极限操作
	MTGP_HONOR_ACTION_TYPE_LIMIT_OPERATION(400), // 极限操作-小兵放人头/塔下反杀
	MTGP_HONOR_ACTION_TYPE_ACED(500); // Ace

	private final int value;

	private mtgp_honor_action_type(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
