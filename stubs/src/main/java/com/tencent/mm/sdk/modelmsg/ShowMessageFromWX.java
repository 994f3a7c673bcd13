// Stand-in for the WeChat SDK's "show message from WeChat" request (share part): WeChat asks the
// app to show an app message the user opened; c is that message. Type 4.
package com.tencent.mm.sdk.modelmsg;

public class ShowMessageFromWX {
    public static class Req extends com.tencent.mm.sdk.d.a_2 {
        public WXMediaMessage c;

        @Override
        public int a() {
            return 4;
        }
    }
}
