/*
 * Immutable Wire response holding a required uint32 result, a repeated list of HeroInfo messages
 * and an optional uint32 total. The constructor stores hero_list through immutableCopyOf. The
 * Builder passes a list through checkForNulls when it is set, and through copyOf when the builder
 * is seeded from an existing message. build() will not construct the message until result is set,
 * and equality and the cached hash include the list.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetRecentHeroInfoRsp extends Message {
  public static final Integer DEFAULT_RESULT = 0;
  public static final List<HeroInfo> DEFAULT_HERO_LIST = Collections.emptyList();
  public static final Integer DEFAULT_TOTAL = 0;

  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED) public final Integer result;
  @ProtoField(tag = 2, label = Message.Label.REPEATED) public final List<HeroInfo> hero_list;
  @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer total;

  public GetRecentHeroInfoRsp(Integer result, List<HeroInfo> hero_list, Integer total) {
    this.result = result;
    this.hero_list = immutableCopyOf(hero_list);
    this.total = total;
  }

  private GetRecentHeroInfoRsp(Builder builder) {
    this(builder.result, builder.hero_list, builder.total);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRecentHeroInfoRsp)) return false;
    GetRecentHeroInfoRsp o = (GetRecentHeroInfoRsp) other;
    return equals(result, o.result)
        && equals(hero_list, o.hero_list)
        && equals(total, o.total);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = this.result != null ? this.result.hashCode() : 0;
      // A null list adds 1 rather than 0, and an empty list also hashes to 1 under the List
      // contract. So result=0, an empty hero_list and a null total give (0*37+1)*37+0 = 37.
      result = result * 37 + (hero_list != null ? hero_list.hashCode() : 1);
      result = result * 37 + (total != null ? total.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRecentHeroInfoRsp> {

    public Integer result;
    public List<HeroInfo> hero_list;
    public Integer total;

    public Builder() {
    }

    public Builder(GetRecentHeroInfoRsp message) {
      super(message);
      if (message == null) return;
      this.result = message.result;
      this.hero_list = copyOf(message.hero_list);
      this.total = message.total;
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder hero_list(List<HeroInfo> hero_list) {
      // Only this setter runs checkForNulls; assigning the public hero_list field directly skips
      // it.
      this.hero_list = checkForNulls(hero_list);
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    @Override
    public GetRecentHeroInfoRsp build() {
      // Throws while result is null; hero_list and total may stay unset.
      checkRequiredFields();
      return new GetRecentHeroInfoRsp(this);
    }
  }
}
