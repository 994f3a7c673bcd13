/*
 * Holds one command number, 0x5014 (20500 in decimal), which getValue returns as its protobuf enum
 * value. Its ordinal is 0, not that number.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mtgp_subscribe_cmd_types implements ProtoEnum{
	
	/**订阅cmd字，其subcmd字见常量mtgp_subscribe_subcmd_types*/
	CMD_ACTIVE_SUBSCRIBE(0x5014);
	
	private final int value;
	
	mtgp_subscribe_cmd_types(int value){
		this.value = value;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public int getValue() {
		return value;
	}
}
