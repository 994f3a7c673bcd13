/*
 * Wraps StatService analytics calls in static helpers that share one context, the user's uin and
 * optional extra properties. init stores the context and sets channel and reporting options. It
 * must run before the other helpers, because each report passes that context. Event helpers build
 * a Properties map, add the uin when asked, merge the extra properties and hand the map to
 * StatService. Protocol reports first pass a sampling counter whose interval comes from a remote
 * custom property, and then become a Protocol_Fail_Multi event.
 */
package com.tencent.common.stats;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.network.NetworkInfoHolder;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.net.InetAddress;
import java.util.Properties;

public class MtaHelper
{
	private static Context appContext;
	private static String uin;
	private static Properties extraProperties;
	/**
	 * Turns on debug logging of each report. It is set separately from the isDebug value passed to
	 * init.
	 */
	public static boolean debugEnabled = false;

	public static void init(Context context, boolean isDebug, String channal)
	{
		appContext = context;
		StatConfig.setInstallChannel(channal);
		StatConfig.setDebugEnable(isDebug);
		StatConfig.setAutoExceptionCaught(false);
		StatConfig.setMaxSendRetryCount(10);
	}

	/**
	 * Stores the uin for later events and sends it to StatService as both the QQ report and the
	 * custom user id.
	 */
	public static void setUin(String qq)
	{
		uin = qq;
		StatService.reportQQ(appContext, uin);
		StatConfig.setCustomUserId(appContext, uin);
	}

	/**
	 * Copies each String key of the extra set into the event map, overwriting any entry with the
	 * same key, including uin.
	 */
	private static void mergeExtraProperties(Properties properties)
	{
		if (extraProperties != null)
		{
			for (Object keyObject : extraProperties.keySet())
			{
				if (keyObject instanceof String)
				{
					String key = (String) keyObject;
					properties.setProperty(key, extraProperties.getProperty(key));
				}
			}
		}
	}

	public static void trackEvent(String eventId, Properties eventProties)
	{
		trackEvent(eventId, eventProties, true);
	}

	public static void trackEvent(String eventId)
	{
		trackEvent(eventId, (Properties) null);
	}

	public static void trackEvent(String eventId, boolean withUin)
	{
		trackEvent(eventId, null, withUin);
	}

	/**
	 * The overloads above all end here; the uin is included unless withUin is false.
	 */
	public static void trackEvent(String eventId, Properties eventProties, boolean withUin)
	{
		String qq = withUin ? uin : null;
		trackEvent(eventId, eventProties, qq);
	}

