// Stand-in for the Sina Weibo SDK's log switch (obfuscated build as called: static a() turns
// the SDK's debug log on).
package com.sina.weibo.sdk.b;

public class d {
    public static volatile boolean enabled;

    public static void a() {
        enabled = true;
    }
}
