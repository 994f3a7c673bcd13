// Stand-in for the XG push SDK's notification-shown result (com.tencent.android.tpush) as called.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String title;
    private final String customContent;

    public XGPushShowedResult(String title, String customContent) {
        this.title = title;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomContent() {
        return customContent;
    }
}
