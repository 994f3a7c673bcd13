package com.tencent.component.utils;

public final class BitUtils
{
  /**
   * True only when every bit of paramInt2 is set in paramInt1. A paramInt2 of 0 is always true.
   */
  public static final boolean hasFlag(int paramInt1, int paramInt2)
  {
    return paramInt2 == (paramInt1 & paramInt2);
  }
}
