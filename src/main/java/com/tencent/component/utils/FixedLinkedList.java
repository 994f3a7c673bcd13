/*
 * A LinkedList that drops null elements in both add overloads. After each insert it trims from the
 * head (the default) or from the tail until the size fits the capacity. A capacity of zero or less
 * means no limit. Inherited insert methods that are not overridden here are not trimmed.
 */
package com.tencent.component.utils;

import cn.dalderel.nuwa.Hack;

import java.util.LinkedList;

public class FixedLinkedList<V> extends LinkedList<V>
{
  private final int mCapacity;
  private final boolean mTrimHead;

  public FixedLinkedList(int capacity)
  {
    this(capacity, true);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public FixedLinkedList(int capacity, boolean trimHead)
  {
    this.mCapacity = capacity;
    this.mTrimHead = trimHead;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean add(V element)
  {
    boolean added;
    if (element == null)
    {
      return false;
    }
    added = super.add(element);
    ensureCapacity();
    return added;
  }

  @Override
  public void add(int index, V element)
  {
    if (element != null)
    {
      super.add(index, element);
      ensureCapacity();
    }
  }

  private void ensureCapacity()
  {
    if (this.mCapacity <= 0)
      return;
    // With capacity 3 and head trimming, adding d to [a, b, c] gives [b, c, d]. With tail
    // trimming, the element just appended is the one removed.
    while (size() > this.mCapacity)
      if (this.mTrimHead)
        removeFirst();
      else
        removeLast();
  }
}
