/*
 * Reads intent extras, catching any exception, logging it and returning a fallback instead of
 * failing.
 */
package com.tencent.common.util;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.common.log.Logger;

/**
 * en: Intent Util
 */
public class IntentUtil {

    public static String getStringExtraSafe(Intent intent, String name) {
        // A null intent or a failed read returns this empty string; a missing extra returns
        // whatever getStringExtra yields, which can be null.
        String string = "";
        try {
            string = intent.getStringExtra(name);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return string;
    }

    public static Bundle getExtrasSafe(Intent intent) {
        Bundle bundle;
        try {
            bundle = intent.getExtras();
        } catch (Exception ex) {
            Logger.logException(ex);
            // Only a thrown exception produces an empty Bundle; an intent with no extras passes on
            // getExtras' own result.
            bundle = new Bundle();
        }
        return bundle;
    }
}
