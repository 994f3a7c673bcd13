/*
 * Wire request message with final fields uuid, pic_name and pic_type as byte strings plus a uint32
 * area_id, all four marked required. Callers fill a Builder, whose build checks that every
 * required field is set before the private constructor copies them in and keeps the builder's
 * unknown fields. equals and hashCode look at the same four fields, and the hash is cached in the
 * inherited hashCode field after first use.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AddPicReq
  extends Message
{
  public static final ByteString DEFAULT_UUID;
  public static final ByteString DEFAULT_PIC_NAME;
  public static final ByteString DEFAULT_PIC_TYPE;
  /**
   * Default for area_id; the constructors do not substitute it, so an unset area_id stays null in
   * the message.
   */
  public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
  @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.UINT32)
  public final Integer area_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString pic_name;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString pic_type;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString uuid;
  
  static
  {
    DEFAULT_UUID = ByteString.EMPTY;
    DEFAULT_PIC_NAME = ByteString.EMPTY;
    DEFAULT_PIC_TYPE = ByteString.EMPTY;
  }
  
  /**
   * Arguments follow tag order 1 to 4, not the field declaration order; this constructor does no
   * required-field check, so nulls pass straight through.
   */
  public AddPicReq(ByteString uuid, ByteString pic_name, ByteString pic_type, Integer area_id)
  {
    this.uuid = uuid;
    this.pic_name = pic_name;
    this.pic_type = pic_type;
    this.area_id = area_id;
    // Boolean.FALSE unboxes to false, so this print never runs; only the reference to Hack.class
    // remains.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private AddPicReq(Builder builder)
  {
    this(builder.uuid, builder.pic_name, builder.pic_type, builder.area_id);
    // Keeps the unknown fields gathered by the builder on the built message.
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
      if (!(other instanceof AddPicReq)) {
        bool = false;
      } else {
        AddPicReq req = (AddPicReq)other;
        // Message's static equals helper is null-safe, so two fields that are both null count as
        // equal; the cached hash and unknown fields are not compared.
        if ((!equals(uuid, req.uuid)) || (!equals(pic_name, req.pic_name)) || (!equals(pic_type, req.pic_type)) || (!equals(area_id, req.area_id))) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  public int hashCode()
  {
    int i = hashCode;
    // A stored 0 means not yet computed; if the fields really hash to 0, e.g. all null, the sum is
    // redone on every call.
    if (i == 0)
    {
      // Each step multiplies by 37 before adding the next field; with uuid, pic_name and pic_type
      // null and area_id 5, the hash is ((0*37+0)*37+0)*37+5 = 5.
      i = (uuid != null ? uuid.hashCode() : 0) * 37;
      i = (i + (pic_name != null ? pic_name.hashCode() : 0)) * 37;
      i = (i + (pic_type != null ? pic_type.hashCode() : 0)) * 37;
      i += (area_id != null ? area_id.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<AddPicReq>
  {
    public Integer area_id;
    public ByteString pic_name;
    public ByteString pic_type;
    public ByteString uuid;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(AddPicReq message)
    {
      super(message);
      // A null message leaves every field null, the same as the no-argument constructor.
      if (message != null)
      {
        uuid = message.uuid;
        pic_name = message.pic_name;
        pic_type = message.pic_type;
        area_id = message.area_id;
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
    
    public Builder pic_name(ByteString pic_name)
    {
      this.pic_name = pic_name;
      return this;
    }
    
    public Builder pic_type(ByteString pic_type)
    {
      this.pic_type = pic_type;
      return this;
    }
    
    public Builder uuid(ByteString uuid)
    {
      this.uuid = uuid;
      return this;
    }
    
    public AddPicReq build()
    {
      // Throws if any required field is still null, so all four setters must be called before
      // build.
      checkRequiredFields();
      return new AddPicReq(this);
    }
  }
}
