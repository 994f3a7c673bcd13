/*
 * Wire enum of game ids, where getValue returns the wire number; for example, 0x1a is 26 and
 * 0x2002 is 8194.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.ProtoEnum;

public enum mtgp_game_id implements ProtoEnum {
	MTGP_GAME_ID_DNF(1), // 地下城与勇士
	MTGP_GAME_ID_CF(2), // CF
	MTGP_GAME_ID_LOL(0x1a), // 英雄联盟
	MTGP_GAME_ID_WZRY(0x2002); // 王者荣耀

	private final int value;

	private mtgp_game_id(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
