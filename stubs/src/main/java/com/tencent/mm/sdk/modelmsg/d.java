// Stand-in for the WeChat SDK's send-message request (share part; obfuscated build as called:
// modelmsg.d.a_2 = the request, modelmsg.d.b = its response, a = transaction, c = the message, d = scene, 0 chat, 1 timeline).
// Type 2.
package com.tencent.mm.sdk.modelmsg;

public class d {
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;

    public static class a_2 extends com.tencent.mm.sdk.d.a_2 {
        public WXMediaMessage c;
        public int d;

        @Override
        public int a() {
            return 2;
        }
    }

    /** The response to a send-message request. */
    public static class b extends com.tencent.mm.sdk.d.b {
        @Override
        public int a() {
            return 2;
        }
    }
}
