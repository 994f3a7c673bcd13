/*
 * Listener variant with no behaviour of its own: each callback it overrides just delegates to
 * BaseEventHandler, and onGameStart and onDestroy are inherited unchanged.
 */
package com.tencent.tgp.wzry.pluginmanager.event;

import cn.dalderel.nuwa.Hack;

/**
 * 继承BaseEventHandler，从而处理游戏事件。
 */

public class GameEventHandler extends BaseEventHandler {
	/**
	 * The implicit super constructor runs first, so the EventHandler thread is already running
	 * here.
	 */
	public GameEventHandler() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void onCaptureRequest() {
		super.onCaptureRequest();
	}

	@Override
	public void onGameStateChanged(String gameId, boolean inGame) {
		super.onGameStateChanged(gameId, inGame);
	}

	@Override
	public void onGameHeartbeat(String gameId, boolean inGame) {
		super.onGameHeartbeat(gameId, inGame);
	}

	@Override
	public void onGameEvent(String gameId, String openId, String eventName) {
		super.onGameEvent(gameId, openId, eventName);

	}
}
