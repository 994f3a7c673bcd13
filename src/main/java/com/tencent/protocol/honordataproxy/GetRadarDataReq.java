/*
 * Immutable Wire protobuf message holding two UserId values and an optional uint32 access_type,
 * built through the nested Builder, which hands itself to a private constructor. No field is
 * required, so build() does no check and any mix of nulls is accepted. equals and hashCode cover
 * all three fields, and the hash is computed once and cached in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRadarDataReq extends Message {
  /**
   * No code here puts this value into a null field: an unset access_type stays null in the built
   * message, so readers must fall back to the default themselves.
   */
  public static final Integer DEFAULT_ACCESS_TYPE = 0;

  @ProtoField(tag = 1) public final UserId user_id;
  @ProtoField(tag = 2) public final UserId client_user_id;
  @ProtoField(tag = 3, type = Message.Datatype.UINT32) public final Integer access_type;

  public GetRadarDataReq(UserId user_id, UserId client_user_id, Integer access_type) {
    this.user_id = user_id;
    this.client_user_id = client_user_id;
    this.access_type = access_type;
  }

  private GetRadarDataReq(Builder builder) {
    this(builder.user_id, builder.client_user_id, builder.access_type);
    // Runs after every field is assigned and passes the builder to the Message base, so the base
    // can take any state the builder carries beyond the declared fields.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRadarDataReq)) return false;
    GetRadarDataReq o = (GetRadarDataReq) other;
    return equals(user_id, o.user_id)
        && equals(client_user_id, o.client_user_id)
        && equals(access_type, o.access_type);
  }

  @Override
  public int hashCode() {
    // A cached 0 means "not yet computed", so a message whose fields really hash to 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (client_user_id != null ? client_user_id.hashCode() : 0);
      result = result * 37 + (access_type != null ? access_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRadarDataReq> {

    public UserId user_id;
    public UserId client_user_id;
    public Integer access_type;

    public Builder() {
    }

    public Builder(GetRadarDataReq message) {
      super(message);
      if (message == null) return;
      this.user_id = message.user_id;
      this.client_user_id = message.client_user_id;
      this.access_type = message.access_type;
    }

    public Builder user_id(UserId user_id) {
      this.user_id = user_id;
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

    @Override
    public GetRadarDataReq build() {
      return new GetRadarDataReq(this);
    }
  }
}
