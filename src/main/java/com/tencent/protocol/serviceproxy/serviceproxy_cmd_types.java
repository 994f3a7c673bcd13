/*
 * Two top-level command numbers, one general and one for online handling. getValue returns the
 * number, which differs from the enum ordinal.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum serviceproxy_cmd_types
  implements ProtoEnum
{
  CMD_SERVICEPROXY(5376),
  CMD_SERVICEPROXY_ONLINE(5377);

  private final int value;

  private serviceproxy_cmd_types(int value)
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
