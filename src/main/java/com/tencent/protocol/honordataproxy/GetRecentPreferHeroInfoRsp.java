/*
 * Immutable Wire response with a required uint32 result, a repeated HeroInfo list, an optional
 * uint32 total and a repeated uint32 list of hero ids. The constructor passes both lists through
 * immutableCopyOf. The Builder guards them with checkForNulls when they are set, and with copyOf
 * when the builder is seeded from an existing message. build() requires result, and equality and
 * the cached hash include every field.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetRecentPreferHeroInfoRsp extends Message {
  public static final Integer DEFAULT_RESULT = 0;
  public static final List<HeroInfo> DEFAULT_HERO_LIST = Collections.emptyList();
  public static final Integer DEFAULT_TOTAL = 0;
  /**
   * hero_id_list and hero_list are separate fields; nothing here keeps their sizes or contents in
   * step, and either may be empty while the other is filled.
   */
  public static final List<Integer> DEFAULT_HERO_ID_LIST = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED) public final Integer result;
  @ProtoField(tag = 2, label = Message.Label.REPEATED) public final List<HeroInfo> hero_list;
  @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer total;
  /**
   * Each element is a uint32 held in a signed Integer, so an id of 4294967295 on the wire appears
   * as -1.
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT32, label = Message.Label.REPEATED) public final List<Integer> hero_id_list;

  public GetRecentPreferHeroInfoRsp(Integer result, List<HeroInfo> hero_list, Integer total, List<Integer> hero_id_list) {
    this.result = result;
    this.hero_list = immutableCopyOf(hero_list);
    this.total = total;
    this.hero_id_list = immutableCopyOf(hero_id_list);
  }

  private GetRecentPreferHeroInfoRsp(Builder builder) {
    this(builder.result, builder.hero_list, builder.total, builder.hero_id_list);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRecentPreferHeroInfoRsp)) return false;
    GetRecentPreferHeroInfoRsp o = (GetRecentPreferHeroInfoRsp) other;
    return equals(result, o.result)
        && equals(hero_list, o.hero_list)
        && equals(total, o.total)
        && equals(hero_id_list, o.hero_id_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (hero_list != null ? hero_list.hashCode() : 1);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      // Both lists add 1 for null, the same as an empty list's hash. With result=5, both lists
      // empty and total null, the result is ((5*37+1)*37+0)*37+1 = 254635.
      result = result * 37 + (hero_id_list != null ? hero_id_list.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRecentPreferHeroInfoRsp> {

    public Integer result;
    public List<HeroInfo> hero_list;
    public Integer total;
    public List<Integer> hero_id_list;

    public Builder() {
    }

    public Builder(GetRecentPreferHeroInfoRsp message) {
      super(message);
      if (message == null) return;
      this.result = message.result;
      this.hero_list = copyOf(message.hero_list);
      this.total = message.total;
      // Both lists are taken through copyOf, while the scalar fields are assigned directly.
      this.hero_id_list = copyOf(message.hero_id_list);
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder hero_list(List<HeroInfo> hero_list) {
      this.hero_list = checkForNulls(hero_list);
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    public Builder hero_id_list(List<Integer> hero_id_list) {
      this.hero_id_list = checkForNulls(hero_id_list);
      return this;
    }

    @Override
    public GetRecentPreferHeroInfoRsp build() {
      // Throws if result is null; neither list needs to be set.
      checkRequiredFields();
      return new GetRecentPreferHeroInfoRsp(this);
    }
  }
}
