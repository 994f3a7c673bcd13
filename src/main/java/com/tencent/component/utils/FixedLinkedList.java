package com.tencent.component.utils;

import cn.dalderel.nuwa.Hack;

import java.util.LinkedList;

/**
 * A LinkedList cut back to mCapacity after each add(V) or add(int, V). Null elements are ignored.
 */
public class FixedLinkedList<V> extends LinkedList<V>
{
  private final int mCapacity;
  private final boolean mTrimHead;

  public FixedLinkedList(int paramInt)
  {
    this(paramInt, true);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public FixedLinkedList(int paramInt, boolean paramBoolean)
  {
    this.mCapacity = paramInt;
    this.mTrimHead = paramBoolean;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean add(V paramV)
  {
    boolean bool;
    if (paramV == null)
    {
      bool = false;
      return bool;
    }
    bool = super.add(paramV);
    ensureCapacity();
    return bool;
  }

  @Override
  public void add(int paramInt, V paramV)
  {
    if (paramV != null)
    {
      super.add(paramInt, paramV);
      ensureCapacity();
    }
  }

  private void ensureCapacity()
  {
    // A capacity of zero or less means no limit.
    if (this.mCapacity <= 0)
      return;
    // Example: with capacity 3 and trimming at the head, adding d to [a,b,c] gives [b,c,d].
    while (size() > this.mCapacity)
      if (this.mTrimHead)
        removeFirst();
      else
        removeLast();
  }
}
