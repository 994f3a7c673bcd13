/*
 * Lists the subcommand numbers returned by getValue: 0x01 to 0x04, 0x10 to 0x14, and 0x80. Because
 * the values have gaps, each constant's ordinal differs from its wire value.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mtgp_subscribe_subcmd_types implements ProtoEnum{
	
	/**订阅预约接口*/
	SUBCMD_SUBSCRIBE(0x01),	                //订阅

	SUBCMD_UNSUBSCRIBE_LIST(0x02),          //取消订阅

	SUBCMD_GET_SUBSCRIBE_LIST(0x03),        //获取当前订阅列表

	SUBCMD_GET_SUBSCRIBE_STAT(0x04),        //拉取某个元素订阅数量

    /**预约订阅统一接口, 其cmd字见常量mtgp_subscribe_cmd_types*/
    SUBCMD_COMMON_SUBSCRIBE(0x10),                  //订阅

    SUBCMD_COMMON_UNSUBSCRIBE_LIST(0x11),          //取消订阅

    SUBCMD_COMMON_GET_SUBSCRIBE_LIST(0x12),        //获取当前订阅列表

    SUBCMD_COMMON_GET_SUBSCRIBE_STAT(0x13),        //拉取某个元素订阅数量

    SUBCMD_COMMON_GET_REDSPOT(0x14),               //是否有红点

	//pvplive 官方活动预约
	SUBCMD_GET_PVP_OFFICIAL_ACTIVE(0x80);


	/**
	 * getValue returns this number, not the ordinal; for example, SUBCMD_COMMON_SUBSCRIBE has
	 * ordinal 4 but value 0x10 (16).
	 */
	private final int value;
	
	mtgp_subscribe_subcmd_types (int value){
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
