// Stand-in for the Sina Weibo SDK's image object (obfuscated build as called: field h = image path).
package com.sina.weibo.sdk.api;

import java.io.Serializable;

public class ImageObject implements Serializable {
    /** Local path of the image to post. */
    public String h;
}
