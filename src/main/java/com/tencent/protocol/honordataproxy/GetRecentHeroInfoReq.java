/*
 * Immutable Wire request with two UserId fields and four optional uint32 fields (limit, offset,
 * access_type, my_hero), assembled through the nested Builder. Each fluent setter returns the same
 * builder, so calls can be chained. No field is required, so build() makes the message straight
 * from whatever the builder holds, and unset fields stay null. equals and hashCode both walk the
 * six fields in tag order, and the hash is cached after it is first computed.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRecentHeroInfoReq extends Message {
  /**
   * Nothing here uses these constants: a null limit, offset, access_type or my_hero stays null, so
   * code that reads those fields must fall back to these values itself.
   */
  public static final Integer DEFAULT_LIMIT = 0;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_ACCESS_TYPE = 0;
  public static final Integer DEFAULT_MY_HERO = 0;

  @ProtoField(tag = 1) public final UserId user_id;
  /**
   * UINT32 values are held in a signed Integer, so a wire value of 3000000000 appears as
   * -1294967296, and range checks on limit or offset must treat the bits as unsigned.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32) public final Integer limit;
  @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer offset;
  @ProtoField(tag = 4) public final UserId client_user_id;
  @ProtoField(tag = 5, type = Message.Datatype.UINT32) public final Integer access_type;
  @ProtoField(tag = 6, type = Message.Datatype.UINT32) public final Integer my_hero;

  public GetRecentHeroInfoReq(UserId user_id, Integer limit, Integer offset, UserId client_user_id, Integer access_type, Integer my_hero) {
    this.user_id = user_id;
    this.limit = limit;
    this.offset = offset;
    this.client_user_id = client_user_id;
    this.access_type = access_type;
    this.my_hero = my_hero;
  }

  private GetRecentHeroInfoReq(Builder builder) {
    this(builder.user_id, builder.limit, builder.offset, builder.client_user_id, builder.access_type, builder.my_hero);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRecentHeroInfoReq)) return false;
    GetRecentHeroInfoReq o = (GetRecentHeroInfoReq) other;
    return equals(user_id, o.user_id)
        && equals(limit, o.limit)
        && equals(offset, o.offset)
        && equals(client_user_id, o.client_user_id)
        && equals(access_type, o.access_type)
        && equals(my_hero, o.my_hero);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0. With only
      // limit=10 set, the result is 10*37^4 = 18741610.
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (client_user_id != null ? client_user_id.hashCode() : 0);
      result = result * 37 + (access_type != null ? access_type.hashCode() : 0);
      result = result * 37 + (my_hero != null ? my_hero.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRecentHeroInfoReq> {

    public UserId user_id;
    public Integer limit;
    public Integer offset;
    public UserId client_user_id;
    public Integer access_type;
    public Integer my_hero;

    public Builder() {
    }

    public Builder(GetRecentHeroInfoReq message) {
      super(message);
      // A null message leaves every field null, the same state the no-argument constructor gives.
      if (message == null) return;
      this.user_id = message.user_id;
      this.limit = message.limit;
      this.offset = message.offset;
      this.client_user_id = message.client_user_id;
      this.access_type = message.access_type;
      this.my_hero = message.my_hero;
    }

    public Builder user_id(UserId user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder client_user_id(UserId client_user_id) {
      this.client_user_id = client_user_id;
      return this;
    }

    public Builder access_type(Integer access_type) {
      this.access_type = access_type;
      return this;
    }

    public Builder my_hero(Integer my_hero) {
      this.my_hero = my_hero;
      return this;
    }

    @Override
    public GetRecentHeroInfoReq build() {
      return new GetRecentHeroInfoReq(this);
    }
  }
}
