/*
 * Enum of two element types that Wire maps to protobuf integers; getValue returns each constant's
 * wire number, 1 or 2, as set by the constructor.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum subscribe_elements_types
  implements ProtoEnum
{
  ELEMENTS_DNF_ACTIVITY(1),  ELEMENTS_MDNF_ACTIVITY(2);
  
  private final int value;
  
  private subscribe_elements_types(int value)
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
