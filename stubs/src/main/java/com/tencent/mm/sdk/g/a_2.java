// Stand-in for the WeChat SDK's API object (obfuscated build as called): a(Intent, b) hand an
// intent from WeChat to the handler, a(String) register the app id, a() WeChat installed,
// b() the API level WeChat supports, a(request) send a request to WeChat.
package com.tencent.mm.sdk.g;

import android.content.Intent;

public interface a_2 {
    boolean a(Intent intent, b handler);

    boolean a(String appId);

    boolean a();

    int b();

    boolean a(com.tencent.mm.sdk.d.a_2 req);
}
