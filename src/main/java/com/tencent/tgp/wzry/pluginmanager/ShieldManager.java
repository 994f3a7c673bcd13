/*
 * Runs call and message shielding while a game is in progress. refreshSwitches caches the two
 * switches from MultiProcessPref. registerReceivers hooks listeners through ReceiverManager and
 * schedules a delayed poll broadcast. onPollEvent, which handles a poll for a game id, tears the
 * receivers down when the id differs or when setLastGameId has not been called for more than 5 s.
 * Incoming calls collect in pendingCallers and are summarised once setGameState reports that the
 * game has ended.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.AlarmMgr.AlarmReson;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;

import java.util.ArrayList;
import java.util.Properties;

public class ShieldManager {

	public static final String KEY_SHEILD_MSG = "shield_notification";
	public static final String KEY_SHIELD_PHONE = "shield_phone";

	private static final int SEND_NOTIFY = 1;

	private static ShieldManager instance;

	// 开关
	private boolean shieldMsg;
	private boolean shieldPhone;
	
	// 最新GameId和状态
	private String lastGameId = "";
	private boolean inGame;
	private long lastUpdateTime;
	
	/**
	 * Action 1 queues the caller's number and shows the notification at once, and other actions
	 * are ignored; because the number is added first, the list is not empty when
	 * showPhoneNotification runs.
	 */
	private MessageListener listener = new MessageListener() {

		@Override
		public void onMessage(int action, String number) {
			switch (action) {
			case 1:
				pendingCallers.add(number);
				showPhoneNotification(false);
				break;
			
			}
		}
	};

	private ReceiverManager receiverManager;
	// 等待屏蔽的通知或者电话
	private ArrayList<String> pendingCallers;

	public static interface MessageListener {

		void onMessage(int action, String number);
	}

	private ShieldManager() {
		receiverManager = ReceiverManager.getInstance();
		pendingCallers = new ArrayList<String>();

		refreshSwitches();
	}
	
	
	/**
	 * Bound to the main looper, so SEND_NOTIFY, poll broadcasts and timeout checks all run on the
	 * main thread.
	 */
	private final Handler handler = new Handler(MainHandler.getInstance().getLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_NOTIFY:
				Logger.info("ShieldManager", "receive SEND_NOTIFY msg");
				// Reads inGame when the message is delivered, so a game that starts again within
				// the 2 s delay gives no summary; the list is cleared only after a summary is
				// shown.
				if(!inGame && !pendingCallers.isEmpty()) {
					showPhoneNotification(!inGame);
					pendingCallers.clear();
				}
				break;
			}
		}
	};

	
	private PendingIntent createCallIntent(){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setType("vnd.android.cursor.dir/calls");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent  = PendingIntent.getActivity(TApplication.getInstance(), 
				0x2710, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

	
	public void setGameState(boolean inGame) {
		Logger.info("ShieldManager", "setGameState:" + inGame);
		this.inGame = inGame;

		// Dropping any pending message means only the last state change within 2 s is acted on.
		handler.removeMessages(SEND_NOTIFY);
		final Message msg = handler.obtainMessage(SEND_NOTIFY);
		msg.obj = inGame;
		handler.sendMessageDelayed(msg, 2000);
	}

	
	private void showPhoneNotification(boolean updateAlert) {
		
		Spanned msg;
		// Needs at least one pending caller. With three queued numbers the text names the first
		// one and the count 3; with one number it names that number alone.
		if(pendingCallers.size() > 1) {
			final String html = "游戏中<font color='red'>%s</font>等%d个联系人来电, 点击查看";
			msg = Html.fromHtml(String.format(html, pendingCallers.get(0), pendingCallers.size()));
		} else {
			
			final String html = "游戏中联系人<font color='red'>%s</font>来电, 点击查看";
			msg = Html.fromHtml(String.format(html, pendingCallers.get(0)));
		}
		
		final PendingIntent pi = createCallIntent();
		NotificationUtil.showNotificationWithOptions(TApplication.getInstance(), 0x2710, "游戏中屏蔽电话", msg, null, 
				null, pi, false, updateAlert);
		
		ReportUtil.reportMtaEvent("PHONE_SHIELD_NOTIFY", new Properties());
	}

	
	private void refreshSwitches() {
		
		shieldMsg = MultiProcessPref.getBoolean(KEY_SHEILD_MSG);
		shieldPhone = MultiProcessPref.getBoolean(KEY_SHIELD_PHONE);

		Logger.info("ShieldManager", "refresh, shieldMsg:" + shieldMsg + ", shieldPhone:" + shieldPhone );
	}

	
	public static final synchronized ShieldManager getInstance() {
		if (instance == null) {
			instance = new ShieldManager();
		}
		return instance;
	}
	
	
	public synchronized void setLastGameId(String id) {
		this.lastGameId = id;
		this.lastUpdateTime = System.currentTimeMillis();
	}

	
	public void registerReceivers(AlarmReson reson, String gameId) {
		Logger.info("ShieldManager", "registReceiver:" + reson + ", gameId:" + gameId + 
				", shieldMsg:" + shieldMsg + ", shieldPhone:" + shieldPhone +
				", " + ProcessUtil2.getProcessInfo());

		if (shieldMsg) {
			receiverManager.registerSmsReceiver(listener);
		}

		if (shieldPhone) {
			receiverManager.registerPhoneReceiver(listener);
		}
 
		// These are the switch values cached by the last refreshSwitches, not a fresh preference
		// read.
		if (shieldPhone || shieldMsg) {
			ShieldManager.getInstance().schedulePoll(reson, gameId);
		}
	}

	
	public void unregisterReceivers(AlarmReson reson, String gameId) {
		Logger.info("ShieldManager", "unregistReceiver reason:" + reson + ", gameId:" + gameId);
		receiverManager.unregisterSmsReceiver();
		receiverManager.unregisterPhoneReceiver();

		ShieldManager.getInstance().cancelPoll(reson, gameId);
	}

	
	public synchronized void schedulePoll(AlarmReson reson, final String gameId) {
		Logger.info("ShieldManager", "meableshieldMsg:" + shieldMsg + ", menableShieldPhone:" + shieldPhone);
		if(!shieldMsg && !shieldPhone) {
			return;
		}
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Sends a single poll broadcast after pollInterval, and nothing here schedules
				// another.
				TApplication.getInstance().sendBroadcast(AlarmMgr.createPollIntent(gameId));
			}
		}, AlarmMgr.pollInterval);
	}

	
	public synchronized void cancelPoll(AlarmReson reson, String gameId) {
		// Removes every pending runnable and message on the handler, including a pending
		// SEND_NOTIFY and any timeout check, so unregisterReceivers also drops a call summary that
		// has not been sent yet.
		handler.removeCallbacksAndMessages(null);
	}


	public synchronized void onSwitchChanged() {
			
		refreshSwitches();
		
		boolean enablePic = MultiProcessPref.getBoolean("cap_game_event");
		Logger.info("ShieldManager", "onShieldSwitchChanged, mInGame:" + inGame + ", cap_pic:" + enablePic);
		
		// Receivers are rebuilt to match the new switches only during a game; outside a game the
		// refreshed values apply at the next registerReceivers.
		if(inGame) {
			unregisterReceivers(AlarmReson.SWITCH_CHANGE, lastGameId);
			registerReceivers(AlarmReson.SWITCH_CHANGE, lastGameId);
		} 
	}
	
	
	public void onPollEvent(final String gameId) {
		Logger.info("ShieldManager", "onPollEventSend, mLastGameId:" + lastGameId 
				+ ", gameId:" + gameId + ", lastUpdateTime:" + lastUpdateTime
				+ ", polling app:" + ProcessUtil2.getCallingPackage());
		
		// An empty lastGameId skips the mismatch check, while a different non-empty id unregisters
		// at once.
		if(!TextUtils.isEmpty(lastGameId) && !lastGameId.equals(gameId)) {
			unregisterReceivers(AlarmReson.POLL_GAME_OVER, gameId);
			Logger.info("ShieldManager", "gameId not equal, process maybe crashed and restart");
			return;
		} else if(DebugConfig.DEBUG_MODE) {
		    Logger.info("ShieldManager", "debug mode, disable timeout detect, return");
		    return;
		} else  {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final long delta = System.currentTimeMillis() - lastUpdateTime;
					Logger.info("ShieldManager", "delta:" + delta);
					
					// For example, a lastUpdateTime 4.5 s before the poll gives a delta of about
					// 5.5 s here and unregisters, while 3 s before gives about 4 s and keeps the
					// receivers; a lastUpdateTime of 0 always times out.
					if (delta > 5000) {
						unregisterReceivers(AlarmReson.TIME_OUT, gameId);
					}
				}
				
			}, 1000);
		}
	}
}
