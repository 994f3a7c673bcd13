/*
 * Wire protobuf message naming one blacklist entry to check, with a required type, blacklist key
 * and item id, plus an optional check_flag and an optional nested BlackListItem. It is the element
 * type of the batch request and batch response lists. Builder setters chain by returning the
 * builder, and build() enforces the three required fields before the private constructor passes
 * builder values through the public one. equals compares all five fields, and hashCode folds them
 * in tag order with multiplier 37, caching the result.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CheckBlackListItem
  extends Message
{
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
  public static final ByteString DEFAULT_BLACK_LIST_ITEM_ID = ByteString.EMPTY;
  public static final Integer DEFAULT_CHECK_FLAG = Integer.valueOf(0);
  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer check_flag;
  @ProtoField(tag=5)
  public final BlackListItem black_list_item;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer type;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString black_list_key;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString black_list_item_id;
  
  public CheckBlackListItem(Integer type, ByteString black_list_key, ByteString black_list_item_id, Integer check_flag, BlackListItem black_list_item)
  {
    this.type = type;
    this.black_list_key = black_list_key;
    this.black_list_item_id = black_list_item_id;
    this.check_flag = check_flag;
    this.black_list_item = black_list_item;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * The five builder values go in the public constructor's parameter order, type first; swapping
   * the two ByteString arguments would compile but exchange key and item id.
   */
  private CheckBlackListItem(Builder builder)
  {
    this(builder.type, builder.black_list_key, builder.black_list_item_id, builder.check_flag, builder.black_list_item);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object object)
  {
    if (object != this)
    {
      if (!(object instanceof CheckBlackListItem)) {
        return false;
      }
      object = (CheckBlackListItem)object;
      if ((!equals(this.type, ((CheckBlackListItem)object).type)) || (!equals(this.black_list_key, ((CheckBlackListItem)object).black_list_key)) || (!equals(this.black_list_item_id, ((CheckBlackListItem)object).black_list_item_id)) || (!equals(this.check_flag, ((CheckBlackListItem)object).check_flag)) || (!equals(this.black_list_item, ((CheckBlackListItem)object).black_list_item))) {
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
      // Fields are folded in tag order 1 to 5, with null counting 0. Example: type 3 and all else
      // null gives 3*37^4 = 5622483. A computed 0 is not distinguishable from "not cached", so it
      // is recomputed on each call.
      hash = this.type != null ? this.type.hashCode() : 0;
      hash = hash * 37 + (this.black_list_key != null ? this.black_list_key.hashCode() : 0);
      hash = hash * 37 + (this.black_list_item_id != null ? this.black_list_item_id.hashCode() : 0);
      hash = hash * 37 + (this.check_flag != null ? this.check_flag.hashCode() : 0);
      hash = hash * 37 + (this.black_list_item != null ? this.black_list_item.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<CheckBlackListItem>
  {
    public Integer check_flag;
    public BlackListItem black_list_item;
    public Integer type;
    public ByteString black_list_key;
    public ByteString black_list_item_id;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * A null item leaves every field unset; otherwise all five fields are assigned from it
     * directly.
     */
    public Builder(CheckBlackListItem item)
    {
      super(item);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (item == null) {
        return;
      }
      this.type = item.type;
      this.black_list_key = item.black_list_key;
      this.black_list_item_id = item.black_list_item_id;
      this.check_flag = item.check_flag;
      this.black_list_item = item.black_list_item;
    }
    
    public Builder type(Integer type)
    {
      this.type = type;
      return this;
    }
    
    public Builder black_list_key(ByteString black_list_key)
    {
      this.black_list_key = black_list_key;
      return this;
    }
    
    public Builder black_list_item_id(ByteString black_list_item_id)
    {
      this.black_list_item_id = black_list_item_id;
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
    
    public CheckBlackListItem build()
    {
      // This rejects a builder missing type, black_list_key or black_list_item_id; check_flag and
      // black_list_item may stay null.
      checkRequiredFields();
      return new CheckBlackListItem(this);
    }
  }
}
