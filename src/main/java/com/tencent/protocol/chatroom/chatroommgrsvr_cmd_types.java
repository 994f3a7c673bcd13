/*
 * Gives the chat room manager service its single command number, 13624, which getValue hands to
 * Wire when this protobuf enum is encoded.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommgrsvr_cmd_types
  implements ProtoEnum
{
  CMD_CHAT_ROOM_MGR_SVR(13624);

  private final int value;

  private chatroommgrsvr_cmd_types(int value)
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
