/*
 * Three reconnect kinds (TCP, ST and online registration), numbered 1 to 3. getValue returns that
 * number rather than the ordinal.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum reconnect_type
  implements ProtoEnum
{
  reconnect_tcp(1),
  reconnect_st(2),
  reconnect_regist_online(3);

  private final int value;

  private reconnect_type(int value)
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
