/*
 * Carries a battle overview as an immutable Wire protobuf message: a grade name as raw bytes,
 * seven unsigned 32-bit counters and a nested BattleIter with per-mode counts. Its Builder
 * collects values through chained setters, and build hands them to the private constructor, which
 * delegates to the value constructor and then passes the builder to setBuilder. equals and
 * hashCode cover all nine fields and defer to BattleIter's own equals and hashCode for
 * battle_iter, so two summaries match only when their nested breakdowns match field by field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BattleSummary extends Message
{
  /**
   * grade_name is kept as bytes rather than a String, so no text decoding happens here and any
   * character set handling is left to the reader.
   */
  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString grade_name;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer grade_level;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer fight;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer total_game_num;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer ranked_solo_num;

  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer win_game_num;

  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer loss_game_num;

  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer game_duration;

  /**
   * A tag with no type marks an embedded message field whose class Wire takes from the declared
   * BattleIter type; the field is null when absent, not an empty BattleIter.
   */
  @ProtoField(tag=9)
  public final BattleIter battle_iter;
  /**
   * Defaults exist only for the scalar and bytes fields, and battle_iter has none; the
   * constructors shown leave every unset field null rather than applying these constants.
   */
  public static final ByteString DEFAULT_GRADE_NAME = ByteString.EMPTY;
  public static final Integer DEFAULT_GRADE_LEVEL = Integer.valueOf(0);
  public static final Integer DEFAULT_FIGHT = Integer.valueOf(0);
  public static final Integer DEFAULT_TOTAL_GAME_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_RANKED_SOLO_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_WIN_GAME_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_LOSS_GAME_NUM = Integer.valueOf(0);
  public static final Integer DEFAULT_GAME_DURATION = Integer.valueOf(0);

  private BattleSummary(Builder builder)
  {
    this(builder.grade_name, builder.grade_level, builder.fight, builder.total_game_num, builder.ranked_solo_num, builder.win_game_num, builder.loss_game_num, builder.game_duration, builder.battle_iter);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Assigns all nine values as given, with no check tying total_game_num to win_game_num plus
   * loss_game_num, or ranked_solo_num to the nested counts.
   */
  public BattleSummary(ByteString grade_name, Integer grade_level, Integer fight, Integer total_game_num, Integer ranked_solo_num, Integer win_game_num, Integer loss_game_num, Integer game_duration, BattleIter battle_iter)
  {
    this.grade_name = grade_name;
    this.grade_level = grade_level;
    this.fight = fight;
    this.total_game_num = total_game_num;
    this.ranked_solo_num = ranked_solo_num;
    this.win_game_num = win_game_num;
    this.loss_game_num = loss_game_num;
    this.game_duration = game_duration;
    this.battle_iter = battle_iter;
    // Never runs; only keeps a reference to the Nuwa hack class
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public boolean equals(Object obj)
  {
    if (obj == this)
      return true;
    if (!(obj instanceof BattleSummary))
      return false;
    BattleSummary o = (BattleSummary)obj;
    // Compares fields in declaration order with Message's null-safe helper, so battle_iter
    // equality runs BattleIter.equals, and a null nested message equals only another null.
    return (equals(this.grade_name, o.grade_name)) && (equals(this.grade_level, o.grade_level)) && (equals(this.fight, o.fight)) && (equals(this.total_game_num, o.total_game_num)) && (equals(this.ranked_solo_num, o.ranked_solo_num)) && (equals(this.win_game_num, o.win_game_num)) && (equals(this.loss_game_num, o.loss_game_num)) && (equals(this.game_duration, o.game_duration)) && (equals(this.battle_iter, o.battle_iter));
  }

  public int hashCode()
  {
    // Uses the same caching as BattleIter, where 0 in the inherited field means not yet computed.
    // The nested hash is folded in last, so with every other field null and a battle_iter whose
    // hash is 79, result ends as 79.
    int result = this.hashCode;
    if (result == 0) {
      result = this.grade_name != null ? this.grade_name.hashCode() : 0;
      result = result * 37 + (this.grade_level != null ? this.grade_level.hashCode() : 0);
      result = result * 37 + (this.fight != null ? this.fight.hashCode() : 0);
      result = result * 37 + (this.total_game_num != null ? this.total_game_num.hashCode() : 0);
      result = result * 37 + (this.ranked_solo_num != null ? this.ranked_solo_num.hashCode() : 0);
      result = result * 37 + (this.win_game_num != null ? this.win_game_num.hashCode() : 0);
      result = result * 37 + (this.loss_game_num != null ? this.loss_game_num.hashCode() : 0);
      result = result * 37 + (this.game_duration != null ? this.game_duration.hashCode() : 0);
      result = result * 37 + (this.battle_iter != null ? this.battle_iter.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BattleSummary>
  {
    public ByteString grade_name;
    public Integer grade_level;
    public Integer fight;
    public Integer total_game_num;
    public Integer ranked_solo_num;
    public Integer win_game_num;
    public Integer loss_game_num;
    public Integer game_duration;
    public BattleIter battle_iter;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    /**
     * Copies every field from an existing summary, taking the nested BattleIter by reference; a
     * null message leaves all fields null.
     */
    public Builder(BattleSummary message)
    {
      super(message);
      if (message == null) {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        return;
      }
      this.grade_name = message.grade_name;
      this.grade_level = message.grade_level;
      this.fight = message.fight;
      this.total_game_num = message.total_game_num;
      this.ranked_solo_num = message.ranked_solo_num;
      this.win_game_num = message.win_game_num;
      this.loss_game_num = message.loss_game_num;
      this.game_duration = message.game_duration;
      this.battle_iter = message.battle_iter;
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public Builder grade_name(ByteString grade_name)
    {
      this.grade_name = grade_name;
      return this;
    }

    public Builder grade_level(Integer grade_level)
    {
      this.grade_level = grade_level;
      return this;
    }

    public Builder fight(Integer fight)
    {
      this.fight = fight;
      return this;
    }

    public Builder total_game_num(Integer total_game_num)
    {
      this.total_game_num = total_game_num;
      return this;
    }

    public Builder ranked_solo_num(Integer ranked_solo_num)
    {
      this.ranked_solo_num = ranked_solo_num;
      return this;
    }

    public Builder win_game_num(Integer win_game_num)
    {
      this.win_game_num = win_game_num;
      return this;
    }

    public Builder loss_game_num(Integer loss_game_num)
    {
      this.loss_game_num = loss_game_num;
      return this;
    }

    public Builder game_duration(Integer game_duration)
    {
      this.game_duration = game_duration;
      return this;
    }

    /**
     * Takes an already built BattleIter; to change one nested count, rebuild it with new
     * BattleIter.Builder(old) and set the result here.
     */
    public Builder battle_iter(BattleIter battle_iter)
    {
      this.battle_iter = battle_iter;
      return this;
    }

    /**
     * Builds a fresh summary from the current values on each call.
     */
    public BattleSummary build()
    {
      return new BattleSummary(this);
    }
  }
}
