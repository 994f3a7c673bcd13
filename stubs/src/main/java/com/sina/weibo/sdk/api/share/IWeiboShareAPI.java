// Stand-in for the Sina Weibo SDK's share API (obfuscated build as called): a() Weibo app
// installed, b() app supports the API, c() register, a(Intent, Response) hand a result intent to
// the response handler, a(Activity, request, auth, token, listener) send the request.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean a();

    boolean b();

    boolean c();

    boolean a(Intent intent, IWeiboHandler.Response response);

    boolean a(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
              String token, WeiboAuthListener listener);
}
