/*
 * Maps the two push-flag states to wire numbers, 0 for open and 1 for closed, which Wire reads and
 * writes through getValue.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommsgsvr_push_flag_types
  implements ProtoEnum
{
  PUSH_MSG_FLAG_OPEN(0),
  PUSH_MSG_FLAG_CLOSED(1);

  private final int value;

  private chatroommsgsvr_push_flag_types(int value)
  {
    this.value = value;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
