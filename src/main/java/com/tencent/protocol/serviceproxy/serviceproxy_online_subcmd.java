/*
 * Subcommands for online registration and offline registration, buid mask get and set operations,
 * and phone login. Their numbers are the ones missing from serviceproxy_subcmd in the range 1 to
 * 18, so the two enums share no value.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum serviceproxy_online_subcmd
  implements ProtoEnum
{
  SUBCMD_SERVICEPROXY_REGIST_ONLINE(7),
  SUBCMD_SERVICEPROXY_REGIST_OFFLINE(8),
  SUBCMD_SERVICEPROXY_GET_All_BUID_MASK(11),
  SUBCMD_SERVICEPROXY_SET_ALL_BUID_MASK(12),
  SUBCMD_SERVICEPROXY_SET_BUID_MASK(13),
  SUBCMD_SERVICEPROXY_PHONE_LOGIN(17);

  private final int value;

  private serviceproxy_online_subcmd(int value)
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
