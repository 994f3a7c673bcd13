/*
 * Lists the result codes the chat room manager service returns, with 0 for success; getValue
 * yields the number carried on the wire.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommgrsvr_result
  implements ProtoEnum
{
  RESULT_OK(0),
  RESULT_ERROR(1),
  RESULT_CHAT_ROOM_CLOSED(2);

  private final int value;

  private chatroommgrsvr_result(int value)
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
