/*
 * Starts an installed app by package name, letting an IntentConfigurer adjust the launch Intent
 * first.
 */
package com.tencent.tgp.wzry.launch;

import android.content.Context;

public interface AppLauncher {
    void launchApp(Context context, String pkgName, IntentConfigurer configurer);
}
