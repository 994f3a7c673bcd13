/*
 * Reports operation durations to both MTA and Beacon, sending the raw cost in milliseconds and the
 * value TimeTracer.findTimeRegion derives from it.
 */
package com.tencent.tgp.report;

import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.util.TimeTracer;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.Properties;

public class ReportHelper {
    /**
     * 耗时统计
     */
    public static class DurationReporter {
        /**
         * 上报登录耗时
         */
        public static void reportDuring(String key, long startTime, long timeBase, boolean success) {
            reportDuringDetail("LOGIN_DURING", key, startTime, timeBase, null, success);
        }

        private static void reportDuringDetail(String eventId, String key, long startTime, long timeBase,
                                               Properties properties, boolean success) {
            // startTime must come from System.currentTimeMillis. The second findTimeRegion
            // argument is 2*timeBase/1000, e.g. 20 for a timeBase of 10000, and the derived value
            // is stored under the caller's key. A null properties object is replaced by a new one.
            long cost = System.currentTimeMillis() - startTime;
            long during = TimeTracer.findTimeRegion(timeBase, (int) (2 * timeBase / 1000), cost);
            if (properties == null) {
                properties = new Properties();
            }

            properties.setProperty("account_type", String.valueOf(TApplication.getSession(TApplication.getInstance()).getAccountType()));
            properties.setProperty("cost", String.valueOf(cost));
            properties.setProperty(key, String.valueOf(during));
            MtaHelper.trackEvent(eventId, properties);
            BeaconHelper.reportUserAction(eventId, success, cost, -1, null);
        }

        public static void reportCost(String eventId, boolean success, long cost) {
            Properties properties = new Properties();
            // Fixed at 10000, giving findTimeRegion a second argument of 20. Unlike
            // reportDuringDetail, no account_type is sent, only cost, during and success.
            long maxCost = 10000;
            long during = TimeTracer.findTimeRegion(maxCost, (int) (2 * maxCost / 1000), cost);
            properties.setProperty("cost", String.valueOf(cost));
            properties.setProperty("during", String.valueOf(during));
            properties.setProperty("success", String.valueOf(success));
            MtaHelper.trackEvent(eventId, properties);
            BeaconHelper.reportUserAction(eventId, success, cost, -1, null);
        }
    }
}
