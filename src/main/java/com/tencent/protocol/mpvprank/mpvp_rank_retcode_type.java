/*
 * Wire protobuf enum of request result codes in which 0 is success and 1 and 2 are the failure and
 * no-data cases; getValue() returns that code.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum mpvp_rank_retcode_type
  implements ProtoEnum
{
  RET_REQ_SUCC(0),
  RET_REQ_FAIL(1),
  RET_NO_DATA(2);

  private final int value;

  private mpvp_rank_retcode_type(int value)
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
