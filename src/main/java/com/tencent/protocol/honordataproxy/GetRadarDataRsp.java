/*
 * Immutable Wire response pairing a required uint32 result with an optional RadarData payload,
 * built through the nested Builder. Builder.build() rejects a builder whose result is unset, while
 * the public constructor takes any values without that check. Equality and the cached hash cover
 * both fields.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRadarDataRsp extends Message {
  public static final Integer DEFAULT_RESULT = 0;

  @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED) public final Integer result;
  @ProtoField(tag = 2) public final RadarData radar_data;

  public GetRadarDataRsp(Integer result, RadarData radar_data) {
    this.result = result;
    this.radar_data = radar_data;
  }

  private GetRadarDataRsp(Builder builder) {
    this(builder.result, builder.radar_data);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRadarDataRsp)) return false;
    GetRadarDataRsp o = (GetRadarDataRsp) other;
    return equals(result, o.result)
        && equals(radar_data, o.radar_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // this.result is needed because the local variable result shadows the field inside this
      // method.
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (radar_data != null ? radar_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRadarDataRsp> {

    public Integer result;
    public RadarData radar_data;

    public Builder() {
    }

    public Builder(GetRadarDataRsp message) {
      super(message);
      if (message == null) return;
      this.result = message.result;
      this.radar_data = message.radar_data;
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder radar_data(RadarData radar_data) {
      this.radar_data = radar_data;
      return this;
    }

    @Override
    public GetRadarDataRsp build() {
      // Throws while result is still null, so setting radar_data alone is never enough to build.
      checkRequiredFields();
      return new GetRadarDataRsp(this);
    }
  }
}
