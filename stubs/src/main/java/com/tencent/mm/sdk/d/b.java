// Stand-in for the WeChat SDK's base response (obfuscated build as called: field a = error code,
// 0 ok, -2 cancelled, -4 denied; b = error text; c = transaction of the request answered).
package com.tencent.mm.sdk.d;

public abstract class b {
    public int a;
    public String b;
    public String c;

    public abstract int a();
}
