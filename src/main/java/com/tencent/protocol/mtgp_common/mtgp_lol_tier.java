/*
 * Wire enum of ranked tiers with values 0 to 6 and 255 for no tier. For the first seven constants,
 * getValue equals ordinal().
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_lol_tier implements ProtoEnum {
	TIER_CHALLENGER(0), // 最强王者
	TIER_DIMOND(1), // 钻石
	TIER_PLATINUM(2), // 白金
	TIER_GOLD(3), // 黄金
	TIER_SIVER(4), // 白银
	TIER_BRONZE(5), // 青铜
	TIER_MASTER(6), // 大师
	TIER_NULL((int) 255); // 空

	private final int value;

	private mtgp_lol_tier(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
