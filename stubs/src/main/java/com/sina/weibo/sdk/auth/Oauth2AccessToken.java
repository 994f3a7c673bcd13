// Stand-in for the Sina Weibo SDK's access token (obfuscated build as called): a() session valid,
// b() uid, c() token, d() refresh token, e() expiry (epoch seconds, as the app compares it);
// setters a(String) uid, b(String) token, c(String) refresh token, a(long) expiry;
// static a(Bundle) parses an auth result ("uid", "access_token", "refresh_token", "expires_in"
// in seconds from now).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public static Oauth2AccessToken a(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) {
            t.a(values.getString("uid", ""));
            t.b(values.getString("access_token", ""));
            t.c(values.getString("refresh_token", ""));
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                try {
                    t.a(System.currentTimeMillis() / 1000 + Long.parseLong(expiresIn));
                } catch (NumberFormatException ignored) {
                    // Left at 0: no expiry known.
                }
            }
        }
        return t;
    }

    public boolean a() {
        return !TextUtils.isEmpty(token);
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public String d() {
        return refreshToken;
    }

    public long e() {
        return expiresTime;
    }

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String token) {
        this.token = token;
    }

    public void c(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
