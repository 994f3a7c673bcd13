// Stand-in for the X5 (TBS) browser kit's set-up entry. There is no X5 core here; pages run in
// the system WebView, so set-up finishes at once and reports that the X5 core is not in use.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public enum WebviewInitType {
        FIRSTUSE_AND_PRELOAD
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, WebviewInitType type, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
