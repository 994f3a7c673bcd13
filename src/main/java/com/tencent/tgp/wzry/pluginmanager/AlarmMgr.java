/*
 * Builds the explicit broadcast intent that carries a poll to PollReceiver, sets how long a poll
 * waits, and lists the reasons passed to register and unregister calls, whose tag strings are what
 * logs show.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.content.Intent;

import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.receiver.PollReceiver;

public class AlarmMgr {

	/**
	 * A scheduled poll is sent 10 s later in debug mode and 30 s later otherwise.
	 */
	public static final long pollInterval = DebugConfig.DEBUG_MODE? 10000: 30000;
	
	public static Intent createPollIntent(String gameId) {
		Intent intent = new Intent(TApplication.getInstance(), PollReceiver.class);
		intent.setAction("com.tencent.tgp.wzry.poll_action");
		intent.putExtra("game_id", gameId);
		return intent;
	}
	
	public enum AlarmReson {

        TIME_OUT("timeout"), // 定时器检测到超时

		GAME_OVER("game_over"),

		GAME_START("game_start"),

		POLL_GAME_OVER("poll_game_over"), // 游戏结束Poll事件

		POLL_IN_GAME("poll_in_game"), // 游戏中Poll事件

		DESTROY("service_destroy"), // destroy服务

        SWITCH_CHANGE("switch_changed"); // 开关变化
		
		private final String reson;

		private AlarmReson(String reson) {
			this.reson = reson;
		}
		
		@Override
		public String toString() {
			return reson;
		}
	}	
}
