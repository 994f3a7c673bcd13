/*
 * Wire protobuf enum of thirteen sub-command codes. The values run from 1 to 13 with 7 missing,
 * then jump to 80, so ordinal() does not match the wire number. getValue() returns the wire
 * number, and any lookup by code has to go through it.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_rank_subcmd_type
  implements ProtoEnum
{
  SUBCMD_GET_RANK(1),
  SUBCMD_IS_FRIEND(2),
  SUBCMD_GET_GAME_FRIEND(3),
  SUBCMD_GET_FRIEND_GAME_STAT(4),
  SUBCMD_SET_FRIEND_FLAG(5),
  SUBCMD_EVENT_NOTIFY(6),
  SUBCMD_GET_RECENT_PERFORMANCE(8),
  SUBCMD_GET_FRIEND_GAME_STAT_V2(9),
  SUBCMD_ASSIST_UPLOAD(10),
  SUBCMD_GET_ASSIST_INFO(11),
  SUBCMD_GET_HONOR_INFO(12),
  SUBCMD_GET_ASSIST_RANK(13),
  SUBCMD_GET_TRANSCRIPT(80);

  private final int value;

  private mpvp_rank_subcmd_type(int value)
  {
    this.value = value;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
