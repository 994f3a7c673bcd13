package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

/**
 * RANK_NULL is 255, not 0. Value 0 is RANK_I.
 */
public enum mtgp_lol_rank implements ProtoEnum {
	RANK_I(0), // I
	RANK_II(1), // II
	RANK_III(2), // III
	RANK_IV(3), // IV
	RANK_V(4), // V
	RANK_NULL((int) 255); // 空

	private final int value;

	private mtgp_lol_rank(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
