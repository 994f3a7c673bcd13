// Stand-in for the Sina Weibo SDK's id helper (obfuscated build as called: static a() returns a
// fresh unique id string).
package com.sina.weibo.sdk.b;

import java.util.UUID;

public class k {
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
