/*
 * Reports whether the app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo, and
 * caches the answer in a static field.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.common.base.BaseApp;

public class AppUtils
{
  private static Boolean debuggableCache;

  @Deprecated
  public static boolean isDebuggable(Context context)
  {
    // The first non-null context fixes the cached answer. A null context always resets it to
    // false, even after a true answer.
    if ((debuggableCache == null) && (context != null))
    {
      ApplicationInfo appInfo = context.getApplicationInfo();
      debuggableCache = (appInfo != null) && ((ApplicationInfo.FLAG_DEBUGGABLE & appInfo.flags) != 0);
    }
    else if (context == null)
    {
      debuggableCache = Boolean.FALSE;
    }
    return debuggableCache.booleanValue();
  }

  public static boolean isDebuggableApp()
  {
    return isDebuggable(BaseApp.getInstance());
  }
}
