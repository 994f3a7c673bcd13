/*
 * Enum whose three constants Wire maps to protobuf integers; each stores its number, 1 to 3, and
 * getValue returns it unchanged for encoding.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum BIZID_DEF
  implements ProtoEnum
{
  BIZID_MTGP_SOUND(1),  BIZID_MTGP_PIC(2),  BIZID_MTGP_WOYAODUINISHUO(3);
  
  private final int value;
  
  private BIZID_DEF(int value)
  {
    this.value = value;
    // Never true; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public int getValue()
  {
    return this.value;
  }
}
