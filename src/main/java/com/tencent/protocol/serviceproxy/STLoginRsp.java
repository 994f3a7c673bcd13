/*
 * An immutable Wire protobuf message for a login response: a required result and survive time,
 * plus an optional hello time. The nested Builder collects values, build checks the two required
 * fields, and the private constructor copies them in. equals and hashCode work field by field in
 * tag order, and the hash is cached after it is first computed.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class STLoginRsp extends Message
{
  /**
   * Unset fields stay null; the constructors never substitute these defaults.
   */
  public static final Integer DEFAULT_HELLO_TIME = Integer.valueOf(0);
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final Integer DEFAULT_SURVIVE_TIME = Integer.valueOf(0);
  /**
   * Declared first but tagged 3; the constructor, equals and hashCode all follow tag order
   * (result, survive_time, hello_time), not declaration order.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer hello_time;
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;
  @ProtoField(tag=2, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer survive_time;

  /**
   * Arguments follow tag order and are not checked for null, so this path skips the required-field
   * check that build performs.
   */
  public STLoginRsp(Integer result, Integer survive_time, Integer hello_time)
  {
    this.result = result;
    this.survive_time = survive_time;
    this.hello_time = hello_time;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private STLoginRsp(Builder builder)
  {
    this(builder.result, builder.survive_time, builder.hello_time);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof STLoginRsp))
      return false;
    STLoginRsp rsp = (STLoginRsp)other;
    return equals(this.result, rsp.result)
        && equals(this.survive_time, rsp.survive_time)
        && equals(this.hello_time, rsp.hello_time);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Example: result 1, survive_time 2, hello_time null gives 1, then 1*37+2 = 39, then 39*37+0
      // = 1443.
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.survive_time != null ? this.survive_time.hashCode() : 0);
      hash = hash * 37 + (this.hello_time != null ? this.hello_time.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<STLoginRsp>
  {
    public Integer hello_time;
    public Integer result;
    public Integer survive_time;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(STLoginRsp message)
    {
      super(message);
      // With a null message every field stays null.
      if (message == null)
        return;
      this.result = message.result;
      this.survive_time = message.survive_time;
      this.hello_time = message.hello_time;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public STLoginRsp build()
    {
      // Fails when result or survive_time is null; hello_time is optional and may remain null.
      checkRequiredFields();
      return new STLoginRsp(this);
    }

    public Builder hello_time(Integer hello_time)
    {
      this.hello_time = hello_time;
      return this;
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    public Builder survive_time(Integer survive_time)
    {
      this.survive_time = survive_time;
      return this;
    }
  }
}
