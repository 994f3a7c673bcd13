/*
 * Enumerates the message service's result codes from 0 to 9; only RESULT_OK is 0, and getValue
 * supplies the number Wire encodes.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum chatroommsgsvr_result
  implements ProtoEnum
{
  /**
   * Codes 0 to 2 carry the same numbers as the manager service's result enum, so the two can be
   * compared by value.
   */
  RESULT_OK(0),
  RESULT_ERROR(1),
  RESULT_CHAT_ROOM_CLOSED(2),
  RESULT_CHAT_ROOM_HAS_DIRTY_WORD(3),
  RESULT_CHAT_ROOM_GAME_LEVEL_ERROR(4),
  RESULT_CHAT_ROOM_FREQUENCY_LIMIT(5),
  RESULT_CHAT_ROOM_REPETITION_LIMIT(6),
  RESULT_CHAT_ROOM_SIMILARITY_LIMIT(7),
  RESULT_GOBAL_BALCK_LIST(8),
  RESULT_REPORTED_USER(9);

  private final int value;

  private chatroommsgsvr_result(int value)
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
