/*
 * Sends custom events and the user's QQ number through StatServiceImpl, using a per-instance
 * report info that carries its own app key and channel. One lazily created instance holds the
 * application context from BaseApp. configure fills the report info that later calls pass along.
 * Each call first resets the global reporting strategy to periodic sending every 30 minutes with
 * smart reporting.
 */
package com.tencent.common.stats;

import android.content.Context;

import com.tencent.common.base.BaseApp;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;

import java.util.Properties;

/**
 * 统计接口封装类
 */
public class StatTracker {
	
	private static volatile StatTracker instance = null;

	private Context context = null;

	/**
	 * 上报信息
	 */
	private StatSpecifyReportedInfo reportInfo = new StatSpecifyReportedInfo();

	/**
	 * StatTracker构造函数
	 * @param context 上下文
	 */
	private StatTracker(Context context) {
		// Keeps the application context rather than the context passed in.
		this.context = context.getApplicationContext();
		
	}

	/**
	 * 获得StatTracker实例
	 * 
	 * @return StatTracker实例
	 */
	public synchronized static StatTracker getInstance() {
		if (instance == null) {
			instance = new StatTracker(BaseApp.getInstance());
		}
		return instance;
	}

	/**
	 * 自定义事件，记录带属性的事件。
	 * 
	 * @param eventId 事件id
	 * @param eventProties 事件属性
	 */
	public void trackEvent(String eventId, Properties eventProties) {
		applyDefaultConfig();
		StatServiceImpl.trackCustomKVEvent(context, eventId, eventProties,
				reportInfo);
	}

	/**
	 * 配置统计信息
	 * 
	 * @param appkey 官网申请的appkey
	 * @param isDebug 是否为开发版本
	 * @param channal 渠道名称
	 */
	public void configure(String appkey, boolean isDebug, String channal) {
		reportInfo.setAppKey(appkey);
		reportInfo.setInstallChannel(channal);
	}

	private static void applyDefaultConfig() {
		StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
		StatConfig.setSendPeriodMinutes(30);
		StatConfig.setEnableSmartReporting(true);
	}

	/**
	 * 上报qq号
	 * 
	 * @param qq qq号码
	 */
	public void reportUin(String qq) {
		applyDefaultConfig();
		// The custom user id is set on BaseApp's instance, not on the stored context.
		StatConfig.setCustomUserId(BaseApp.getInstance(), qq);
		StatServiceImpl.reportQQ(context, qq, reportInfo);
	}

}
