/*
 * Three traffic choices with fixed protocol values 0, 1 and 2, which applyTrafficSetting compares
 * against raw ints.
 */
package com.tencent.tgp.setting.traffic;

import com.squareup.wire.ProtoEnum;

/**
 * 任意网络免费状态
 * */
public enum TrafficSettingState implements ProtoEnum {
	
	ALL_NET_DOWNLOAD(0),		//	全网络
	ONLY_WIFI_DOWNLOAD(1),		//	仅wifi
	NO_DOWNLOAD(2);				//	不下载
	
	private final int value;

	private TrafficSettingState(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
	
}
