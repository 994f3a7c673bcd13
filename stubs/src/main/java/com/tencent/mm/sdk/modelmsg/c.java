// Stand-in for the WeChat SDK's login (auth) messages (login part; obfuscated build as called):
// c.a_2 = the auth request (c = scope, d = state), c.b = the auth response (a = error code from
// the base response, 0 ok, -2 cancelled; e = the one-time code the app trades for a ticket;
// f = the state sent with the request). Type 1.
package com.tencent.mm.sdk.modelmsg;

public class c {

    public static class a_2 extends com.tencent.mm.sdk.d.a_2 {
        public String c;
        public String d;

        public int a() {
            return 1;
        }
    }

    public static class b extends com.tencent.mm.sdk.d.b {
        public String e;
        public String f;

        public int a() {
            return 1;
        }
    }
}
