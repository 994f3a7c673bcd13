package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * getValue is what gets encoded, not the ordinal, so the number must stay fixed.
 */
public enum cmd_types
  implements ProtoEnum
{
  CMD_uploadsvr(20498);

  private final int value;

  private cmd_types(int value)
  {
    this.value = value;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public final int getValue()
  {
    return this.value;
  }
}
