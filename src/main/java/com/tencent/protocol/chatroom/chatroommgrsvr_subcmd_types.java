/*
 * Numbers the manager service's sub-commands 1 to 3 for entering, joining and quitting a room;
 * Wire encodes each constant as its getValue number.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommgrsvr_subcmd_types
  implements ProtoEnum
{
  SUBCMD_ENTER_CHAT_ROOM(1),
  SUBCMD_JOIN_CHAT_ROOM(2),
  SUBCMD_QUIT_CHAT_ROOM(3);

  private final int value;

  private chatroommgrsvr_subcmd_types(int value)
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
