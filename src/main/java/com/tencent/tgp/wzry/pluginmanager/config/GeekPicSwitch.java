/*
 * Reports whether geek_pic is on from a custom stats property, defaulting to true; any value other
 * than "true" reads as false.
 */
package com.tencent.tgp.wzry.pluginmanager.config;

import com.tencent.common.stats.MtaHelper;

public class GeekPicSwitch {

  public static boolean isGeekPicEnabled() {
    return Boolean.parseBoolean(MtaHelper.getCustomProperty("geek_pic", "true"));
  }

}
