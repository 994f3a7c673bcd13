package com.tencent.component.utils;

public final class BitUtils
{
  /**
   * True only when every bit of flag is set in flags. A flag of 0 is always true.
   */
  public static final boolean hasFlag(int flags, int flag)
  {
    return flag == (flags & flag);
  }
}
