// Stand-in for the Sina Weibo SDK's share response (obfuscated build as called: b = error code,
// 0 ok / 1 cancelled / 2 failed; c = error message).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int b;
    public String c;
}
