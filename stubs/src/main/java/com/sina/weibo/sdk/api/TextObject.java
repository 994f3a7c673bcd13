// Stand-in for the Sina Weibo SDK's text object (obfuscated build as called: field g = text).
package com.sina.weibo.sdk.api;

import java.io.Serializable;

public class TextObject implements Serializable {
    /** The text of the post. */
    public String g;
}
