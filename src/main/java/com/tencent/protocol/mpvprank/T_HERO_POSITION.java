/*
 * Wire protobuf enum of six hero positions numbered 1 to 6 on the wire; getValue() returns that
 * number, not the Java ordinal, which starts at 0.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum T_HERO_POSITION
  implements ProtoEnum
{
  E_TANKER(1),
  E_FIGHTER(2),
  E_ASSASSIN(3),
  E_MASTER(4),
  E_ARCHER(5),
  E_AID(6);

  private final int value;

  private T_HERO_POSITION(int value)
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
