/*
 * Extends the base handler by also copying the in-game flag into NotificationMonitorService on
 * state changes and heartbeats. Its other overrides only delegate to BaseEventHandler.
 */
package com.tencent.tgp.wzry.pluginmanager.event;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.pluginmanager.notification.NotificationMonitorService;

/**
 * 实现了GameEventListener接口,从而处理游戏事件
 */

public class GameEventHandlerV18 extends BaseEventHandler {

	public GameEventHandlerV18() {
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
	public void onGameStateChanged(final String gameId, final boolean state) {
		super.onGameStateChanged(gameId, state);
		// Set after the base class has updated ShieldManager and the accessibility service, so
		// every listener gets the same flag from one callback.
		NotificationMonitorService.setInGame(state);
	}

	@Override
	public void onGameHeartbeat(final String gameId, final boolean state) {
		super.onGameHeartbeat(gameId, state);
		NotificationMonitorService.setInGame(state);
	}

	@Override
	public void onGameEvent(final String gameId, final String openId, String eventName) {
		super.onGameEvent(gameId, openId, eventName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
