/*
 * Subcommands for login, hello, the push and kick variants, and room enter, leave and hello, each
 * with a fixed protocol number. The gaps at 7, 8, 11 to 13 and 17 are exactly the values used by
 * serviceproxy_online_subcmd. Values jump to 32 and 48, so the wire number must come from getValue
 * and never from ordinal.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum serviceproxy_subcmd
  implements ProtoEnum
{
  SUBCMD_SERVICEPROXY_STLOGIN(1),
  SUBCMD_SERVICEPROXY_PTLOGIN(2),
  SUBCMD_SERVICEPROXY_HELLO(3),
  SUBCMD_SERVICEPROXY_PUSH(4),
  SUBCMD_SERVICEPROXY_PUSH_BY_ID(5),
  SUBCMD_SERVICEPROXY_PUSH_BY_UUID(6),
  SUBCMD_SERVICEPROXY_KICK_BY_ID(9),
  SUBCMD_SERVICEPROXY_KICK_BY_UUID(10),
  SUBCMD_SERVICEPROXY_PUSH_BY_FILTER(14),
  SUBCMD_SERVICEPROXY_KICK_BY_SELF(15),
  SUBCMD_SERVICEPROXY_PUSH_BY_FLOW(16),
  SUBCMD_SERVICEPROXY_PUSH_BY_GROUP(18),
  SUBCMD_SERVICEPROXY_QTLOGIN(32),
  SUBCMD_SERVICEPROXY_QTLOGOUT(33),
  SUBCMD_SERVICEPROXY_ROOM_ENTER(34),
  SUBCMD_SERVICEPROXY_ROOM_LEAVE(35),
  SUBCMD_SERVICEPROXY_ROOM_HELLO(36),
  SUBCMD_SERVICEPROXY_MUTI_PUSH_BY_FLOW(37),
  SUBCMD_SERVICEPROXY_QTLOGIN_EXT(48);

  private final int value;

  private serviceproxy_subcmd(int value)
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
