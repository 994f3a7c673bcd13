/*
 * Lists the report reasons as a protobuf enum, where each constant carries the fixed wire number,
 * one to six, that getValue returns.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum COM_REPORT_REASON
  implements ProtoEnum
{
  COM_REPORT_AD(1),  COM_REPORT_SEX(2),  COM_REPORT_ABUSE(3),  COM_REPORT_HARASS(4),  COM_REPORT_REACT(5),  COM_REPOTR_OTHER(6);
  
  private final int value;
  
  private COM_REPORT_REASON(int value)
  {
    this.value = value;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public int getValue()
  {
    return this.value;
  }
}
