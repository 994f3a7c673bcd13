/*
 * Numbers the message service's two sub-commands, 1 and 2, as a protobuf enum whose getValue gives
 * the number Wire encodes.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommsgsvr_subcmd_types
  implements ProtoEnum
{
  SUBCMD_SEND_CHAT_MGS(1),
  SUBCMD_SET_MSG_PUSH_FLAG(2);

  private final int value;

  private chatroommsgsvr_subcmd_types(int value)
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
