/*
 * Wire protobuf enum of five battle titles with wire numbers 1 through 5, which getValue()
 * returns; TitleItem stores one in its e_title field.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum T_BATTLE_TITLE
  implements ProtoEnum
{
  E_CARRY(1),
  E_NIANYA(2),
  E_TANGYING(3),
  E_SHUAIGUO(4),
  E_LANGSHU(5);

  private final int value;

  private T_BATTLE_TITLE(int value)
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
