/*
 * Holds one immutable protobuf message of eleven optional fields: eight UINT32 numbers, two
 * strings and a nested HonorDetail. Wire encodes and decodes it by the ProtoField tags. A caller
 * fills a Builder through chained setters or by copying an existing message, then build() sends
 * every builder field through the private constructor into the public positional one. equals and
 * hashCode compare and hash the same eleven fields in tag order. The hash is cached in the base
 * Message's hashCode field after its first non-zero computation.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.tencent.protocol.honordataproxy.HonorDetail;

public final class Performance extends Message
{
  /**
   * Schema defaults for absent fields. Neither constructor copies them into a message, so a field
   * never set on the Builder stays null rather than 0 or the empty string.
   */
  public static final String DEFAULT_MODE = "";
  public static final String DEFAULT_WIN = "";
  public static final Integer DEFAULT_GAME_SCORE = Integer.valueOf(0);
  public static final Integer DEFAULT_GOLDS = Integer.valueOf(0);
  public static final Integer DEFAULT_DAMAGE_TO = Integer.valueOf(0);
  public static final Integer DEFAULT_DAMAGE_TAKEN = Integer.valueOf(0);
  public static final Integer DEFAULT_BATTLE_TIME = Integer.valueOf(0);
  public static final Integer DEFAULT_K_VALUE = Integer.valueOf(0);
  public static final Integer DEFAULT_D_VALUE = Integer.valueOf(0);
  public static final Integer DEFAULT_A_VALUE = Integer.valueOf(0);

  /**
   * Tag numbers, not declaration order, fix the wire layout. The fields are declared out of tag
   * order, but the positional constructor, equals, hashCode and the Builder copy constructor all
   * take them in tag order 1 to 11.
   */
  @ProtoField(tag=11)
  public final HonorDetail honor;

  /**
   * UINT32 values are held in a signed Integer, so a wire value above 2147483647 reads back as a
   * negative number.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer battle_time;

  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer d_value;

  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer k_value;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer golds;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer damage_to;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer damage_taken;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String mode;

  @ProtoField(tag=10, type=Message.Datatype.UINT32)
  public final Integer a_value;

  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer game_score;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String win;

  /**
   * Called only from Builder.build(). Java requires this(...) to come first in a constructor, so
   * setBuilder can only hand the builder to the base Message after every field is assigned.
   */
  private Performance(Builder builder)
  {
    this(builder.game_score, builder.golds, builder.damage_to, builder.damage_taken, builder.battle_time, builder.win, builder.mode, builder.k_value, builder.d_value, builder.a_value, builder.honor);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Parameters follow tag order 1 to 11. Each argument is stored as given, with no null check or
   * defaulting, so any field may be null, and honor is kept by reference.
   */
  public Performance(Integer game_score, Integer golds, Integer damage_to, Integer damage_taken, Integer battle_time, String win, String mode, Integer k_value, Integer d_value, Integer a_value, HonorDetail honor)
  {
    this.game_score = game_score;
    this.golds = golds;
    this.damage_to = damage_to;
    this.damage_taken = damage_taken;
    this.battle_time = battle_time;
    this.win = win;
    this.mode = mode;
    this.k_value = k_value;
    this.d_value = d_value;
    this.a_value = a_value;
    this.honor = honor;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Equal only when each of the eleven fields matches, stopping at the first mismatch. The
   * inherited equals(Object, Object) helper treats two nulls as equal, so an unset field matches
   * an unset field. A null or non-Performance argument fails instanceof and returns false.
   */
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof Performance))
      return false;
    Performance performance = (Performance)other;
    return equals(this.game_score, performance.game_score)
        && equals(this.golds, performance.golds)
        && equals(this.damage_to, performance.damage_to)
        && equals(this.damage_taken, performance.damage_taken)
        && equals(this.battle_time, performance.battle_time)
        && equals(this.win, performance.win)
        && equals(this.mode, performance.mode)
        && equals(this.k_value, performance.k_value)
        && equals(this.d_value, performance.d_value)
        && equals(this.a_value, performance.a_value)
        && equals(this.honor, performance.honor);
  }

  public int hashCode()
  {
    // A stored 0 means not yet computed. A message whose hash works out to 0, such as one with
    // every field null, therefore recomputes it on each call; any recomputation gives the same
    // value because the fields are final.
    int result = this.hashCode;
    if (result == 0)
    {
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, game_score 2 and golds 3 with the rest null give 2*37+3=77, then 77 is multiplied
      // by 37 once for each of the nine later fields, wrapping on int overflow.
      result = this.game_score != null ? this.game_score.hashCode() : 0;
      result = result * 37 + (this.golds != null ? this.golds.hashCode() : 0);
      result = result * 37 + (this.damage_to != null ? this.damage_to.hashCode() : 0);
      result = result * 37 + (this.damage_taken != null ? this.damage_taken.hashCode() : 0);
      result = result * 37 + (this.battle_time != null ? this.battle_time.hashCode() : 0);
      result = result * 37 + (this.win != null ? this.win.hashCode() : 0);
      result = result * 37 + (this.mode != null ? this.mode.hashCode() : 0);
      result = result * 37 + (this.k_value != null ? this.k_value.hashCode() : 0);
      result = result * 37 + (this.d_value != null ? this.d_value.hashCode() : 0);
      result = result * 37 + (this.a_value != null ? this.a_value.hashCode() : 0);
      result = result * 37 + (this.honor != null ? this.honor.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  /**
   * Mutable holder for the eleven values, with public fields that can also be set directly.
   * Setters return this for chaining, and build() may be called more than once; each call yields a
   * new Performance from the current values.
   */
  public static final class Builder extends Message.Builder<Performance>
  {
    public Integer a_value;
    public Integer battle_time;
    public Integer d_value;
    public HonorDetail honor;
    public Integer k_value;
    public Integer game_score;
    public Integer golds;

    @Override
    public Performance build()
    {
      // No required-field check or defaulting happens here; unset fields pass through as null.
      return new Performance(this);
    }

    public Builder a_value(Integer a_value)
    {
      this.a_value = a_value;
      return this;
    }

    public Builder battle_time(Integer battle_time)
    {
      this.battle_time = battle_time;
      return this;
    }

    public Builder d_value(Integer d_value)
    {
      this.d_value = d_value;
      return this;
    }

    public Builder damage_taken(Integer damage_taken)
    {
      this.damage_taken = damage_taken;
      return this;
    }

    public Builder damage_to(Integer damage_to)
    {
      this.damage_to = damage_to;
      return this;
    }

    public Builder game_score(Integer game_score)
    {
      this.game_score = game_score;
      return this;
    }

    public Builder golds(Integer golds)
    {
      this.golds = golds;
      return this;
    }

    public Builder honor(HonorDetail honor)
    {
      this.honor = honor;
      return this;
    }

    public Builder k_value(Integer k_value)
    {
      this.k_value = k_value;
      return this;
    }

    public Builder mode(String mode)
    {
      this.mode = mode;
      return this;
    }

    public Builder win(String win)
    {
      this.win = win;
      return this;
    }
    public Builder()
    {

      if (Boolean.FALSE){
        System.out.println(Hack.class);
        return;
      }

    }
    public String win;
    public String mode;
    public Integer damage_to;
    public Integer damage_taken;
    /**
     * Seeds a builder from an existing message so a caller can change some fields and build a new
     * one. A null message leaves every field null, the same as the no-argument constructor.
     */
    public Builder(Performance performance)
    {
      // Java requires super(...) first, so the base builder receives the message before the null
      // test.
      super(performance);
      if (performance == null)
      {
        if (Boolean.FALSE){
          System.out.println(Hack.class);
          return;
        }
        return;
      }
      this.game_score = performance.game_score;
      this.golds = performance.golds;
      this.damage_to = performance.damage_to;
      this.damage_taken = performance.damage_taken;
      this.battle_time = performance.battle_time;
      this.win = performance.win;
      this.mode = performance.mode;
      this.k_value = performance.k_value;
      this.d_value = performance.d_value;
      this.a_value = performance.a_value;
      // honor is copied by reference, so the builder and the source message share the same
      // HonorDetail instance.
      this.honor = performance.honor;
      if(Boolean.FALSE){
        System.out.println(Hack.class);
        return;
      }
    }
  }
}
