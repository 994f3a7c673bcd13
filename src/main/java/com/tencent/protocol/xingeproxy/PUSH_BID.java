package com.tencent.protocol.xingeproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * Business id carried as "push_bid" in the JSON of an XG push. -100 (session launch) is handled
 * by number and is not part of this enum.
 */
public enum PUSH_BID
  implements ProtoEnum
{
  PUSH_BID_WZRY_MVP(1),
  PUSH_BID_WZRY_REDDOT(2),
  PUSH_BID_WZRY_FRIEND_LOGIN(3),
  PUSH_BID_WZRY_FRIEND_GAME_END(4);

  private final int value;

  private PUSH_BID(int value)
  {
    this.value = value;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public int getValue()
  {
    return this.value;
  }
}
