// Stand-in for the WeChat SDK's base request (obfuscated build as called: a() = the request
// type, field a = transaction).
package com.tencent.mm.sdk.d;

public abstract class a_2 {
    public String a;

    public abstract int a();
}
