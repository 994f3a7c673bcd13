/*
 * Wire protobuf enum of sub-command codes whose numbers are sparse (1 and 7), so getValue(), not
 * ordinal(), must be used when encoding or matching a code.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_rank_friend_battle_subcmd_type
  implements ProtoEnum
{
  SUBCMD_GET_FRIEND_BATTLE_RANK(1),
  SUBCMD_GET_TOP_FRIEND_RANK(7);

  private final int value;

  private mpvp_rank_friend_battle_subcmd_type(int value)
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
