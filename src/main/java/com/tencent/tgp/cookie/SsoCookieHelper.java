/*
 * Builds SSO cookies from the login signature held by the app's current session. buildCookieList
 * reads the session's UserSigTicket and asks WtloginHelper for the skey ticket and the per-domain
 * pskey ticket. For each ticket it finds, it adds a uin/skey pair or a p_uin/p_skey pair.
 * buildCookieString then appends a uuid pair from the session id and joins everything through
 * cookieListToString into one Cookie header value.
 */
package com.tencent.tgp.cookie;

import android.text.TextUtils;

import com.tencent.common.base.AppSession;
import com.tencent.common.base.BaseApp;
import com.tencent.common.downloader.NameValuePair;
import com.tencent.common.log.Logger;
import com.tencent.tgp.login.TicketProvider;
import com.tencent.tgp.loginservice.ticket.BaseTicket;
import com.tencent.tgp.loginservice.ticket.UserSigTicket;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtloginHelper;

/**
 * 根据QQTicket，构建SSO用的Cookie。
 */
public class SsoCookieHelper {

    /**
     * Returns null when there is no session, the ticket is missing or is not a UserSigTicket, it
     * carries no userSigInfo, or any exception is thrown. Otherwise it returns a list, possibly
     * empty, ordered uin, skey, p_uin, p_skey; the skey pair appears only when needSkey is set and
     * that ticket exists.
     */
    public static List<NameValuePair> buildCookieList(String tgpDomain, boolean needSkey) {
        List<NameValuePair> allCookieKVs = null;
        try {
            // If the session object is not a TicketProvider, this cast throws ClassCastException,
            // which the catch below swallows, so the method returns null.
            TicketProvider session = (TicketProvider) BaseApp.getInstance().getSession();
            if (null == session) {
                Logger.error(LOG_TAG_HEADER, "[buildCookieString] session is null");
            } else {
                BaseTicket ticket = session.getTicket();
                if (null != ticket && ticket instanceof UserSigTicket) {
                    UserSigTicket userSigTicket = (UserSigTicket) ticket;
                    if (null == userSigTicket.userSigInfo) {
                        Logger.error(LOG_TAG_HEADER, "[buildCookieString] no sig-info in qq-ticket");
                    } else {
                        // The same value, "o" followed by session.getCreateTime(), is used for
                        // both uin and p_uin.
                        String uin = String.format("o%s", session.getCreateTime());
                        allCookieKVs = new ArrayList<NameValuePair>();
                        if (needSkey) {
                            // 需要时添加skey
                            boolean skeyCookieAdded = addSkeyCookie(allCookieKVs, uin, userSigTicket);
                            Logger.debug(LOG_TAG_HEADER, String.format("[buildCookieString] skeyCookieAdded = %s", skeyCookieAdded));
                        }
                        boolean pskeyCookieAdded = addPskeyCookie(allCookieKVs, uin, userSigTicket, tgpDomain);
                        Logger.debug(LOG_TAG_HEADER, String.format("[buildCookieString] pskeyCookieAdded = %s", pskeyCookieAdded));
                    }
                } else {
                    Logger.error(LOG_TAG_HEADER, "[buildCookieString] get qq-ticket failed");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allCookieKVs;
    }

    /**
     * The cookie list from buildCookieList is never left null here: a null list becomes empty so
     * the uuid pair can still be added. The result is null only when there is neither a ticket
     * cookie nor a session.
     */
    public static String buildCookieString(String tgpDomain, boolean needSkey) {
        List<NameValuePair> allCookieKVs = buildCookieList(tgpDomain, needSkey);
        AppSession appSession = BaseApp.getInstance().getSession();
        String sessionId = null;
        if(allCookieKVs == null) {
            allCookieKVs = new ArrayList<NameValuePair>();
        }
        // The session id is added as the uuid pair without any null check.
        if(appSession != null) {
            sessionId = appSession.getSessionId();
            allCookieKVs.add(new NameValuePair("uuid", sessionId));
        }

        return cookieListToString(allCookieKVs);

    }


    private static boolean addSkeyCookie(List<NameValuePair> allCookieKVs, String uin, UserSigTicket theUserSigTicket) {
        boolean successful = false;
        // 4096: skey票据类型
        Ticket sKeyTicket =
                WtloginHelper.GetUserSigInfoTicket(theUserSigTicket.userSigInfo, 4096);
        // Both pairs are added together, and only when the skey ticket exists with a non-empty b
        // array; the bytes are decoded with the platform default charset.
        if (null != sKeyTicket && sKeyTicket.b != null && sKeyTicket.b.length > 0) {
            String sKeyValue = new String(sKeyTicket.b, Charset.defaultCharset());
            allCookieKVs.add(new NameValuePair("uin",uin));
            allCookieKVs.add(new NameValuePair("skey",sKeyValue));
            successful = true;
        }
        return successful;
    }

    private static boolean addPskeyCookie(List<NameValuePair> allCookieKVs, String uin, UserSigTicket theUserSigTicket, String tgpDomain) {
        boolean successful = false;
        // 1048576: pskey票据类型，按域名取值
        Ticket pskeyTicket = WtloginHelper.GetUserSigInfoTicket(theUserSigTicket.userSigInfo, 1048576);
        // Needs a ticket whose f contains tgpDomain as a key. A domain without its own entry adds
        // nothing and returns false, so the cookie then lacks p_skey.
        if (null != pskeyTicket && null != pskeyTicket.f && pskeyTicket.f.containsKey(tgpDomain)) {
            String pskeyValue = new String(pskeyTicket.f.get(tgpDomain), Charset.defaultCharset());
            allCookieKVs.add(new NameValuePair("p_uin",uin));
            allCookieKVs.add(new NameValuePair("p_skey",pskeyValue));
            successful = true;
        }
        return successful;
    }

    /**
     * Joins pairs as name=value separated by "; " with no escaping, e.g. [uin=o1, skey=k] gives
     * "uin=o1; skey=k". A null or empty list returns null rather than an empty string.
     */
    public static String cookieListToString(List<NameValuePair> allCookieKVs) {
        String cookiesString = null;
        if (null != allCookieKVs && !allCookieKVs.isEmpty()) {
            List<String> rawKeyValues = new ArrayList<String>();
            for (NameValuePair cookieKV : allCookieKVs) {
                rawKeyValues.add(String.format("%s=%s", cookieKV.getName(), cookieKV.getValue()));
            }
            cookiesString = TextUtils.join("; ", rawKeyValues);
            Logger.debug(LOG_TAG_HEADER, String.format("[cookiePairsToCookieString] cookie count = [%s]", rawKeyValues.size()));
        }
        return cookiesString;
    }

    private static final String LOG_TAG_HEADER = "jdoe|SSOCookieHelper";
}
