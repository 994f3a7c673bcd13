/*
 * Holds the chat room message service's single command number, 13625, which getValue hands to Wire
 * when the enum is encoded.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommsgsvr_cmd_types
  implements ProtoEnum
{
  CMD_CHAT_ROOM_MSG_SVR(13625);

  private final int value;

  private chatroommsgsvr_cmd_types(int value)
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
