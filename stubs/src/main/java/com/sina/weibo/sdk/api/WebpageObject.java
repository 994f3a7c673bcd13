// Stand-in for the Sina Weibo SDK's web page object (obfuscated build as called: a = action url,
// c = identify, d_3 = title, e = description, a(Bitmap) = set thumbnail).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class WebpageObject implements Serializable {
    public String a;
    public String c;
    public String d_3;
    public String e;
    /** The thumbnail as JPEG bytes (a Bitmap cannot travel in a Bundle as Serializable). */
    public byte[] thumbData;

    public void a(Bitmap thumb) {
        if (thumb == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
