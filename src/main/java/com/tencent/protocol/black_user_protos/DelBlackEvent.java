/*
 * Wire protobuf message describing the removal of one blacklist entry, keyed by three required
 * fields: a uint32 type, a byte-string blacklist key and a byte-string item id. Its fields,
 * constructors, equality, hashing and Builder mirror CheckBlackListReq field for field, with the
 * same tags 1 to 3. Builder setters chain, build() insists on all three fields, and the hash is
 * computed once and cached.
 */
package com.tencent.protocol.black_user_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DelBlackEvent
  extends Message
{
  /**
   * These defaults are exposed for callers but are not applied by either constructor, so unset
   * fields remain null.
   */
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_BLACK_LIST_KEY = ByteString.EMPTY;
  public static final ByteString DEFAULT_BLACK_LIST_ITEM_ID = ByteString.EMPTY;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer type;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString black_list_key;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString black_list_item_id;
  
  public DelBlackEvent(Integer type, ByteString black_list_key, ByteString black_list_item_id)
  {
    this.type = type;
    this.black_list_key = black_list_key;
    this.black_list_item_id = black_list_item_id;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private DelBlackEvent(Builder builder)
  {
    // setBuilder runs after the public constructor has assigned the three fields, so the message
    // also receives the builder's remaining state.
    this(builder.type, builder.black_list_key, builder.black_list_item_id);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public boolean equals(Object object)
  {
    if (object != this)
    {
      if (!(object instanceof DelBlackEvent)) {
        return false;
      }
      object = (DelBlackEvent)object;
      if ((!equals(this.type, ((DelBlackEvent)object).type)) || (!equals(this.black_list_key, ((DelBlackEvent)object).black_list_key)) || (!equals(this.black_list_item_id, ((DelBlackEvent)object).black_list_item_id))) {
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
      // Order matters here: type, then key, then item id, with each step multiplying by 37.
      // Example: type 2 with both ByteStrings null gives 2, then 74, then 2738.
      hash = this.type != null ? this.type.hashCode() : 0;
      hash = hash * 37 + (this.black_list_key != null ? this.black_list_key.hashCode() : 0);
      hash = hash * 37 + (this.black_list_item_id != null ? this.black_list_item_id.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<DelBlackEvent>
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
     * A null event yields an empty builder; otherwise all three fields are assigned from it
     * directly.
     */
    public Builder(DelBlackEvent event)
    {
      super(event);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (event == null) {
        return;
      }
      this.type = event.type;
      this.black_list_key = event.black_list_key;
      this.black_list_item_id = event.black_list_item_id;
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
    
    public DelBlackEvent build()
    {
      // This fails when any of the three required fields is unset.
      checkRequiredFields();
      return new DelBlackEvent(this);
    }
  }
}
