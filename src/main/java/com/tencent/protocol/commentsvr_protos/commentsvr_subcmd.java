/*
 * Maps each sub-command constant to the fixed integer that Wire encodes for it through ProtoEnum's
 * getValue, so both sides of an exchange agree on which operation a number means.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum commentsvr_subcmd
  implements ProtoEnum
{
  /**
   * Codes form blocks starting at 1, 16, 33, 49 and 145, so there are gaps such as 10 to 15. A new
   * constant needs an unused number, and existing numbers must not change because the integer is
   * what gets encoded.
   */
  SUBCMD_ADD_COMMENT(1),  SUBCMD_ADD_COMMENT_TO_COMMENT(2),  SUBCMD_DEL_COMMENT(3),  SUBCMD_FAVOUR_COMMENT(4),  SUBCMD_REPORT_COMMENT(5),  SUBCMD_GET_COMMENT_LIST_TIME(6),  SUBCMD_GET_COMMENT_LIST_HOT(7),  SUBCMD_GET_COMMENT_LIST_COMBIN(8),  SUBCMD_GET_COMMENT_LIST_FAVOUR(9),  SUBCMD_COMMENT_JUMP(16),  SUBCMD_MOD_COMMENT_FAVOUR_NUM(17),  SUBCMD_DEL_COMMENT_BATCH(18),  SUBCMD_CANCEL_FAVOUR_COMMENT(19),  SUBCMD_ADD_REPLY(33),  SUBCMD_DEL_REPLY(34),  SUBCMD_GET_REPLY_LIST(35),  SUBCMD_FAVOUR_TOPIC(49),  SUBCMD_GET_TOPIC_INFO(50),  SUBCMD_GET_TOPIC_INFO_BATCH(51),  SUBCMD_BROADCAST_MSG(145),  SUBCMD_RELOAD_BLACK_LIST(146);
  
  private final int value;
  
  private commentsvr_subcmd(int value)
  {
    this.value = value;
    // Never runs; only references the Nuwa Hack class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public final int getValue()
  {
    return this.value;
  }
}
