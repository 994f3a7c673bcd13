/*
 * Wire protobuf message answering a batch blacklist check, with a required uint32 result, an
 * optional byte-string error message and a repeated list of CheckBlackListItem entries. Builder
 * setters fill public fields, and build() checks required fields before handing off to the private
 * constructor. That constructor feeds the public one and then attaches the builder. equals and
 * hashCode compare and mix all three fields, and the hash is cached after first use.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class CheckBlackListBatchRsp
  extends Message
{
  public static final ByteString DEFAULT_ERRORMSG = ByteString.EMPTY;
  public static final List<CheckBlackListItem> DEFAULT_CHECK_LIST = Collections.emptyList();
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errormsg;
  @ProtoField(label=Message.Label.REPEATED, tag=3)
  public final List<CheckBlackListItem> check_list;
  /**
   * This is the only field labelled REQUIRED, so build() refuses while it is unset; the tag, not
   * declaration order, fixes its wire identity.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  
  public CheckBlackListBatchRsp(Integer result, ByteString errormsg, List<CheckBlackListItem> list)
  {
    this.result = result;
    this.errormsg = errormsg;
    this.check_list = immutableCopyOf(list);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private CheckBlackListBatchRsp(Builder builder)
  {
    this(builder.result, builder.errormsg, builder.check_list);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object object)
  {
    if (object != this)
    {
      if (!(object instanceof CheckBlackListBatchRsp)) {
        return false;
      }
      object = (CheckBlackListBatchRsp)object;
      if ((!equals(this.result, ((CheckBlackListBatchRsp)object).result)) || (!equals(this.errormsg, ((CheckBlackListBatchRsp)object).errormsg)) || (!equals(this.check_list, ((CheckBlackListBatchRsp)object).check_list))) {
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
      int resultHash = this.result != null ? this.result.hashCode() : 0;
      int errormsgHash = this.errormsg != null ? this.errormsg.hashCode() : 0;
      int listHash = this.check_list != null ? this.check_list.hashCode() : 1;
      // Null scalars count 0, but a null list counts 1, matching an empty list. Example: result 0,
      // errormsg null and list null give (0*37+0)*37+1 = 1, while result 2 gives (2*37+0)*37+1 =
      // 2739.
      hash = (resultHash * 37 + errormsgHash) * 37 + listHash;
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<CheckBlackListBatchRsp>
  {
    public ByteString errormsg;
    public List<CheckBlackListItem> check_list;
    public Integer result;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(CheckBlackListBatchRsp rsp)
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
      // The list goes through copyOf, while result and errormsg, both immutable types, are
      // assigned directly.
      this.check_list = CheckBlackListBatchRsp.copyOf(rsp.check_list);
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
    
    public Builder check_list(List<CheckBlackListItem> list)
    {
      this.check_list = checkForNulls(list);
      return this;
    }
    
    public CheckBlackListBatchRsp build()
    {
      // This runs before construction, so a response without result is never built.
      checkRequiredFields();
      return new CheckBlackListBatchRsp(this);
    }
  }
}
