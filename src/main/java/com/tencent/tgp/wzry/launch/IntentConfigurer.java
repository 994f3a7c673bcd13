/*
 * Callback that modifies an Intent in place before an AppLauncher starts it.
 */
package com.tencent.tgp.wzry.launch;

import android.content.Intent;

public interface IntentConfigurer {
    void configure(Intent intent);
}
