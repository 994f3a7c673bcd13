// Stand-in for the Sina Weibo SDK's multi message (obfuscated build as called: a = text,
// b = image, c = media object; b(Bundle) reads the message back from a Bundle).
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class WeiboMultiMessage {
    private static final String KEY_TEXT = "weibo_message_text";
    private static final String KEY_IMAGE = "weibo_message_image";
    private static final String KEY_MEDIA = "weibo_message_media";

    public TextObject a;
    public ImageObject b;
    public WebpageObject c;

    /** Writes the message into the bundle. */
    public Bundle a(Bundle bundle) {
        bundle.putSerializable(KEY_TEXT, a);
        bundle.putSerializable(KEY_IMAGE, b);
        bundle.putSerializable(KEY_MEDIA, c);
        return bundle;
    }

    /** Reads the message from the bundle. */
    public WeiboMultiMessage b(Bundle bundle) {
        a = (TextObject) bundle.getSerializable(KEY_TEXT);
        b = (ImageObject) bundle.getSerializable(KEY_IMAGE);
        c = (WebpageObject) bundle.getSerializable(KEY_MEDIA);
        return this;
    }
}
