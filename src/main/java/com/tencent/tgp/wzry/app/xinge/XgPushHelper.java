/*
 * Wraps push SDK registration. registerPush sets SDK debug from DebugConfig, registers the given
 * account name, and records the asynchronous outcome as an MTA push_register event whose result is
 * "0" for success and "1" for failure. unregisterPush asks the SDK to unregister and only logs the
 * result. Both catch any exception and log it instead of passing it to the caller.
 */
package com.tencent.tgp.wzry.app.xinge;

import android.text.TextUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.Properties;

/**
 * 信鸽推送辅助类
 */
public class XgPushHelper {
    
    public static void registerPush(final String userName){

        try {
            Logger.info("XGPushHelper", "registerPush begining...");

            XGPushConfig.enableDebug(TApplication.getInstance(), DebugConfig.DEBUG_MODE);
            // Registration completes asynchronously, so onSuccess or onFail runs later and this
            // method returns first.
            XGPushManager.registerPush(TApplication.getInstance(), userName,
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Logger.error("XGPushHelper", "registerPush success, token:" + data);
                            reportRegisterResult("0");
                        }
                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Logger.error("XGPushHelper", "registerPush fail, errCode:" + errCode + ", errMsg:" + msg);
                            reportRegisterResult("1");
                        }

                        // Shared by both callbacks so that success and failure go into the same
                        // event, told apart only by the result value.
                        private void reportRegisterResult(String result) {
                            Properties properties = new Properties();
                            properties.put("result", result);
                            MtaHelper.trackEvent("push_register", properties, true);
                        }

                    });

            Logger.info("XGPushHelper", "push agent started!");

            // The token is read right after registerPush returns, before the callback has
            // necessarily run; it is only logged here.
            String deviceToken = XGPushConfig.getToken(TApplication.getInstance());
            if(TextUtils.isEmpty(deviceToken))
                Logger.debug("XGPushHelper", "device token fetch failed!");
            else
                Logger.info("XGPushHelper", "device token: " + deviceToken);
        } catch (Exception e) {
            Logger.warn(e);
        }
    }

    public static void unregisterPush(){
        try {
            // Unregistering is asynchronous as well, and its callbacks do nothing but log.
            XGPushManager.unregisterPush(TApplication.getInstance(), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Logger.error("XGPushHelper", "stopPushServerice success");
                }
                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Logger.error("XGPushHelper", "stopPushServerice fail");
                }
            });
        } catch (Exception e) {
            Logger.error("XGPushHelper", "stopPushServerice exception");
        }
    }
}
