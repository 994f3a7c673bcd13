/*
 * Default game event listener that links game lifecycle signals to the shielding and accessibility
 * state and sends usage reports. The constructor starts a dedicated thread, and init posts a
 * delayed settings report to it, so init must come after construction. State changes and
 * heartbeats both record the last game id in ShieldManager, register or unregister receivers with
 * a start or over reason, then push the same in-game flag to ShieldManager and
 * MyAccessibilityService. Game events force that flag to true, and onDestroy unregisters with the
 * DESTROY reason.
 */
package com.tencent.tgp.wzry.pluginmanager.event;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.AlarmMgr;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.PluginNotifier;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;
import com.tencent.tgp.wzry.pluginmanager.ShieldManager;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;

import java.util.Properties;

public class BaseEventHandler implements GameEventListener {
	/**
	 * Bound to the EventHandler thread's looper, so work posted here runs off the main thread; it
	 * is protected, so subclasses can post to it too.
	 */
	protected Handler handler;
	private PluginNotifier eventManager;

	public BaseEventHandler() {
		// The thread has to be started before getLooper is called, because getLooper gives no
		// looper for a thread that has not started.
		HandlerThread thread = new HandlerThread("EventHandler");
		thread.start();
		this.handler = new Handler(thread.getLooper());
		eventManager = new PluginNotifier(TApplication.getInstance());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void init() {
		// The report runs once, 5000 ms later, on the background thread. It is skipped and not
		// retried if ReportUtil says the app has not finished initialising by then.
		handler.postDelayed(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void run() {
				if (ReportUtil.isAppInited()) {
					boolean capEnabled = MultiProcessPref.getBoolean("cap_game_event");
					boolean appNotiEnabled = MultiProcessPref.getBoolean("shield_notification");
					boolean phoneEnabled = MultiProcessPref.getBoolean("shield_phone");
					boolean smsEnabled = MultiProcessPref.getBoolean("shield_sms");
					// Each stored switch is sent as text; for example, capture on and SMS
					// shielding off give cap=true and sms=false in the SDK_INT event.
					Properties properties = new Properties();
					properties.setProperty("cap", Boolean.toString(capEnabled));
					properties.setProperty("app_noti", Boolean.toString(appNotiEnabled));
					properties.setProperty("phone", Boolean.toString(phoneEnabled));
					properties.setProperty("sms", Boolean.toString(smsEnabled));
					ReportUtil.reportMtaEvent("SDK_INT", properties);
				}
			}
		}, 5000);

		// CDN配置开启时显示通知
		if (((TApplication) TApplication.getInstance()).gCdnConfig.isWakeUser()) {
			// Runs at once on the calling thread, unlike the delayed report above.
			eventManager.showNotifications();
		}

	}

	@Override
	public void onCaptureRequest() {

	}

	@Override
	public void onGameStateChanged(final String gameId, boolean state) {
		// The id is stored first. Then receivers follow the flag: true registers with GAME_START
		// and false unregisters with GAME_OVER. The flag itself is set last.
		ShieldManager.getInstance().setLastGameId(gameId);

		if (state) {
			ShieldManager.getInstance().registerReceivers(AlarmMgr.AlarmReson.GAME_START, gameId);
		} else {
			ShieldManager.getInstance().unregisterReceivers(AlarmMgr.AlarmReson.GAME_OVER, gameId);

		}
		ShieldManager.getInstance().setGameState(state);
		MyAccessibilityService.setGameState(state);
	}

	@Override
	public void onGameHeartbeat(final String gameId, boolean state) {
		// Does the same steps as onGameStateChanged, so every heartbeat applies the game state
		// again.
		Logger.info("BaseEventHandler", "onGameHeatbeat, state:" + state);
		ShieldManager.getInstance().setLastGameId(gameId);

		if (state) {
			ShieldManager.getInstance().registerReceivers(AlarmMgr.AlarmReson.GAME_START, gameId);
		} else {
			ShieldManager.getInstance().unregisterReceivers(AlarmMgr.AlarmReson.GAME_OVER, gameId);

		}
		ShieldManager.getInstance().setGameState(state);
		MyAccessibilityService.setGameState(state);
	}

	@Override
	public void onGameEvent(final String gameId, final String openId, String eventName) {
		// Any game event means a game is running, so the state is forced to true; openId is not used.
		ShieldManager.getInstance().setLastGameId(gameId);
		ShieldManager.getInstance().setGameState(true);
		MyAccessibilityService.setGameState(true);

		Properties properties = new Properties();
		// Appending "" turns a null name into the text "null"; passing null to
		// Properties.setProperty would throw.
		properties.setProperty("eventName", eventName + "");
		properties.setProperty("os_ver", Build.VERSION.SDK_INT + "");
		ReportUtil.reportMtaEvent("GAME_EVENT", properties);
	}

	@Override
	public void onGameStart(String gameId, String playersInfo) {
		Logger.info("BaseEventHandler", "ongameStart:" + gameId + ", playersInfo:" + playersInfo);
		Properties properties = new Properties();
		// Only whether playersInfo is empty is reported, as true or false, and never its content.
		properties.setProperty("playersInfo", TextUtils.isEmpty(playersInfo) + "");
		properties.setProperty("gameId", gameId + "");
		ReportUtil.reportMtaEvent("GAME_START", properties);

	}

	@Override
	public void onDestroy() {
		// Passes no game id, because teardown is not tied to a particular game.
		ShieldManager.getInstance().unregisterReceivers(AlarmMgr.AlarmReson.DESTROY, null);
	}

	/**
	 * Reorders an id split on '|' into third, second, first part with no separators; for example
	 * "a|b| 12 " gives "12ba". A third part that parses as a number is written as its int value,
	 * so the spaces go; otherwise it is copied as it is. A null or empty id, or any other part
	 * count, is returned unchanged; "a|b|" loses its empty last part in split and so stays as it
	 * is.
	 */
	public static String formatIdParts(String gameId) {
		if (!TextUtils.isEmpty(gameId)) {
			String[] ids = gameId.split("\\|");
			if (ids != null && ids.length == 3) {
				Long qq = null;
				try {
					qq = Long.parseLong(ids[2].trim());
				} catch (Throwable e) {
				}
				gameId = String.format("%s%s%s", qq == null ? ids[2] : (qq.intValue() + ""), ids[1], ids[0]);
			}
		}

		return gameId;
	}
}
