/*
 * Holds ten optional unsigned 32-bit counters as an immutable Wire protobuf message, pairing a
 * game count with a win count for each of five kinds of play. Values are gathered in the nested
 * Builder through chained setters, and build turns them into a message through the private
 * constructor so the builder is handed to setBuilder; the public constructor takes the values
 * directly. Any field may be null when unset, and equals and hashCode both cover all ten fields in
 * declaration order.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BattleIter extends Message
{
  /**
   * Each tag number fixes the field's identity on the wire, so tags 1 to 10 must stay unchanged
   * for encoded data to keep decoding into the same fields. UINT32 values are held in a signed
   * Integer, so a wire value above Integer.MAX_VALUE shows up negative here.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer one_vs_one_num;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer one_vs_one_win_num;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer three_vs_three_num;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer three_vs_three_win_num;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer five_vs_five_num;

  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer five_vs_five_win_num;

  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer ranked_solo_num;

  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer ranked_solo_win_num;

  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer entertainment_num;

  @ProtoField(tag=10, type=Message.Datatype.UINT32)
  public final Integer entertainment_win_num;
  /**
   * Zero defaults for the ten counters; the constructors shown never apply them, so an unset field
   * stays null and a reader must substitute these constants itself.
   */
  public static final Integer DEFAULT_ONE_VS_ONE_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_ONE_VS_ONE_WIN_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_THREE_VS_THREE_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_THREE_VS_THREE_WIN_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_FIVE_VS_FIVE_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_FIVE_VS_FIVE_WIN_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_RANKED_SOLO_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_RANKED_SOLO_WIN_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_ENTERTAINMENT_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_ENTERTAINMENT_WIN_NUM = Integer.valueOf(0);

  private BattleIter(Builder builder)
  {
    // Delegates to the value constructor so field assignment lives in one place, then hands the
    // builder to setBuilder; the call has to come after delegation because Java requires this(...)
    // to be the first statement.
    this(builder.one_vs_one_num, builder.one_vs_one_win_num, builder.three_vs_three_num, builder.three_vs_three_win_num, builder.five_vs_five_num, builder.five_vs_five_win_num, builder.ranked_solo_num, builder.ranked_solo_win_num, builder.entertainment_num, builder.entertainment_win_num);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Stores each argument as given, null included, with no range or consistency checks, so a win
   * count larger than its game count is accepted.
   */
  public BattleIter(Integer one_vs_one_num, Integer one_vs_one_win_num, Integer three_vs_three_num, Integer three_vs_three_win_num, Integer five_vs_five_num, Integer five_vs_five_win_num, Integer ranked_solo_num, Integer ranked_solo_win_num, Integer entertainment_num, Integer entertainment_win_num)
  {
    this.one_vs_one_num = one_vs_one_num;
    this.one_vs_one_win_num = one_vs_one_win_num;
    this.three_vs_three_num = three_vs_three_num;
    this.three_vs_three_win_num = three_vs_three_win_num;
    this.five_vs_five_num = five_vs_five_num;
    this.five_vs_five_win_num = five_vs_five_win_num;
    this.ranked_solo_num = ranked_solo_num;
    this.ranked_solo_win_num = ranked_solo_win_num;
    this.entertainment_num = entertainment_num;
    this.entertainment_win_num = entertainment_win_num;
    // Never runs; only keeps a reference to the Nuwa hack class
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public boolean equals(Object obj)
  {
    // Identity shortcut; after it, anything that is not a BattleIter, null included, is unequal,
    // and the ten fields are compared pairwise with the null-safe equals helper inherited from
    // Message, stopping at the first mismatch.
    if (obj == this)
      return true;
    if (!(obj instanceof BattleIter))
      return false;
    BattleIter o = (BattleIter)obj;
    return (equals(this.one_vs_one_num, o.one_vs_one_num)) && (equals(this.one_vs_one_win_num, o.one_vs_one_win_num)) && (equals(this.three_vs_three_num, o.three_vs_three_num)) && (equals(this.three_vs_three_win_num, o.three_vs_three_win_num)) && (equals(this.five_vs_five_num, o.five_vs_five_num)) && (equals(this.five_vs_five_win_num, o.five_vs_five_win_num)) && (equals(this.ranked_solo_num, o.ranked_solo_num)) && (equals(this.ranked_solo_win_num, o.ranked_solo_win_num)) && (equals(this.entertainment_num, o.entertainment_num)) && (equals(this.entertainment_win_num, o.entertainment_win_num));
  }

  public int hashCode()
  {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really works out to 0 is recomputed on each call, which yields the same
    // value because the fields are final.
    int result = this.hashCode;
    if (result == 0) {
      // Folds the fields in declaration order as result * 37 + fieldHash, counting null as 0 and
      // letting int arithmetic wrap; with only entertainment_num = 2 and entertainment_win_num = 5
      // set, result stays 0 until the ninth step gives 2, then 2 * 37 + 5 = 79. This sequence and
      // equals must cover the same fields so that equal messages hash alike.
      result = this.one_vs_one_num != null ? this.one_vs_one_num.hashCode() : 0;
      result = result * 37 + (this.one_vs_one_win_num != null ? this.one_vs_one_win_num.hashCode() : 0);
      result = result * 37 + (this.three_vs_three_num != null ? this.three_vs_three_num.hashCode() : 0);
      result = result * 37 + (this.three_vs_three_win_num != null ? this.three_vs_three_win_num.hashCode() : 0);
      result = result * 37 + (this.five_vs_five_num != null ? this.five_vs_five_num.hashCode() : 0);
      result = result * 37 + (this.five_vs_five_win_num != null ? this.five_vs_five_win_num.hashCode() : 0);
      result = result * 37 + (this.ranked_solo_num != null ? this.ranked_solo_num.hashCode() : 0);
      result = result * 37 + (this.ranked_solo_win_num != null ? this.ranked_solo_win_num.hashCode() : 0);
      result = result * 37 + (this.entertainment_num != null ? this.entertainment_num.hashCode() : 0);
      result = result * 37 + (this.entertainment_win_num != null ? this.entertainment_win_num.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  /**
   * Mutable collector for the ten counters; its fields are public and may be set directly or
   * through the chained setters, and any left unset stay null in the built message.
   */
  public static final class Builder extends Message.Builder<BattleIter>
  {
    public Integer one_vs_one_num;
    public Integer one_vs_one_win_num;
    public Integer three_vs_three_num;
    public Integer three_vs_three_win_num;
    public Integer five_vs_five_num;
    public Integer five_vs_five_win_num;
    public Integer ranked_solo_num;
    public Integer ranked_solo_win_num;
    public Integer entertainment_num;
    public Integer entertainment_win_num;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    /**
     * Copies the ten fields from an existing message so it can be altered and rebuilt; a null
     * message returns early with every field null, the same as the no-argument constructor.
     */
    public Builder(BattleIter message)
    {
      super(message);
      if (message == null) {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        return;
      }
      this.one_vs_one_num = message.one_vs_one_num;
      this.one_vs_one_win_num = message.one_vs_one_win_num;
      this.three_vs_three_num = message.three_vs_three_num;
      this.three_vs_three_win_num = message.three_vs_three_win_num;
      this.five_vs_five_num = message.five_vs_five_num;
      this.five_vs_five_win_num = message.five_vs_five_win_num;
      this.ranked_solo_num = message.ranked_solo_num;
      this.ranked_solo_win_num = message.ranked_solo_win_num;
      this.entertainment_num = message.entertainment_num;
      this.entertainment_win_num = message.entertainment_win_num;
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    /**
     * Each setter stores its argument, null included, and returns this for chaining, for example
     * new Builder().one_vs_one_num(3).one_vs_one_win_num(2).build().
     */
    public Builder one_vs_one_num(Integer one_vs_one_num)
    {
      this.one_vs_one_num = one_vs_one_num;
      return this;
    }

    public Builder one_vs_one_win_num(Integer one_vs_one_win_num)
    {
      this.one_vs_one_win_num = one_vs_one_win_num;
      return this;
    }

    public Builder three_vs_three_num(Integer three_vs_three_num)
    {
      this.three_vs_three_num = three_vs_three_num;
      return this;
    }

    public Builder three_vs_three_win_num(Integer three_vs_three_win_num)
    {
      this.three_vs_three_win_num = three_vs_three_win_num;
      return this;
    }

    public Builder five_vs_five_num(Integer five_vs_five_num)
    {
      this.five_vs_five_num = five_vs_five_num;
      return this;
    }

    public Builder five_vs_five_win_num(Integer five_vs_five_win_num)
    {
      this.five_vs_five_win_num = five_vs_five_win_num;
      return this;
    }

    public Builder ranked_solo_num(Integer ranked_solo_num)
    {
      this.ranked_solo_num = ranked_solo_num;
      return this;
    }

    public Builder ranked_solo_win_num(Integer ranked_solo_win_num)
    {
      this.ranked_solo_win_num = ranked_solo_win_num;
      return this;
    }

    public Builder entertainment_num(Integer entertainment_num)
    {
      this.entertainment_num = entertainment_num;
      return this;
    }

    public Builder entertainment_win_num(Integer entertainment_win_num)
    {
      this.entertainment_win_num = entertainment_win_num;
      return this;
    }

    /**
     * Creates a new message on each call from the builder's current values; setter calls made
     * afterwards leave messages already built unchanged.
     */
    public BattleIter build()
    {
      return new BattleIter(this);
    }
  }
}
