/*
 * Receives the push SDK's callbacks. Most of them only log, and text messages are handed to
 * PushCommandProcessor.handleXgPush. Click and shown results become statistic events. For shown
 * pushes, the CDN config, the uin range check and whether the app was launched on its registration
 * day decide between a StatTracker event and an MTA event plus a server report.
 */
package com.tencent.tgp.wzry.app.xinge;

import android.content.Context;

import cn.dalderel.nuwa.ex.PatchDownloadManager;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.stats.StatTracker;
import com.tencent.protocol.report.EReportTypes;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.proto.report.ReportProto;

import java.util.Calendar;
import java.util.Properties;

/**
 * 信鸽消息接收器
 */
public class PushMessageReceiver extends XGPushBaseReceiver {

    private static String logTag = "PushMessageReceiver";

    /**
     * Created lazily by reportToServer on its first call, then reused by this receiver instance.
     */
    ReportProto pushReportService;

    @Override
    public void onUnregisterResult(Context context, int i) {
        Logger.info(logTag, "onUnregisterResult");
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        Logger.info(logTag, "onSetTagResult:" + s);
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        Logger.info(logTag, "onDeleteTagResult:" + s);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        Logger.info(logTag, "onNotifactionClickedResult:" + xgPushClickedResult);
        // A null result is reported as push_illegal with empty fields. Action type 0 reports
        // push_clicked, type 2 is only logged, and any other type does nothing.
        if (xgPushClickedResult == null) {
            reportPushEvent("push_illegal", "", "");
        } else if(xgPushClickedResult.getActionType() == 0) {
            reportPushEvent("push_clicked", xgPushClickedResult.getTitle(), xgPushClickedResult.getCustomContent());
        } else if (xgPushClickedResult.getActionType() == 2){
            Logger.verbose(logTag,"notification removed by user!!!");
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Logger.info(logTag, "onNotifactionShowedResult:" + xgPushShowedResult);
        if (xgPushShowedResult != null) {
            TApplication app = (TApplication) TApplication.getInstance();
            String title = xgPushShowedResult.getTitle();
            String customContent = xgPushShowedResult.getCustomContent();
            // The StatTracker path is taken only when all three tests fail: main reporting is off,
            // the uin is not in the configured range, and the app was not launched on the
            // registration day. Any one of them being true sends the MTA event and the server
            // report instead.
            if (!app.gCdnConfig.isPushReportMain() && !PatchDownloadManager.isUinMatch(app.gCdnConfig.getPushReportRange())
                    && !isLaunchedOnRegistrationDay()) {
                reportPushEvent("push_shown", title, customContent);
            } else {
                Logger.info(logTag,"report to main");
                Properties properties=new Properties();
                properties.setProperty("title", title == null ? "" : title);
                properties.setProperty("customContent", customContent == null ? "" : customContent);
                MtaHelper.trackEvent("push_shown",properties);
                // The server extra is the title and the custom content joined with "|".
                reportToServer(title+"|"+xgPushShowedResult.getCustomContent());
            }
        }
    }

    /**
     * 注册当天是否启动过APP
     */
    public static boolean isLaunchedOnRegistrationDay() {
        // Both values are millisecond timestamps read from the multi-process preferences and
        // compared by calendar day.
        long registrationDate = MultiProcessPref.getLong("regist_time");
        long lastStartAppTime = MultiProcessPref.getLong("last_start_app_time");
        return isSameDay(registrationDate, lastStartAppTime);
    }

    /**
     * Days are compared in the default time zone, so 23:59 and 00:01 of the next day count as
     * different days.
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(date2);
        return isSameDay(cal1, cal2);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Era, year and day-of-year must all match; comparing day-of-year alone would treat the
        // same date in different years as equal.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        Logger.info(logTag, "onRegisterResult:" + xgPushRegisterResult);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Logger.info(logTag, "onTextMessage:" + xgPushTextMessage);
        PushCommandProcessor.handleXgPush(context, xgPushTextMessage);
    }


    /**
     * Null fields are replaced with "" because Properties is a Hashtable and rejects null values.
     */
    private void reportPushEvent(String eventId, String title, String customContent) {
        Properties properties=new Properties();
        properties.setProperty("title", title == null ? "" : title);
        properties.setProperty("customContent", customContent == null ? "" : customContent);
        StatTracker.getInstance().trackEvent(eventId,properties);
    }

    /**
     * Sends a PUSH-type report with version 1 whose extra is msg; both callbacks only log the
     * outcome.
     */
    private void reportToServer(String msg) {
        if(pushReportService==null){
            pushReportService = new ReportProto();
        }
        ReportProto.ReportParam reportParam=new ReportProto.ReportParam();
        reportParam.type= EReportTypes.PUSH;
        reportParam.version=1;
        reportParam.extra=msg;
        pushReportService.send(reportParam, new ResultCallback<ReportProto.ReportPushResult>() {
            @Override
            public void onSuccess(ReportProto.ReportPushResult reportPushResult) {
                Logger.info(logTag, "msg：" + reportPushResult.errMsg);
            }

            @Override
            public void onError(int i, String s) {
                Logger.info(logTag, "msg" + i + ", " + s);
            }
        });
    }


}
