/*
 * An immutable Wire protobuf response holding a single required result code. It is built through
 * the nested Builder, compared by that one field, and its hash is cached after the first
 * computation.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAllBuidMaskRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

  /**
   * The message's only field, so build fails whenever it is unset.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  public SetAllBuidMaskRsp(Integer result)
  {
    this.result = result;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SetAllBuidMaskRsp(Builder builder)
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
    if (!(other instanceof SetAllBuidMaskRsp))
      return false;
    return equals(this.result, ((SetAllBuidMaskRsp)other).result);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // The hash is just the result's own hash, e.g. result 3 hashes to 3. A result of 0 or null
      // yields 0, which is never treated as cached, so it is recomputed on each call.
      hash = this.result != null ? this.result.hashCode() : 0;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SetAllBuidMaskRsp>
  {
    public Integer result;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(SetAllBuidMaskRsp message)
    {
      super(message);
      // A null message leaves result null.
      if (message == null)
        return;
      this.result = message.result;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public SetAllBuidMaskRsp build()
    {
      // Fails when result is still null.
      checkRequiredFields();
      return new SetAllBuidMaskRsp(this);
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
  }
}
