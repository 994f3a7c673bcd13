/*
 * Defines the only report type, PUSH, with wire value 1; ReportReq also uses it as DEFAULT_TYPE.
 */
package com.tencent.protocol.report;

import com.squareup.wire.ProtoEnum;

public enum EReportTypes
implements ProtoEnum
{
  PUSH(1);

  private EReportTypes(int value)
  {
    this.value = value;
  }

  public final int getValue()
  {
    return this.value;
  }

  private final int  value;
}
