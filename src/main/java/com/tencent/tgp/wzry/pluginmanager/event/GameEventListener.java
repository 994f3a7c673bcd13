/*
 * Callback contract for game start, game events, state changes, heartbeats, capture requests and
 * teardown; BaseEventHandler and its subclasses implement it.
 */
package com.tencent.tgp.wzry.pluginmanager.event;

/**
 * 游戏事件监听接口，对应不同的游戏事件。
 */

public interface GameEventListener {

	void init();

	void onGameStart(String gameId, String playersInfo);

	void onGameEvent(String gameId, String openId, String eventName);

	void onGameStateChanged(String gameId, boolean inGame);

	void onCaptureRequest();

	void onGameHeartbeat(String gameId, boolean inGame);

	void onDestroy();
}
