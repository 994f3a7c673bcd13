package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * Command of the KPL activity service (gift config, lottery, my gifts). getValue is what gets
 * encoded, so the number must stay fixed; the stand-in server answers on the same value.
 */
public enum mpvp_act_cmd_type
  implements ProtoEnum
{
  CMD_MPVP_ACT(20552);

  private final int value;

  private mpvp_act_cmd_type(int value)
  {
    this.value = value;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
