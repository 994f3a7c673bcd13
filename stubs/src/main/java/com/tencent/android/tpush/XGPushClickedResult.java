// Stand-in for the XG push SDK's notification-click result (com.tencent.android.tpush) as called:
// the action type (0 = opened), title and custom content (JSON text) of the tapped notification.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {

    private final long actionType;
    private final String title;
    private final String customContent;

    public XGPushClickedResult(long actionType, String title, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomContent() {
        return customContent;
    }
}