	public static void trackEvent(String eventId, Properties eventProties, String qq)
	{
		try
		{
			if (eventProties == null)
			{
				eventProties = new Properties();
			}


			// A null or empty uin adds no entry. A map passed in by the caller is changed in
			// place.
			if (!TextUtils.isEmpty(qq))
			{
				eventProties.setProperty("uin", qq);
			}
			mergeExtraProperties(eventProties);
			if (debugEnabled)
			{
				Logger.debug("MtaHelper", "traceEvent eventId:" + eventId + " " + eventProties);
			}
			StatService.trackCustomKVEvent(appContext, eventId, eventProties);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/* 用于事件开始
	 * */
	public static void startEvent(String eventId, Properties eventProties)
	{
		startEvent(eventId, true, eventProties);
	}

	public static void startEvent(String eventId, boolean withUin, Properties eventProties)
	{
		try
		{
			if (eventProties == null)
			{
				eventProties = new Properties();
			}
			// Unlike trackEvent, this adds the uin entry whenever withUin is true, with no
			// emptiness check.
			if (withUin)
			{
				eventProties.setProperty("uin", String.valueOf(uin));
			}
			mergeExtraProperties(eventProties);
			if (debugEnabled)
			{
				Logger.debug("MtaHelper", "traceEventStart eventId:" + eventId + " " + eventProties);
			}
			StatService.trackCustomBeginKVEvent(appContext, eventId, eventProties);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/* 用于事件结束
	 * */
	public static void endEvent(String eventId, Properties eventProties)
	{
		endEvent(eventId, true, eventProties);
	}

	public static void endEvent(String eventId, boolean withUin, Properties eventProties)
	{
		try
		{
			if (eventProties == null)
			{
				eventProties = new Properties();
			}
			if (withUin)
			{
				eventProties.setProperty("uin", String.valueOf(uin));
			}
			mergeExtraProperties(eventProties);
			if (debugEnabled)
			{
				Logger.debug("MtaHelper", "traceEventEnd eventId:" + eventId + " " + eventProties);
			}
			StatService.trackCustomEndKVEvent(appContext, eventId, eventProties);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Counts qualifying protocol reports that a sent event has not yet covered.
	 */
	private static int failSampleCount = 0;

	public static void reportProtocolFailure(int serviceId, int errorcode, String proxyIp, int proxypPort, boolean succ, int tcprtt)
	{
		// A call is counted only when succ is true and the round-trip time is not -1.
		if (!succ || tcprtt == -1)
		{
			return;
		}

		try
		{
			failSampleCount++;

			reportIfSampled(serviceId, errorcode, proxyIp, proxypPort);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void reportIfSampled(int serviceId, int errorcode, String proxyIp, int proxypPort)
	{
		// The interval is read again on every call. An empty or unparsable value keeps 1, so every
		// call sends.
		String failSample = getCustomProperty("fail_sample_interval", "");
		Logger.debug("MtaHelper", "Mta fail_sample_interval: " + failSample);
		int failCount = 1;
		try
		{
			if (!TextUtils.isEmpty(failSample))
			{
				failCount = Integer.parseInt(failSample);
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}

		// Example with interval 3: the third call sends and the counter drops from 3 to 0. With an
		// interval of 0 or below, this check always passes.
		if (failSampleCount >= failCount)
		{
			sendProtocolFailure(serviceId, errorcode, proxyIp, proxypPort);
			failSampleCount -= failCount;
			failSampleCount = Math.max(failSampleCount, 0);
		}
	}

	private static void sendProtocolFailure(int serviceId, int errorcode, String proxyIp, int proxypPort)
	{
		Properties eventProties = new Properties();
		// Service id and error code are written in zero-padded hex: 0x1A2 and 5 give 01a2_05.
		eventProties.setProperty("protocol", String.format("%04x_%02x", serviceId, errorcode));

		InetAddress addr = NetworkInfoHolder.getInstance().getLocalAddress();
		// Missing network details are reported as Unknown rather than left out.
		String ip = addr == null ? "Unknown" : addr.getHostAddress();
		String apn = NetworkInfoHolder.getInstance().getNetworkType();
		apn = (apn == null) ? "Unknown" : apn;
		String service = NetworkInfoHolder.getInstance().getHostName();
		service = (service == null) ? "Unknown" : service;

		if (debugEnabled)
		{
			Logger.debug("MtaHelper", String.format("%s,%s,%s", ip, apn, service));
		}
		eventProties.setProperty("ip", ip);
		eventProties.setProperty("apn", apn);
		eventProties.setProperty("proxy_ip", proxyIp + ":" + proxypPort);
		eventProties.setProperty("service", service);
		// Goes through trackEvent, so the uin and extra properties are added as well.
		MtaHelper.trackEvent("Protocol_Fail_Multi", eventProties);
	}

	public static void trackBeginPage(Context context, String pageName)
	{
		StatService.trackBeginPage(context, pageName);
		if (debugEnabled)
		{
			Logger.debug("MtaHelper", "trackBeginPage pageName:" + pageName);
		}
	}

	public static void trackEndPage(Context context, String pageName)
	{
		StatService.trackEndPage(context, pageName);
		if (debugEnabled)
		{
			Logger.debug("MtaHelper", "trackEndPage pageName:" + pageName);
		}
	}

	public static void onResume(Activity activity)
	{
		StatService.onResume(activity);
	}

	public static void onPause(Activity activity)
	{
		StatService.onPause(activity);
	}

	/**
	 * Returns the default when the configuration lookup throws, and logs the error message.
	 */
	public static String getCustomProperty(String key, String defaultValue)
	{
		String ret = defaultValue;
		try
		{
			ret = StatConfig.getCustomProperty(key, defaultValue);
		} catch (Throwable e)
		{
			Logger.e("MtaHelper", e.getMessage());
		}
		return ret;
	}

	public static String getCustomProperty(String key)
	{
		return getCustomProperty(key, null);
	}
}
