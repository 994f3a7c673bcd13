/*
 * Maps each result-code constant to the fixed integer that Wire encodes on the wire, read back
 * through getValue.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum commentsvr_err_code
  implements ProtoEnum
{
  /**
   * Values run from 0 to 9 with OK at 0. The integers, not the names or their order, are what is
   * encoded, so existing values must stay as they are.
   */
  ERR_CODE_OK(0),  ERR_CODE_SERVER_ERR(1),  ERR_CODE_SERVER_TIMEOUT(2),  ERR_CODE_DATA_NOT_EXIST(3),  ERR_CODE_INVALID_INPUT(4),  ERR_CODE_INVALID_OP(5),  ERR_CODE_DIRTY_WORD(6),  ERR_CODE_INVALID_LENGTH(7),  ERR_CODE_INVALID_TIME_INTERVAL(8),  ERR_CODE_NUM_EXCEED(9);
  
  private final int value;
  
  private commentsvr_err_code(int value)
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
