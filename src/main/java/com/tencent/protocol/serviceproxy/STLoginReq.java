/*
 * An immutable Wire protobuf message for a login request with three REQUIRED fields: an unsigned
 * sign type and two byte buffers. Callers fill the nested Builder and call build, which checks the
 * required fields and passes the builder's values to the constructor. equals and hashCode compare
 * the three fields in tag order, and the hash is cached in the base class's hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class STLoginReq extends Message
{
  /**
   * These defaults are never applied here: a field left unset stays null in both the builder and
   * the message.
   */
  public static final Integer DEFAULT_SIGN_TYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_CIPHER_BUF = ByteString.EMPTY;
  public static final ByteString DEFAULT_ST_BUF = ByteString.EMPTY;
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer sign_type;
  @ProtoField(tag=2, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString st_buf;
  @ProtoField(tag=3, type=Message.Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString cipher_buf;

  /**
   * Stores the arguments exactly as given, in tag order, without any null check, so a message
   * built this way can lack REQUIRED fields that build would have rejected.
   */
  public STLoginReq(Integer sign_type, ByteString st_buf, ByteString cipher_buf)
  {
    this.sign_type = sign_type;
    this.st_buf = st_buf;
    this.cipher_buf = cipher_buf;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private STLoginReq(Builder builder)
  {
    this(builder.sign_type, builder.st_buf, builder.cipher_buf);
    // Runs after the fields are assigned, handing the builder to the Wire base class so data the
    // builder holds beyond these three fields carries over.
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof STLoginReq))
      return false;
    STLoginReq req = (STLoginReq)other;
    return equals(this.sign_type, req.sign_type)
        && equals(this.st_buf, req.st_buf)
        && equals(this.cipher_buf, req.cipher_buf);
  }

  @Override
  public int hashCode()
  {
    // Zero means not yet computed; sign_type 0 with both buffers null hashes to 0, then 0*37+0 =
    // 0, so such a message recomputes on every call.
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.sign_type != null ? this.sign_type.hashCode() : 0;
      hash = hash * 37 + (this.st_buf != null ? this.st_buf.hashCode() : 0);
      hash = hash * 37 + (this.cipher_buf != null ? this.cipher_buf.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<STLoginReq>
  {
    public ByteString cipher_buf;
    public Integer sign_type;
    public ByteString st_buf;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(STLoginReq message)
    {
      super(message);
      // A null message leaves every field null, the same as the no-argument builder.
      if (message == null)
        return;
      this.sign_type = message.sign_type;
      this.st_buf = message.st_buf;
      this.cipher_buf = message.cipher_buf;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public STLoginReq build()
    {
      // Fails when sign_type, st_buf or cipher_buf is still null, so the private constructor only
      // ever sees a complete set.
      checkRequiredFields();
      return new STLoginReq(this);
    }

    public Builder cipher_buf(ByteString cipher_buf)
    {
      this.cipher_buf = cipher_buf;
      return this;
    }

    public Builder sign_type(Integer sign_type)
    {
      this.sign_type = sign_type;
      return this;
    }

    public Builder st_buf(ByteString st_buf)
    {
      this.st_buf = st_buf;
      return this;
    }
  }
}
