package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Login to the service proxy (SUBCMD_SERVICEPROXY_QTLOGIN_EXT) with the TGP ticket: openid, uuid,
 * qt_token and the device's machine code, tags 1 to 4 in that order.
 */
public final class QTLoginReq extends Message
{
  public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
  public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
  public static final ByteString DEFAULT_QT_TOKEN = ByteString.EMPTY;
  public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;
  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString openid;
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString uuid;
  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString qt_token;
  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString machine_code;

  public QTLoginReq(ByteString openid, ByteString uuid, ByteString qt_token, ByteString machine_code)
  {
    this.openid = openid;
    this.uuid = uuid;
    this.qt_token = qt_token;
    this.machine_code = machine_code;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private QTLoginReq(Builder builder)
  {
    this(builder.openid, builder.uuid, builder.qt_token, builder.machine_code);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QTLoginReq))
      return false;
    QTLoginReq o = (QTLoginReq)other;
    return equals(this.openid, o.openid)
        && equals(this.uuid, o.uuid)
        && equals(this.qt_token, o.qt_token)
        && equals(this.machine_code, o.machine_code);
  }

  @Override
  public int hashCode()
  {
    // The hash is cached in the inherited field, and 0 means not yet computed.
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.openid != null ? this.openid.hashCode() : 0;
      hash = hash * 37 + (this.uuid != null ? this.uuid.hashCode() : 0);
      hash = hash * 37 + (this.qt_token != null ? this.qt_token.hashCode() : 0);
      hash = hash * 37 + (this.machine_code != null ? this.machine_code.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<QTLoginReq>
  {
    public ByteString openid;
    public ByteString uuid;
    public ByteString qt_token;
    public ByteString machine_code;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(QTLoginReq message)
    {
      super(message);
      if (message != null)
      {
        this.openid = message.openid;
        this.uuid = message.uuid;
        this.qt_token = message.qt_token;
        this.machine_code = message.machine_code;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder openid(ByteString openid)
    {
      this.openid = openid;
      return this;
    }

    public Builder uuid(ByteString uuid)
    {
      this.uuid = uuid;
      return this;
    }

    public Builder qt_token(ByteString qt_token)
    {
      this.qt_token = qt_token;
      return this;
    }

    public Builder machine_code(ByteString machine_code)
    {
      this.machine_code = machine_code;
      return this;
    }

    @Override
    public QTLoginReq build()
    {
      return new QTLoginReq(this);
    }
  }
}
