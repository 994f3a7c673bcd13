/*
 * Two kick reasons, by the system and by another login, each tied to a fixed protocol number that
 * getValue returns.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum kick_user_types
  implements ProtoEnum
{
  kick_by_sys(1),
  kick_by_another_login(2);

  private final int value;

  private kick_user_types(int value)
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
