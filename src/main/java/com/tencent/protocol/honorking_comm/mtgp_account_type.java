/*
 * Account types as a Wire enum; wire numbers differ from ordinals, so QQ has ordinal 0 but
 * getValue returns 2.
 */
package com.tencent.protocol.honorking_comm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mtgp_account_type
  implements ProtoEnum
{
  QQ(2),

  WECHAT(1);
  
  private final int value;
  
  private mtgp_account_type(int value)
  {
    this.value = value;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public int getValue()
  {
    return value;
  }
}
