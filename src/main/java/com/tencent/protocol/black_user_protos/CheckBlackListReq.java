/*
 * Wire protobuf message asking whether one entry is blacklisted, identified by three required
 * fields: a uint32 type, a byte-string blacklist key and a byte-string item id. The Builder
 * gathers these, and build() verifies all three are set before constructing through the private
 * constructor, which attaches the builder after the fields are assigned. equals and hashCode cover
 * exactly these fields, and the hash is cached once it is non-zero.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class CheckBlackListReq
  extends Message
{
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
  public static final ByteString DEFAULT_BLACK_LIST_ITEM_ID = ByteString.EMPTY;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer type;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString black_list_key;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString black_list_item_id;
  
  public CheckBlackListReq(Integer type, ByteString black_list_key, ByteString black_list_item_id)
  {
    this.type = type;
    this.black_list_key = black_list_key;
    this.black_list_item_id = black_list_item_id;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Field assignment comes first through the public constructor; setBuilder follows so the message
   * also carries builder-held state that the three fields lack.
   */
  private CheckBlackListReq(Builder builder)
  {
    this(builder.type, builder.black_list_key, builder.black_list_item_id);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Identity short-circuits to true; otherwise the other object must be a CheckBlackListReq with
   * all three fields matching.
   */
  public boolean equals(Object object)
  {
    if (object != this)
    {
      if (!(object instanceof CheckBlackListReq)) {
        return false;
      }
      object = (CheckBlackListReq)object;
      if ((!equals(this.type, ((CheckBlackListReq)object).type)) || (!equals(this.black_list_key, ((CheckBlackListReq)object).black_list_key)) || (!equals(this.black_list_item_id, ((CheckBlackListReq)object).black_list_item_id))) {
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
      // Example: type 1 with a null key and item id gives 1, then 1*37+0 = 37, then 37*37+0 =
      // 1369, which is stored for later calls.
      hash = this.type != null ? this.type.hashCode() : 0;
      hash = hash * 37 + (this.black_list_key != null ? this.black_list_key.hashCode() : 0);
      hash = hash * 37 + (this.black_list_item_id != null ? this.black_list_item_id.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<CheckBlackListReq>
  {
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
     * Copy constructor for editing an existing request; a null argument yields an empty builder.
     */
    public Builder(CheckBlackListReq req)
    {
      super(req);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (req == null) {
        return;
      }
      this.type = req.type;
      this.black_list_key = req.black_list_key;
      this.black_list_item_id = req.black_list_item_id;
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
    
    public CheckBlackListReq build()
    {
      // A builder with any of the three fields null is rejected here.
      checkRequiredFields();
      return new CheckBlackListReq(this);
    }
  }
}
