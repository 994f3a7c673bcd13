/*
 * Operating system types as a Wire enum; ANDROID has ordinal 0 but getValue 1, and IOS ordinal 1
 * but getValue 0.
 */
package com.tencent.protocol.honorking_comm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mtgp_os_type
  implements ProtoEnum
{
  ANDROID(1),

  IOS(0);
  
  private final int value;
  
  private mtgp_os_type(int value)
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
