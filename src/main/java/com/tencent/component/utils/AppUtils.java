package com.tencent.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.common.base.BaseApp;

public class AppUtils
{
  private static Boolean debuggableCache;

  @Deprecated
  public static boolean isDebuggable(Context paramContext)
  {
    if ((debuggableCache == null) && (paramContext != null))
    {
      ApplicationInfo localApplicationInfo = paramContext.getApplicationInfo();
      // 0x2 is ApplicationInfo.FLAG_DEBUGGABLE
      debuggableCache = (localApplicationInfo != null) && ((0x2 & localApplicationInfo.flags) != 0);
    }
    else if (paramContext == null)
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
