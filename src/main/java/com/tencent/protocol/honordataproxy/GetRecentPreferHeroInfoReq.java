/*
 * Immutable Wire request keyed by a required UserId, with optional uint32 offset, limit and
 * id_only fields, built through the nested Builder. Unlike GetRecentHeroInfoReq, its build() calls
 * checkRequiredFields, so a builder without user_id fails instead of producing a message. Equality
 * compares all four fields, and the hash is cached in the inherited field after first use.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRecentPreferHeroInfoReq extends Message {
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_LIMIT = 0;
  public static final Integer DEFAULT_ID_ONLY = 0;

  /**
   * This is the only required field. The public constructor does not check it, so a message made
   * with new rather than the Builder can still hold a null user_id.
   */
  @ProtoField(tag = 1, label = Message.Label.REQUIRED) public final UserId user_id;
  @ProtoField(tag = 2, type = Message.Datatype.UINT32) public final Integer offset;
  /**
   * offset comes before limit in tag order and in the constructor signature, the reverse of
   * GetRecentHeroInfoReq, so positional constructor calls must follow this order.
   */
  @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer limit;
  @ProtoField(tag = 4, type = Message.Datatype.UINT32) public final Integer id_only;

  public GetRecentPreferHeroInfoReq(UserId user_id, Integer offset, Integer limit, Integer id_only) {
    this.user_id = user_id;
    this.offset = offset;
    this.limit = limit;
    this.id_only = id_only;
  }

  private GetRecentPreferHeroInfoReq(Builder builder) {
    this(builder.user_id, builder.offset, builder.limit, builder.id_only);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRecentPreferHeroInfoReq)) return false;
    GetRecentPreferHeroInfoReq o = (GetRecentPreferHeroInfoReq) other;
    return equals(user_id, o.user_id)
        && equals(offset, o.offset)
        && equals(limit, o.limit)
        && equals(id_only, o.id_only);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Same 37-multiplier chain as the other messages; with user_id null and only offset=2 set,
      // the result is 2*37*37 = 2738.
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (limit != null ? limit.hashCode() : 0);
      result = result * 37 + (id_only != null ? id_only.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRecentPreferHeroInfoReq> {

    public UserId user_id;
    public Integer offset;
    public Integer limit;
    public Integer id_only;

    public Builder() {
    }

    public Builder(GetRecentPreferHeroInfoReq message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.offset = message.offset;
      this.limit = message.limit;
      this.id_only = message.id_only;
    }

    public Builder user_id(UserId user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }

    public Builder id_only(Integer id_only) {
      this.id_only = id_only;
      return this;
    }

    @Override
    public GetRecentPreferHeroInfoReq build() {
      // Throws when user_id is null; offset, limit and id_only may all stay null.
      checkRequiredFields();
      return new GetRecentPreferHeroInfoReq(this);
    }
  }
}
