package com.tencent.protocol.mpvpact;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

/**
 * Subcommands of CMD_MPVP_ACT, one per request message of this package: KplGiftConfigReq,
 * KplGiftLotteryReq, KplMyGiftReq.
 */
public enum mpvp_act_subcmd_type
  implements ProtoEnum
{
  SUBCMD_KPL_GIFT_CONFIG(1),
  SUBCMD_KPL_GIFT_LOTTERY(2),
  SUBCMD_KPL_MY_GIFT(3);

  private final int value;

  private mpvp_act_subcmd_type(int value)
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
