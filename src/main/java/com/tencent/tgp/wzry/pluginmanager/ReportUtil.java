/*
 * Wraps error, event and stat reporting so nothing is sent before the application marks its game
 * process as initialized; until then errors are only logged locally and events are dropped.
 */
package com.tencent.tgp.wzry.pluginmanager;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.stats.StatTracker;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.Properties;

/**
 * 监控上报工具类
 */
public class ReportUtil {

	/** 上报错误日志 */
    public static void reportError(String subSystem, Throwable ex) {
    	if(!isAppInited()) {
    		Logger.error(subSystem, "", ex);
    		return;
    	}
    	
    	try {
    		// A failure inside the crash reporter is caught and logged here, so the reporter's own
    		// error does not reach the caller.
    		CrashReport.handleCatchException(Thread.currentThread(), ex, "", null);
            Logger.error(subSystem, "", ex);
		} catch (Throwable e) {
			Logger.error(subSystem, "", e);
		}
    }
    
    /**
     * MTA上报
     */
    public static void reportMtaEvent(String subSystem, Properties customData) {
    	if(!isAppInited()) {
    		Logger.info("mtabgReport", "app not inited yet");
    		return;
    	}
    	
        StatTracker.getInstance().trackEvent(subSystem, customData);
    }
    
    public static void reportStatEvent(String key, Properties param) {
    	if(!isAppInited()) {
    		Logger.info("mtabgReport", "app not inited yet");
    		return;
    	}
    	
    	MtaHelper.trackEvent(key, param);
    }
    
    
    public static boolean isAppInited() {
    	// Reads a flag field on the application object; the cast assumes the application instance
    	// is a TApplication.
    	return ((TApplication)TApplication.getInstance()).gGameProcInitialized;
    }
}
