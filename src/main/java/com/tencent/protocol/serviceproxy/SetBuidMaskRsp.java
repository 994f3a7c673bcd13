/*
 * An immutable Wire protobuf response with one required result code. It is created through the
 * nested Builder, compared on that field alone, and keeps its hash cached once it is non-zero.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetBuidMaskRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  /**
   * This path does no null check; only build enforces that result is present.
   */
  public SetBuidMaskRsp(Integer result)
  {
    this.result = result;
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SetBuidMaskRsp(Builder builder)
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
    if (!(other instanceof SetBuidMaskRsp))
      return false;
    return equals(this.result, ((SetBuidMaskRsp)other).result);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Hash equals the result's own hash, e.g. 7 gives 7; 0 or null gives 0 and is recomputed on
      // each call.
      hash = this.result != null ? this.result.hashCode() : 0;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SetBuidMaskRsp>
  {
    public Integer result;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(SetBuidMaskRsp message)
    {
      super(message);
      if (message == null)
        return;
      this.result = message.result;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public SetBuidMaskRsp build()
    {
      // Fails when result is null.
      checkRequiredFields();
      return new SetBuidMaskRsp(this);
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
  }
}
