/*
 * Enum whose three constants Wire maps to protobuf integers; getValue returns each stored number,
 * and the numbers are not contiguous: 1, then 100000 and 100001.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum PIC_BIZID_DEF
  implements ProtoEnum
{
  PIC_BIZID_WZRY_HONOR_SCREENSHOT(1),  PIC_BIZID_MTGP_DJANGO(100000),  PIC_BIZID_MTGP_USERPIC(100001);
  
  private final int value;
  
  private PIC_BIZID_DEF(int value)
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
