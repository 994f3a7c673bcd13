// Stand-in for the WeChat SDK's event handler (requests from and responses of WeChat).
package com.tencent.mm.sdk.g;

public interface b {
    void onReq(com.tencent.mm.sdk.d.a_2 req);

    void onResp(com.tencent.mm.sdk.d.b resp);
}
