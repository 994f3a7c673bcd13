/*
 * An immutable Wire protobuf request that carries a set type and a user id (both required) and an
 * optional client type. Values go into the nested Builder, build rejects a missing required field,
 * and the private constructor copies the builder's values. Equality and the cached hash combine
 * the three fields in tag order.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAllBuidMaskReq extends Message
{
  public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_SETTYPE = Integer.valueOf(0);
  /**
   * uin is UINT64 on the wire but a signed Long in Java, so values above Long.MAX_VALUE show up
   * negative here.
   */
  public static final Long DEFAULT_UIN = Long.valueOf(0L);

  /**
   * The only optional field here; build accepts it when it is null.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer clienttype;

  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer settype;

  @ProtoField(tag=2, type=Message.Datatype.UINT64, label=Message.Label.REQUIRED)
  public final Long uin;

  public SetAllBuidMaskReq(Integer settype, Long uin, Integer clienttype)
  {
    this.settype = settype;
    this.uin = uin;
    this.clienttype = clienttype;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SetAllBuidMaskReq(Builder builder)
  {
    this(builder.settype, builder.uin, builder.clienttype);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SetAllBuidMaskReq))
      return false;
    SetAllBuidMaskReq req = (SetAllBuidMaskReq)other;
    return equals(this.settype, req.settype)
        && equals(this.uin, req.uin)
        && equals(this.clienttype, req.clienttype);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.settype != null ? this.settype.hashCode() : 0;
      // Example: settype 1, uin 5, clienttype null gives 1, then 1*37+5 = 42, then 42*37+0 = 1554.
      hash = hash * 37 + (this.uin != null ? this.uin.hashCode() : 0);
      hash = hash * 37 + (this.clienttype != null ? this.clienttype.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SetAllBuidMaskReq>
  {
    public Integer clienttype;
    public Integer settype;
    public Long uin;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(SetAllBuidMaskReq message)
    {
      super(message);
      // A null message leaves all three fields null.
      if (message == null)
        return;
      this.settype = message.settype;
      this.uin = message.uin;
      this.clienttype = message.clienttype;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public SetAllBuidMaskReq build()
    {
      // Fails when settype or uin is still null.
      checkRequiredFields();
      return new SetAllBuidMaskReq(this);
    }

    public Builder clienttype(Integer clienttype)
    {
      this.clienttype = clienttype;
      return this;
    }

    public Builder settype(Integer settype)
    {
      this.settype = settype;
      return this;
    }

    public Builder uin(Long uin)
    {
      this.uin = uin;
      return this;
    }
  }
}
