package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

/**
 * StartMode -1 and EndMode 9 lie outside the other values 0..8. Each ordinal is the value plus
 * one.
 */
public enum mtgp_lol_game_mode implements ProtoEnum {
	StartMode(-1), // 起始
	AllMode(0), // 所有模式
	RankedSolo5X5Mode(1), // 5V5单排/双排
	RankedTeam3X3Mode(2), // 后备

	RankedTeam5X5Mode(3), // 5V5灵活组排（原”组队排位）
	RankedPremade3X3Mode(4), // 后备

	RankedPremade5X5Mode(5), // 后备
	CoopVsAIMode(6), // 人机
	AramUnRanked5X5Mode(7), // 大乱斗
	UnrankedMode(8), // 匹配
	EndMode(9); // 结束

	private final int value;

	private mtgp_lol_game_mode(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
