/*
 * Wire protobuf message that carries a repeated list of CheckBlackListItem entries for one batch
 * blacklist check. Callers fill a Builder, whose build() goes through the private constructor into
 * the public one. The public constructor stores the list via immutableCopyOf, and hashCode caches
 * its result in the inherited hashCode field.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CheckBlackListBatchReq
  extends Message
{
  public static final List<CheckBlackListItem> DEFAULT_CHECK_LIST = Collections.emptyList();
  @ProtoField(label=Message.Label.REPEATED, tag=1)
  public final List<CheckBlackListItem> check_list;
  
  public CheckBlackListBatchReq(List<CheckBlackListItem> list)
  {
    this.check_list = immutableCopyOf(list);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * The field is assigned first through the public constructor, and setBuilder follows, so the
   * message also takes builder state that check_list does not hold.
   */
  private CheckBlackListBatchReq(Builder builder)
  {
    this(builder.check_list);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof CheckBlackListBatchReq)) {
      return false;
    }
    object = (CheckBlackListBatchReq)object;
    return equals(this.check_list, ((CheckBlackListBatchReq)object).check_list);
  }
  
  /**
   * A cached 0 means the hash has not been computed yet. A null list hashes to 1, which equals an
   * empty list's hash under the List contract, so null and empty requests both get hash 1.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      if (this.check_list != null) {
        hash = this.check_list.hashCode();
      } else {
        hash = 1;
      }
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<CheckBlackListBatchReq>
  {
    public List<CheckBlackListItem> check_list;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(CheckBlackListBatchReq req)
    {
      super(req);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (req == null) {
        return;
      }
      this.check_list = CheckBlackListBatchReq.copyOf(req.check_list);
    }
    
    public Builder check_list(List<CheckBlackListItem> list)
    {
      // checkForNulls screens the list for null elements before it is stored.
      this.check_list = checkForNulls(list);
      return this;
    }
    
    public CheckBlackListBatchReq build()
    {
      return new CheckBlackListBatchReq(this);
    }
  }
}
