/*
 * Wire request message with a uuid plus uint32 fields area_id, an optional pic_type, offset and
 * count. A Builder collects the values, build checks that uuid, area_id, offset and count are all
 * set, and the private constructor copies them in tag order and keeps the builder's unknown
 * fields. equals compares the five fields with null-safe checks, and hashCode folds them together
 * with a factor of 37, caching the result.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetPicListReq
  extends Message
{
  public static final Integer DEFAULT_AREA_ID;
  public static final Integer DEFAULT_COUNT;
  public static final Integer DEFAULT_OFFSET;
  public static final Integer DEFAULT_PIC_TYPE;
  /**
   * Defaults are empty bytes or 0; the constructors do not apply them, so unset fields stay null.
   */
  public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
  /**
   * uint32 values are held in a signed Integer, so a wire value above 2147483647, e.g. 4294967295,
   * reads here as -1.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer area_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.UINT32)
  public final Integer count;
  @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.UINT32)
  public final Integer offset;
  /**
   * The only field here without REQUIRED, so build succeeds while pic_type is null.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer pic_type;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString uuid;
  
  static
  {
    DEFAULT_AREA_ID = Integer.valueOf(0);
    DEFAULT_PIC_TYPE = Integer.valueOf(0);
    DEFAULT_OFFSET = Integer.valueOf(0);
    DEFAULT_COUNT = Integer.valueOf(0);
  }
  
  /**
   * Parameter order matches tags 1 to 5 rather than the field declaration order.
   */
  public GetPicListReq(ByteString uuid, Integer area_id, Integer pic_type, Integer offset, Integer count)
  {
    this.uuid = uuid;
    this.area_id = area_id;
    this.pic_type = pic_type;
    this.offset = offset;
    this.count = count;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private GetPicListReq(Builder builder)
  {
    this(builder.uuid, builder.area_id, builder.pic_type, builder.offset, builder.count);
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
      if (!(other instanceof GetPicListReq)) {
        bool = false;
      } else {
        GetPicListReq req = (GetPicListReq)other;
        if ((!equals(uuid, req.uuid)) || (!equals(area_id, req.area_id)) || (!equals(pic_type, req.pic_type)) || (!equals(offset, req.offset)) || (!equals(count, req.count))) {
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
      // With only offset 2 and count 10 set: ((0*37+0)*37+0)*37 = 0, then (0+2)*37 = 74, then
      // 74+10 = 84.
      i = (uuid != null ? uuid.hashCode() : 0) * 37;
      i = (i + (area_id != null ? area_id.hashCode() : 0)) * 37;
      i = (i + (pic_type != null ? pic_type.hashCode() : 0)) * 37;
      i = (i + (offset != null ? offset.hashCode() : 0)) * 37;
      i += (count != null ? count.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<GetPicListReq>
  {
    public Integer area_id;
    public Integer count;
    public Integer offset;
    public Integer pic_type;
    public ByteString uuid;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(GetPicListReq message)
    {
      // super takes over the source message's unknown fields before the known ones are copied
      // below.
      super(message);
      if (message != null)
      {
        uuid = message.uuid;
        area_id = message.area_id;
        pic_type = message.pic_type;
        offset = message.offset;
        count = message.count;
      }
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder area_id(Integer area_id)
    {
      this.area_id = area_id;
      return this;
    }
    
    public Builder count(Integer count)
    {
      this.count = count;
      return this;
    }
    
    public Builder offset(Integer offset)
    {
      this.offset = offset;
      return this;
    }
    
    public Builder pic_type(Integer pic_type)
    {
      this.pic_type = pic_type;
      return this;
    }
    
    public Builder uuid(ByteString uuid)
    {
      this.uuid = uuid;
      return this;
    }
    
    public GetPicListReq build()
    {
      // Throws if uuid, area_id, offset or count is null; pic_type is not checked.
      checkRequiredFields();
      return new GetPicListReq(this);
    }
  }
}
