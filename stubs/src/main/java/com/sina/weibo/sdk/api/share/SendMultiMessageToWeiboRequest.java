// Stand-in for the Sina Weibo SDK's share request (obfuscated build as called: a = transaction,
// b = package name, c = message, a(Bundle) = write into a Bundle).
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String a;
    public String b;
    public WeiboMultiMessage c;

    public void a(Bundle bundle) {
        if (c != null) {
            c.a(bundle);
        }
    }
}
