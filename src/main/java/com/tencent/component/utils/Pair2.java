/*
 * Holds a string key and an arbitrary value, both set once at construction; neither is checked for
 * null.
 */
package com.tencent.component.utils;

import cn.dalderel.nuwa.Hack;

public class Pair2
{
  private String key;
  private Object value;

  public Pair2(String key, Object value)
  {
    this.key = key;
    this.value = value;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public String getKey()
  {
    return this.key;
  }

  public Object getValue()
  {
    return this.value;
  }
}
