package com.tencent.tgp.wzry.pluginmanager.event;

/**
 * 游戏事件监听接口，对应不同的游戏事件。
 */

public interface GameEventListener {

	void init();

	/**
	 * Game id and players info, as BaseEventHandler uses them.
	 */
	void onGameStart(String paramString1, String paramString2);

	/**
	 * Game id, open id and event name.
	 */
	void onGameEvent(String paramString1, String paramString2, String paramString3);

	void onGameStateChanged(String paramString, boolean paramBoolean);

	void onCaptureRequest();

	void onGameHeartbeat(String paramString, boolean paramBoolean);

	void onDestroy();
}
