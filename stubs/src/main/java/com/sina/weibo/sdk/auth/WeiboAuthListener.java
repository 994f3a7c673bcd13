// Stand-in for the Sina Weibo SDK's auth listener (obfuscated build as called: a(Bundle) complete,
// a() cancelled, a(WeiboException) failed).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void a(Bundle values);

    void a();

    void a(WeiboException e);
}
