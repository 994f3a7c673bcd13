/*
 * Saves the values of a Weibo access token to one SharedPreferences file and builds a token back
 * from it. saveToken and loadToken must use the same file name and keys, because loadToken reads
 * back exactly what saveToken wrote.
 */
package com.tencent.oneshare.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 该类主要是实现微博accessToken的保存和恢复。
 */
public class TokenStore {
    /**
     * 保存AccessToken到SharedPreferences
     *
     * @param context     上下文环境
     * @param accessToken Oauth2AccessToken
     */
    public static void saveToken(Context context, Oauth2AccessToken accessToken) {
        // A null context or token writes nothing, so any values saved earlier stay in place.
        if (context == null || accessToken == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", accessToken.b());
        editor.putString("access_token", accessToken.c());
        editor.putString("refresh_token", accessToken.d());
        editor.putLong("expires_in", accessToken.e());
        editor.commit();
    }

    /**
     * 从SharedPreferences读取AccessToken信息
     *
     * @param context 上下文环境
     */
    public static Oauth2AccessToken loadToken(Context context) {
        if (context == null) {
            // With no context nothing can be read, so callers must handle null.
            return null;
        }
        // If nothing was saved yet, the defaults fill in empty strings and 0, so a token object is
        // still returned rather than null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.c(pref.getString("refresh_token", ""));
        token.a(pref.getLong("expires_in", 0));
        return token;
    }
}
