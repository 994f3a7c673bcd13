/*
 * Sends login-related MTA events. Each public method picks a success or failure event name from
 * its flag and hands it to report, with an account type and a result code. The QQ and WeChat login
 * methods fix the account type themselves, while the proxy and ticket methods take it from the
 * caller.
 */
package com.tencent.tgp.report;

import android.text.TextUtils;

import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.honorking_comm.mtgp_account_type;

import java.util.Properties;

/**
 * 登录相关的MTA统计
 */
public class LoginReporter {

    public static void reportQqQuickLogin(boolean success, String result_code) {
        report(success ? "Login_QQ_Quick_SUCCESS" : "Login_QQ_Quick_FAIL",
                mtgp_account_type.QQ.getValue(),
                result_code);
    }

    public static void reportQqPassLogin(boolean success, String result_code) {
        report(success ? "Login_QQ_Pass_SUCCESS" : "Login_QQ_Pass_FAIL",
                mtgp_account_type.QQ.getValue(),
                result_code);
    }

    public static void reportWxCodeLogin(boolean success, String result_code) {
        report(success ? "Login_WX_CODE_SUCCESS" : "LOGIN_WX_CODE_FAIL",
                mtgp_account_type.WECHAT.getValue(),
                result_code);
    }


    public static void reportProxyIp(int mtgpAccountType, boolean success, String result_code) {
        report(success ? "GET_PROXY_IP_SUCCESS" : "GET_PROXY_IP_FAIL", mtgpAccountType, result_code);
    }

    public static void reportTgpTicket(int mtgpAccountType, boolean success, String result_code) {
        report(success ? "GET_TGP_TICKET_SUCCESS" : "GET_TGP_TICKET_FAIL", mtgpAccountType, result_code);
    }

    public static void reportProxy(int mtgpAccountType, boolean success, String result_code) {
        report(success ? "PROXY_SUCCESS" : "PROXY_FAIL", mtgpAccountType, result_code);
    }

    /**
     * result_code is attached only when it is non-null and non-empty, while accountType is always
     * sent as its decimal string, e.g. only {accountType="1"} for type 1 and an empty code.
     */
    private static void report(String event, int mtgpAccountType, String result_code) {
        Properties properties = new Properties();
        if (!TextUtils.isEmpty(result_code)) {
            properties.setProperty("result_code", result_code);
        }

        properties.setProperty("accountType", String.valueOf(mtgpAccountType));
        MtaHelper.trackEvent(event, properties);
    }
}
