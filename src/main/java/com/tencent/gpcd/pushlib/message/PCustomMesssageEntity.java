/*
 * Parses a push payload JSON string into an immutable holder of four strings: title, content,
 * accept time and custom content. The static factory returns null instead of throwing when the
 * text is not valid JSON or has no content.
 */
package com.tencent.gpcd.pushlib.message;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PCustomMesssageEntity implements Serializable {

    public final String title;
    public final String content;
    public final String acceptTime;
    public final String customContent;

    public PCustomMesssageEntity(String title, String content,
            String acceptTime, String customContent) {
        super();
        this.title = title;
        this.content = content;
        this.acceptTime = acceptTime;
        this.customContent = customContent;
    }

    /**
     * Returns null when parsing fails, because the JSONException is printed and swallowed and
     * customMessage keeps its initial null.
     */
    public static PCustomMesssageEntity createMessageEntity(String data) {
        PCustomMesssageEntity customMessage = null;
        try {
            JSONObject json = new JSONObject(data);
            // optString returns an empty string for a missing key, so a payload without a
            // non-empty "content" produces no entity at all. The other three fields simply become
            // empty strings when their keys are absent.
            if (!TextUtils.isEmpty(json.optString("content"))) {
                customMessage = new PCustomMesssageEntity(
                        json.optString("title"), json.optString("content"),
                        json.optString("accept_time"),
                        json.optString("custom_content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customMessage;
    }

    @Override
    public String toString() {
        return "PCustomMesssageEntity{title='" + title + "', content='"
                + content + "', acceptTime='" + acceptTime + "', customContent='"
                + customContent + "'}";
    }

}
