package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reply to HelloReq with a REQUIRED uint32 result; 0 means the proxy session is alive.
 */
public final class HelloRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  public HelloRsp(Integer result)
  {
    this.result = result;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private HelloRsp(Builder builder)
  {
    this(builder.result);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof HelloRsp))
      return false;
    return equals(this.result, ((HelloRsp)other).result);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<HelloRsp>
  {
    public Integer result;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(HelloRsp message)
    {
      super(message);
      if (message != null)
        this.result = message.result;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    @Override
    public HelloRsp build()
    {
      checkRequiredFields();
      return new HelloRsp(this);
    }
  }
}
