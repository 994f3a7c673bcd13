/*
 * Builds the chat picture upload endpoint and download URLs. The upload host comes from the
 * "chat_upload_host" debug property, or a built-in default when that property is empty. Both the
 * host and every picture URL go through the DebugConfig host rewrite table.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.text.TextUtils;

import com.tencent.common.config.DebugConfig;
import com.tencent.common.picuploader.CdnPicSender;

public class ChatPicUploader extends CdnPicSender {
    private static int maxWidth = 120, maxSize = 120;

    public ChatPicUploader() {
        super(getUploadHost(), 2, 14);
    }

    private static String getUploadHost() {
        String host = DebugConfig.properties.getProperty("chat_upload_host");
        if (TextUtils.isEmpty(host))
            host = "http://upload.example/cgi-bin/chat_picupload";
        return com.tencent.tgp.util.DebugConfig.rewriteUrl(host);
    }

    public static String getPicUrl(String picurl) {
        final String host = "pic.example";
        // The URL has the form host/picurl/maxSize, so each picture is requested at size 120, and
        // it is rewritten only if its host appears in the hosts map.
        return com.tencent.tgp.util.DebugConfig.rewriteUrl(String.format("http://%s/%s/%d", host, picurl, maxSize));
    }

}
