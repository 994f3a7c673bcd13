/*
 * Immutable Wire protobuf request with three optional fields: clientip and mcode as raw bytes, and
 * client_time as UINT32. No field is required, so the nested Builder's build() skips
 * checkRequiredFields, and any combination, even all null, yields a message. equals compares all
 * three fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QtTouristAuthReq extends Message
{
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer client_time;
  public static final Integer DEFAULT_CLIENT_TIME = Integer.valueOf(0);

  /**
   * The defaults for clientip and mcode are declared further down and set to ByteString.EMPTY in
   * the static block.
   */
  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString clientip;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString mcode;
  public static final ByteString DEFAULT_CLIENTIP;
  public static final ByteString DEFAULT_MCODE;

  public QtTouristAuthReq(ByteString clientip, ByteString mcode, Integer client_time)
  {
    this.clientip = clientip;
    this.mcode = mcode;
    this.client_time = client_time;
  }

  private QtTouristAuthReq(QtTouristAuthReq.Builder builder)
  {
    this(builder.clientip, builder.mcode, builder.client_time);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QtTouristAuthReq))
      return false;
    QtTouristAuthReq req = (QtTouristAuthReq)other;
    return equals(this.clientip, req.clientip) && equals(this.mcode, req.mcode) && equals(this.client_time, req.client_time);
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // clientip's hash starts the chain, then mcode and client_time are folded in with the factor
      // 37, and null adds 0. An all-null message therefore hashes to 0, and because 0 also means
      // no cached value, it is recomputed on every call.
      i = this.clientip != null ? this.clientip.hashCode() : 0;
      i = i * 37 + (this.mcode != null ? this.mcode.hashCode() : 0);
      i = i * 37 + (this.client_time != null ? this.client_time.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  static
  {
    DEFAULT_CLIENTIP = ByteString.EMPTY;
    DEFAULT_MCODE = ByteString.EMPTY;
  }

  public static final class Builder extends Message.Builder<QtTouristAuthReq>
  {
    public ByteString clientip;
    public Integer client_time;
    public ByteString mcode;

    public Builder()
    {
    }

    /**
     * A null message returns before anything is copied. Otherwise the three fields are taken by
     * reference.
     */
    public Builder(QtTouristAuthReq message)
    {
      super(message);
      if (message == null)
        return;
      this.clientip = message.clientip;
      this.mcode = message.mcode;
      this.client_time = message.client_time;
    }

    @Override
    public QtTouristAuthReq build()
    {
      return new QtTouristAuthReq(this);
    }

    public QtTouristAuthReq.Builder client_time(Integer client_time)
    {
      this.client_time = client_time;
      return this;
    }

    public QtTouristAuthReq.Builder clientip(ByteString clientip)
    {
      this.clientip = clientip;
      return this;
    }

    public QtTouristAuthReq.Builder mcode(ByteString mcode)
    {
      this.mcode = mcode;
      return this;
    }
  }
}
