/*
 * An immutable Wire protobuf request that carries a set type and a user id (both required), a
 * repeated list of unsigned ids, and an optional client type. Callers fill the nested Builder,
 * whose list setter checks elements as they are set; build then checks the required scalars and
 * hands everything to the constructor. Equality compares the list by contents, and the cached hash
 * combines all four fields in tag order.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SetBuidMaskReq extends Message
{
  public static final List<Integer> DEFAULT_BUID = Collections.emptyList();
  public static final Integer DEFAULT_CLIENTTYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_SETTYPE = Integer.valueOf(0);
  public static final Long DEFAULT_UIN = Long.valueOf(0L);

  /**
   * REPEATED fields have no required check, so an empty or unset list still builds.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT32, label=Message.Label.REPEATED)
  public final List<Integer> buid;

  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer clienttype;

  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer settype;

  @ProtoField(tag=3, type=Message.Datatype.UINT64, label=Message.Label.REQUIRED)
  public final Long uin;

  public SetBuidMaskReq(Integer settype, List<Integer> buid, Long uin, Integer clienttype)
  {
    this.settype = settype;
    // Unlike the scalar fields, the list goes through the base class's immutableCopyOf before it
    // is stored.
    this.buid = immutableCopyOf(buid);
    this.uin = uin;
    this.clienttype = clienttype;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SetBuidMaskReq(Builder builder)
  {
    this(builder.settype, builder.buid, builder.uin, builder.clienttype);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SetBuidMaskReq))
      return false;
    SetBuidMaskReq req = (SetBuidMaskReq)other;
    return equals(this.settype, req.settype)
        && equals(this.buid, req.buid)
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
      // A null list contributes 1, not 0. Example: settype 1 with the other fields null gives 1,
      // then 38, then 1406, then 52022.
      hash = hash * 37 + (this.buid != null ? this.buid.hashCode() : 1);
      hash = hash * 37 + (this.uin != null ? this.uin.hashCode() : 0);
      hash = hash * 37 + (this.clienttype != null ? this.clienttype.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SetBuidMaskReq>
  {
    public List<Integer> buid;
    public Integer clienttype;
    public Integer settype;
    public Long uin;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(SetBuidMaskReq message)
    {
      super(message);
      if (message == null)
        return;
      this.settype = message.settype;
      // The list goes through copyOf while the scalars are assigned directly.
      this.buid = SetBuidMaskReq.copyOf(message.buid);
      this.uin = message.uin;
      this.clienttype = message.clienttype;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder buid(List<Integer> buid)
    {
      // Null elements are checked here, when the list is set, not later at build time.
      this.buid = checkForNulls(buid);
      return this;
    }

    @Override
    public SetBuidMaskReq build()
    {
      // Only settype and uin are checked; buid may be null or empty.
      checkRequiredFields();
      return new SetBuidMaskReq(this);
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
