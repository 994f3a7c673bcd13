package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * Encoded by getValue (1 or 2), not by ordinal. Reordering the constants is harmless, but
 * renumbering them breaks peers.
 */
public enum subcmd_types
  implements ProtoEnum
{
  SUBCMD_SOUND_UPLOAD(1), 
  SUBCMD_PIC_UPLOAD(2);

  private final int value;

  private subcmd_types(int value)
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
