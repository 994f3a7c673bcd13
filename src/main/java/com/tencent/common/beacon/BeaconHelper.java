/*
 * Wraps the beacon event SDK and crash reporting behind static calls that turn request, connection
 * and host-resolution outcomes into named user-action events. init only stores the app key, debug
 * flag and context and starts crash reporting; the beacon SDK itself is started lazily by the
 * first ensureInit call, from getDeviceId or any report. Every report method builds a string
 * parameter map and funnels into reportUserAction. init must run first, since startBeacon and
 * getDeviceId use the stored context and key.
 */
package com.tencent.common.beacon;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.feedback.eup.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class BeaconHelper {

    private final static String LOG_TAG = "BeaconHelper";

    private static String appKey;
    private static boolean debugEnabled;
    private static Context context;
    /**
     * Set only by the SDK init-end callback; volatile so the value written there is seen by other
     * threads without locking.
     */
    private static volatile boolean initialized = false;
    /**
     * True from the first ensureInit call until either SDK callback clears it, so startBeacon is
     * not entered again meanwhile.
     */
    private static volatile boolean initializing = false;

    public static void init(String appKey, boolean debug, Context ctx, CrashReporter crashReporter) {
        BeaconHelper.appKey = appKey;
        BeaconHelper.debugEnabled = debug;
        BeaconHelper.context = ctx;
        crashReporter.init(ctx, debugEnabled);
    }

    /**
     * Returns whether the SDK is ready; the call that starts it returns false, so callers must
     * cope with a not-yet-ready SDK rather than wait for it.
     */
    private static boolean ensureInit() {
        if (initialized || initializing) {
            Logger.debug(LOG_TAG, "hasInit:" + initialized + ", isIniting:" + initializing);
            return initialized;
        } else {
            initializing = true;
            startBeacon();
            return false;
        }
    }

    private static void startBeacon() {
        // The single debug flag from init is passed for both arguments.
        com.tencent.beacon.event.a_2.a(debugEnabled, debugEnabled);
        // The callback drives the shared flags: a() marks the SDK initialized, while b() only
        // clears the in-progress flag.
        com.tencent.beacon.event.a_2.a(context, BaseApp.getInstance().isAppProcess(), 0, new com.tencent.beacon.f.a_2() {
            @Override
            public void b() {
                Logger.debug(LOG_TAG, "onStrategyQuerySuccess");
                initializing = false;
            }

            @Override
            public void a() {
                initialized = true;
                initializing = false;
                Logger.debug(LOG_TAG, "onInitEnd, qimei:" + com.tencent.beacon.event.a_2.e());
            }
        });

        com.tencent.beacon.event.a_2.c(appKey);
    }

    /**
     * The prefix is chosen by type: 0 gives Proxy_, 1 gives Dir_, anything else Protocol_; for
     * example type 0, cmd 0x12, subCmd 3 yields Proxy_0012_03.
     */
    public static String buildKey(int type, int cmd, int subCmd) {
        String prefix;
        switch (type) {
            case 0:
                prefix = "Proxy_";
                break;
            case 1:
                prefix = "Dir_";
                break;
            default:
                prefix = "Protocol_";
                break;
        }
        return formatKey(prefix, cmd, subCmd);
    }

    public static String formatKey(String prefix, int cmd, int subCmd) {
        // cmd becomes at least four lowercase hex digits and subCmd at least two, zero-padded;
        // larger values widen rather than truncate, so cmd 0x12345 gives 12345.
        return prefix + String.format("%04x_%02x", cmd, subCmd);
    }

    /**
     * Prefers the SDK id once initialized; if not ready, or the id is empty or the text null, or
     * the call throws, falls back to the device id, and returns an empty string instead of an
     * invalid one.
     */
    public static String getDeviceId() {
        String qimei = "";
        if (ensureInit()) {
            try {
                qimei = com.tencent.beacon.event.a_2.e();
                if (!isInvalidId(qimei)) {
                    return qimei;
                }
            } catch (Throwable e) {
                Logger.printStackTrace(e);
            }
        }

        qimei = DeviceUtil.getDeviceId(context);
        if (isInvalidId(qimei)) {
            qimei = "";
        }

        return qimei;
    }

    private static boolean isInvalidId(String qimei) {
        return TextUtils.isEmpty(qimei) || "null".equalsIgnoreCase(qimei);
    }

    public static void setUserId(String userId) {
        // Pushes the id to two beacon SDK methods and then to crash reporting; an exception from
        // any of them is logged and skips the calls after it.
        try {
            com.tencent.beacon.event.a_2.b(userId);
            com.tencent.beacon.event.a_2.a(userId);
            CrashReport.setUserId(context, userId);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public static void reportHttpSuccess(String url, long elapsed, long size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SUC_URL", url);
        // Negative elapsed means no elapse parameter is added, though the raw value still goes to
        // reportUserAction.
        if (elapsed >= 0) {
            params.put("param_Elapse", "" + elapsed);
        }
        reportUserAction("HTTP", true, elapsed, size, params);
    }

    public static void reportHttpFailure(String url, int failCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("FAIL_URL", url);
        params.put("param_FailCode", "" + failCode);
        reportUserAction("HTTP", false, -1, -1, params);
    }

    public static void reportConnectSuccess(String host, int port, long elapsed, boolean isConnected) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SUC_PORT", "" + port);

        String actionType;
        // A first connection is also counted under the shared ConnectServer key; retries are
        // counted only under the host-specific key.
        if (isConnected) {
            actionType = "Connect_Retry_" + host;
        } else {
            actionType = "Connect_First_" + host;
            reportSuccess("ConnectServer", elapsed, -1);
        }
        reportUserAction(actionType, true, elapsed, -1, params);
    }

    public static void reportConnectFailure(String host, int port, String failCode, boolean isConnected) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("FAIL_PORT", "" + port);
        if (failCode != null) {
            params.put("param_FailCode", failCode);
        }

        String actionType;
        // Only first attempts feed the aggregate ConnectServer failure; a null failCode is left
        // out there as well.
        if (isConnected) {
            actionType = "Connect_Retry_" + host;
        } else {
            actionType = "Connect_First_" + host;
            reportFailure("ConnectServer", failCode);
        }
        reportUserAction(actionType, false, -1, -1, params);
    }

    public static void reportHostResolveFailure(String ip, String failCode) {
        Map<String, String> params = new HashMap<String, String>();
        if (failCode != null) {
            params.put("param_FailCode", failCode);
        }

        reportUserAction("HostResolve_" + ip, false, -1, -1, params);
    }

    public static void reportHostResolveSuccess(String ip, String host, long elapsed) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("IP_RESULT", host);
        reportUserAction("HostResolve_" + ip, true, elapsed, -1, params);
    }

    public static void reportNoNetwork(String ip, int port) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("IP", ip);
        params.put("PORT", "" + port);
        // Goes through reportWithFailCode, so it is sent with success true and fail code
        // NoNetwork.
        reportWithFailCode("Connect_NoNetwork", params, "NoNetwork");
    }

    public static void reportRequestSuccess(int type, int cmd, int subCmd, long elapsed, long size) {
        // Type 1 requests are dropped, so only Proxy_ and Protocol_ keys are produced here.
        if (type == 1) {
            return;
        }

        String key = buildKey(type, cmd, subCmd);
        reportSuccess(key, elapsed, size);
        // Every reported request is also counted under Proxy_all, whatever its type.
        reportSuccess("Proxy_all", elapsed, size);
    }

    public static void reportRequestFailure(int type, int cmd, int subCmd, String ip, int port, String failCode) {
        if (type == 1) {
            return;
        }

        String key = buildKey(type, cmd, subCmd);
        Map<String, String> params = new HashMap<String, String>();
        params.put("Host_Port", ip + "_" + port);

        reportFailureWithParams(key, failCode, params);
        reportFailureWithParams("Proxy_all", failCode, params);
    }

    public static void reportProtocolNoNetwork(int cmd, int subCmd) {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same hex layout as formatKey, e.g. cmd 0x1 and subCmd 0x2 give 0001_02.
        params.put("CMD", String.format("%04x_%02x", cmd, subCmd));

        reportWithFailCode("Protocol_NoNetwork", params, "NoNetwork");
    }

    public static void reportSuccess(String key, long elapsed, long size) {
        Map<String, String> params = new HashMap<String, String>();

        if (elapsed >= 0) {
            params.put("param_Elapse", "" + elapsed);
        }

        reportUserAction(key, true, elapsed, size, params);
    }

    public static void reportFailure(String key, String failCode) {
        reportFailureWithParams(key, failCode, null);
    }

    /**
     * A null map is replaced so the fail code can be added; a caller's map is modified in place.
     */
    public static void reportFailureWithParams(String key, String failCode, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (failCode != null) {
            params.put("param_FailCode", failCode);
        }
        reportUserAction(key, false, -1, -1, params);
    }

    /**
     * Sent with success true even though it carries a fail code; a null map skips the fail code
     * and is passed on as null.
     */
    public static void reportWithFailCode(String key, Map<String, String> params, String failCode) {
        if (params != null) {
            params.put("param_FailCode", failCode);
        }
        reportUserAction(key, true, -1, -1, params);
    }

    /**
     * Logs the event, triggers initialization if needed, then forwards to the SDK whether or not
     * it is ready; exceptions are logged and swallowed, so reporting never fails the caller.
     */
    public static void reportUserAction(String key, boolean success, long elapsed, long size, Map<String, String> params) {
        try {
            Log.d(LOG_TAG, String.format("onUserAction name:%s success:%b elapse:%d size:%d params:%s", key, success, elapsed, size, params));
            ensureInit();
            com.tencent.beacon.event.a_2.a(key, success, elapsed, size, params, debugEnabled);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }
    }

}
