/*
 * Immutable Wire protobuf request with a required uuid string and two optional UINT32 values,
 * clientip and mcode, built through the nested Builder. build() checks for the uuid before
 * constructing. equals compares all three fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class QtAccessTokenAllocReq extends Message
{
  public static final String DEFAULT_UUID = "";

  /**
   * Declared as UINT32 here, whereas QtTouristAuthReq declares clientip and mcode as BYTES, so the
   * two messages do not share an encoding for these values.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer clientip;
  public static final Integer DEFAULT_CLIENTIP = Integer.valueOf(0);

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer mcode;
  public static final Integer DEFAULT_MCODE = Integer.valueOf(0);

  /**
   * Required: Builder.build() rejects a builder with no uuid, though the public constructor
   * accepts null.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String uuid;

  public QtAccessTokenAllocReq(String uuid, Integer clientip, Integer mcode)
  {
    this.uuid = uuid;
    this.clientip = clientip;
    this.mcode = mcode;
  }

  private QtAccessTokenAllocReq(QtAccessTokenAllocReq.Builder builder)
  {
    this(builder.uuid, builder.clientip, builder.mcode);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QtAccessTokenAllocReq))
      return false;
    QtAccessTokenAllocReq req = (QtAccessTokenAllocReq)other;
    return equals(this.uuid, req.uuid) && equals(this.clientip, req.clientip) && equals(this.mcode, req.mcode);
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example: with uuid null, clientip 5 and mcode 2, the hash goes 0, then 0*37+5 = 5, then
      // 5*37+2 = 187, since an Integer hashes to its own value.
      i = this.uuid != null ? this.uuid.hashCode() : 0;
      i = i * 37 + (this.clientip != null ? this.clientip.hashCode() : 0);
      i = i * 37 + (this.mcode != null ? this.mcode.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<QtAccessTokenAllocReq>
  {
    public Integer clientip;
    public Integer mcode;
    public String uuid;

    public Builder()
    {
    }

    public Builder(QtAccessTokenAllocReq message)
    {
      super(message);
      if (message == null)
        return;
      this.uuid = message.uuid;
      this.clientip = message.clientip;
      this.mcode = message.mcode;
    }

    @Override
    public QtAccessTokenAllocReq build()
    {
      checkRequiredFields();
      return new QtAccessTokenAllocReq(this);
    }

    public QtAccessTokenAllocReq.Builder clientip(Integer clientip)
    {
      this.clientip = clientip;
      return this;
    }

    public QtAccessTokenAllocReq.Builder mcode(Integer mcode)
    {
      this.mcode = mcode;
      return this;
    }

    public QtAccessTokenAllocReq.Builder uuid(String uuid)
    {
      this.uuid = uuid;
      return this;
    }
  }
}
