/*
 * Wire protobuf enum of two top-level command codes, 20536 and 20537; getValue() returns the
 * number that goes on the wire.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_rank_cmd_type
  implements ProtoEnum
{
  CMD_MPVP_FRIEND_BATTLE(20536),
  CMD_MPVP_RANK(20537);

  private final int value;

  private mpvp_rank_cmd_type(int value)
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
