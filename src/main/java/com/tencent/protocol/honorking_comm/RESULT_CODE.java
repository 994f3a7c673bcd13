/*
 * Result codes as a Wire protocol enum; getValue gives each constant's wire number, which here
 * equals its ordinal, 0 through 3.
 */
package com.tencent.protocol.honorking_comm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * 返回值
 */
public enum RESULT_CODE
  implements ProtoEnum
{
  E_SUCCESS(0),

  E_NO_DATA(1),

  E_SVR_ERR(2),

  E_RESET_DATA(3);
  
  private final int value;
  
  private RESULT_CODE(int value)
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
