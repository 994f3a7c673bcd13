/*
 * Reads the current LoginSession from the application and returns login state, user id, session id
 * and login time, giving an empty string or 0 when there is no session.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.text.TextUtils;

import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

public class SessionUtil {

	public static boolean isLoggedIn() {
		
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        // Logged in requires a session, a ready ticket and a non-empty game token.
        return session != null && 
                session.isTicketReady() && 
                !TextUtils.isEmpty(session.getGameToken().utf8());
	}
	
	public static String getUserId() {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        if (session == null) {
			return "";
		} else {
			// The user id is the UTF-8 text of the game token, and a null result becomes an empty
			// string.
			String userId =  session.getGameToken().utf8();
			return userId != null ? userId : "";
		}
	}
	
	
	public static String getSessionId() {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        if (session == null) {
			return "";
		} else {
			String sessionId =  session.getSessionId();
			return sessionId != null ? sessionId : "";
		}
	}
	
	public static long getLoginTime() {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        return (session == null )? 0: session.getCreateTime();		
	}
}
