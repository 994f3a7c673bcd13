/*
 * Wire protobuf enum with one constant, PUSH_ACCESS_ID_WZRY, whose getValue returns the number 1
 * written on the wire.
 */
package com.tencent.protocol.push_comm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum PushAccessId
    implements ProtoEnum
{
  PUSH_ACCESS_ID_WZRY(1);

  private final int value;

  private PushAccessId(int value)
  {
    this.value = value;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /** Return the constant's value. */
  @Override
  public int getValue()
  {
    return value;
  }
}
