/*
 * Lists the multi-kill and streak game events, each with a numeric value and a Chinese label, and
 * turns raw event strings into constants. getGameEventBy takes the text before the first
 * underscore and looks it up by exact constant name through getEventBy, which logs the error and
 * returns null when nothing matches.
 */
package com.tencent.tgp.wzry.pluginmanager.event;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

/**
 * 用于保存游戏事件的常量
 */

public enum GameEvent {

	/**
	 * Legendary and Odyssey share value 3 and the same Chinese label, so a value does not pick out
	 * one constant.
	 */
	QuataryKill("QuataryKill", 1),
	PentaKill("PentaKill", 2),
	Legendary("Legendary", 3),
	// 超神
	Odyssey("Odyssey", 3),
	TripleKill("TripleKill", 4),;

	private String eventName;
	private int val;

	private static final String TAG = "GameEvent";

	GameEvent(String name, int val) {
		eventName = name;
		this.val = val;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getVal() {
		return val;
	}

	public String getEventName() {
		return eventName;
	}

	/**
	 * valueOf is case-sensitive and throws on unknown or null names; that is caught here, so
	 * "pentakill" or null gives null.
	 */
	public static GameEvent getEventBy(String name) {
		GameEvent event = null;
		try {
			event = GameEvent.valueOf(name);
		} catch (Exception e) {
			Logger.error(TAG, "", new Object[]{e});
		}
		return event;
	}

	public static String getShortName(String fullName) {
		String name = fullName;
		if (!TextUtils.isEmpty(fullName) && fullName.startsWith("Info_Type_")) {
			String prefix = "Info_Type_";
			int index = fullName.indexOf(prefix);
			if (index >= 0 && index < fullName.length()) {
				// The index is 0 here because startsWith already matched; for example
				// "Info_Type_PentaKill" gives "PentaKill".
				name = fullName.substring(index + prefix.length());
			}
		}
		return name;
	}

	public String getChineseName() {
		String name = null;
		if (Legendary == this || Odyssey == this) {
			name = "超神";
		} else if (PentaKill == this) {
			name = "五杀";
		} else if (QuataryKill == this) {
			name = "四杀";
		} else if (TripleKill == this) {
			name = "三杀";
		}
		return name;
	}

	/**
	 * 取事件字符串中第一个"_"之前的部分解析游戏事件
	 *
	 * @param eventName 具体的游戏事件字符串
	 * @return 返回 游戏事件实体对象
	 */
	public static GameEvent getGameEventBy(String eventName) {

		GameEvent gameEvent = null;
		// A null eventName throws here, before any lookup; "PentaKill_2" looks up "PentaKill",
		// while "Penta" gives null.
		String[] arr = eventName.split("_");
		if (arr != null && arr.length >= 1) {

			gameEvent = GameEvent.getEventBy(arr[0]);
		}
		return gameEvent;
	}


}
