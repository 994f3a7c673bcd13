package com.tencent.tgp.wzry.pluginmanager.event;

import cn.dalderel.nuwa.Hack;

/**
 * 继承BaseEventHandler，从而处理游戏事件。
 */

public class GameEventHandler extends BaseEventHandler {
	public GameEventHandler() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Each override only delegates to BaseEventHandler.
	 */
	@Override
	public void init() {
		super.init();
	}

	@Override
	public void onCaptureRequest() {
		super.onCaptureRequest();
	}

	@Override
	public void onGameStateChanged(String paramString, boolean paramBoolean) {
		super.onGameStateChanged(paramString, paramBoolean);
	}

	@Override
	public void onGameHeartbeat(String paramString, boolean paramBoolean) {
		super.onGameHeartbeat(paramString, paramBoolean);
	}

	@Override
	public void onGameEvent(String paramString1, String paramString2, String paramString3) {
		super.onGameEvent(paramString1, paramString2, paramString3);

	}
}
