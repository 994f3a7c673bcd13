/*
 * Stores a content id string in an Intent extra under the key "content_id" and reads it back,
 * returning an empty string rather than null when either the Intent or the extra is missing.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.content.Intent;

/**
 * 在 Intent 中存取 content_id
 */
public class ContentIdHelper {

    public static void setContentId(Intent intent, String contentId){
        intent.putExtra("content_id",contentId);
    }

    public static String getContentId(Intent intent){
        if(intent == null || intent.getStringExtra("content_id") == null) {
            return "";
        }
        return intent.getStringExtra("content_id");
    }
}
