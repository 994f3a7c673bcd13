/*
 * Enum of subscribe return codes for Wire protobuf messages; each constant keeps its wire integer,
 * 0, 1, 101 or 102, which getValue returns unchanged.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum subscribe_return_code
  implements ProtoEnum
{
  RC_SUCC(0),  RC_FAIL(1),  RET_INVALID(101),  RET_SVR_ERROR(102);
  
  private final int value;
  
  private subscribe_return_code(int value)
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
