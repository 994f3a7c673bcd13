/*
 * Wire protobuf message answering a single blacklist check, with a required uint32 result, an
 * optional error message, an optional uint32 check_flag and an optional nested BlackListItem. The
 * Builder's setters chain, and build() checks that result is set before routing through the
 * private constructor into the public one. equals compares all four fields, and hashCode mixes
 * them in tag order with multiplier 37, caching the value in the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CheckBlackListRsp
  extends Message
{
  /**
   * These are default constants for the scalar fields, but the constructors do not apply them, so
   * an unset field stays null in the object.
   */
  public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
  public static final Integer DEFAULT_CHECK_FLAG = Integer.valueOf(0);
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errormsg;
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer check_flag;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  @ProtoField(tag=4)
  public final BlackListItem black_list_item;
  
  public CheckBlackListRsp(Integer result, ByteString errormsg, Integer check_flag, BlackListItem black_list_item)
  {
    this.result = result;
    this.errormsg = errormsg;
    this.check_flag = check_flag;
    this.black_list_item = black_list_item;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private CheckBlackListRsp(Builder builder)
  {
    // Arguments follow the public constructor's order (result, errormsg, check_flag,
    // black_list_item), which matches tags 1 to 4.
    this(builder.result, builder.errormsg, builder.check_flag, builder.black_list_item);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object object)
  {
    if (object != this)
    {
      if (!(object instanceof CheckBlackListRsp)) {
        return false;
      }
      object = (CheckBlackListRsp)object;
      if ((!equals(this.result, ((CheckBlackListRsp)object).result)) || (!equals(this.errormsg, ((CheckBlackListRsp)object).errormsg)) || (!equals(this.check_flag, ((CheckBlackListRsp)object).check_flag)) || (!equals(this.black_list_item, ((CheckBlackListRsp)object).black_list_item))) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Example: result 0, errormsg null, check_flag 1 and black_list_item null give 0, then 0,
      // then 0*37+1 = 1, then 1*37+0 = 37.
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.errormsg != null ? this.errormsg.hashCode() : 0);
      hash = hash * 37 + (this.check_flag != null ? this.check_flag.hashCode() : 0);
      hash = hash * 37 + (this.black_list_item != null ? this.black_list_item.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<CheckBlackListRsp>
  {
    public ByteString errormsg;
    public Integer check_flag;
    public BlackListItem black_list_item;
    public Integer result;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * A null response gives an empty builder; otherwise each of the four fields is assigned from
     * it.
     */
    public Builder(CheckBlackListRsp rsp)
    {
      super(rsp);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (rsp == null) {
        return;
      }
      this.result = rsp.result;
      this.errormsg = rsp.errormsg;
      this.check_flag = rsp.check_flag;
      this.black_list_item = rsp.black_list_item;
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public Builder errormsg(ByteString errormsg)
    {
      this.errormsg = errormsg;
      return this;
    }
    
    public Builder check_flag(Integer check_flag)
    {
      this.check_flag = check_flag;
      return this;
    }
    
    public Builder black_list_item(BlackListItem black_list_item)
    {
      this.black_list_item = black_list_item;
      return this;
    }
    
    public CheckBlackListRsp build()
    {
      // Only result is required here, so a builder with just result set still builds.
      checkRequiredFields();
      return new CheckBlackListRsp(this);
    }
  }
}
