/*
 * Immutable Wire message pairing a T_BATTLE_TITLE on tag 1, encoded as its enum number, with a
 * UINT32 rank_percent on tag 2. Instances come from the public constructor or from
 * Builder.build(), and equality and the cached hash cover both fields. Unset fields stay null;
 * DEFAULT_E_TITLE, the first enum constant, is only a fallback for callers.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TitleItem extends Message
{
  public static final T_BATTLE_TITLE DEFAULT_E_TITLE = T_BATTLE_TITLE.E_CARRY;
  public static final Integer DEFAULT_RANK_PERCENT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final T_BATTLE_TITLE e_title;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer rank_percent;

  private TitleItem(Builder builder)
  {
    // Sets both fields through the public constructor, then setBuilder attaches any unknown fields
    // from the builder.
    this(builder.e_title, builder.rank_percent);
    setBuilder(builder);
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public TitleItem(T_BATTLE_TITLE e_title, Integer rank_percent)
  {
    this.e_title = e_title;
    this.rank_percent = rank_percent;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof TitleItem))
      return false;
    TitleItem item = (TitleItem)other;
    // Both comparisons are null-safe, so two items with no title and the same rank_percent are
    // equal.
    return equals(this.e_title, item.e_title) && equals(this.rank_percent, item.rank_percent);
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // For example e_title null and rank_percent 5 give 0 * 37 + 5 = 5; an enum's hashCode is
      // identity-based, so a non-null title can hash differently from one JVM run to the next.
      i = this.e_title != null ? this.e_title.hashCode() : 0;
      i = i * 37 + (this.rank_percent != null ? this.rank_percent.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<TitleItem>
  {
    public T_BATTLE_TITLE e_title;
    public Integer rank_percent;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * Copies both fields so an existing item can be changed and rebuilt; a null item gives a
     * builder with neither field set.
     */
    public Builder(TitleItem item)
    {
      super(item);
      if (item != null)
      {
        this.e_title = item.e_title;
        this.rank_percent = item.rank_percent;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public TitleItem build()
    {
      // Does no validation: a title or percent that was never set is stored as null.
      return new TitleItem(this);
    }

    public Builder e_title(T_BATTLE_TITLE e_title)
    {
      this.e_title = e_title;
      return this;
    }

    public Builder rank_percent(Integer rank_percent)
    {
      this.rank_percent = rank_percent;
      return this;
    }
  }
}
