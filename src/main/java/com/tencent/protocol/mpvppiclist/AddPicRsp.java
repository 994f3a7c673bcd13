/*
 * Wire response message with a required uint32 result and an optional err_msg in bytes. The
 * Builder collects both, build rejects a missing result, and the private constructor copies them
 * and keeps the builder's unknown fields; equality and the cached hash cover just these two
 * fields.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddPicRsp
  extends Message
{
  public static final ByteString DEFAULT_ERR_MSG;
  /**
   * Default for result, not applied by the constructors: an unset result stays null.
   */
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString err_msg;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  
  static
  {
    DEFAULT_ERR_MSG = ByteString.EMPTY;
  }
  
  public AddPicRsp(Integer result, ByteString err_msg)
  {
    this.result = result;
    this.err_msg = err_msg;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private AddPicRsp(Builder builder)
  {
    this(builder.result, builder.err_msg);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this)
    {
      if (!(other instanceof AddPicRsp)) {
        bool = false;
      } else {
        AddPicRsp rsp = (AddPicRsp)other;
        if ((!equals(result, rsp.result)) || (!equals(err_msg, rsp.err_msg))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  public int hashCode()
  {
    int i = hashCode;
    if (i == 0)
    {
      // With result 0 and err_msg null the hash works out to 0*37+0 = 0, which the cache treats as
      // not computed, so it is recomputed on each call.
      i = (result != null ? result.hashCode() : 0) * 37;
      i += (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<AddPicRsp>
  {
    public ByteString err_msg;
    public Integer result;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * Copies both fields from an existing message; a null message leaves them null.
     */
    public Builder(AddPicRsp message)
    {
      super(message);
      if (message != null)
      {
        result = message.result;
        err_msg = message.err_msg;
      }
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder err_msg(ByteString err_msg)
    {
      this.err_msg = err_msg;
      return this;
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public AddPicRsp build()
    {
      // Only result is required; err_msg may stay null.
      checkRequiredFields();
      return new AddPicRsp(this);
    }
  }
}
