/*
 * Wire request message with a required uuid, a repeated pic_url_list of byte strings and a
 * required uint32 area_id. The Builder holds a list that is checked for null elements when set,
 * and the constructor stores it through immutableCopyOf, so the message keeps its own unmodifiable
 * list. equals and the cached hashCode cover all three fields, with the lists compared element by
 * element through List.equals.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class DelPicReq
  extends Message
{
  public static final Integer DEFAULT_AREA_ID;
  public static final ByteString DEFAULT_UUID;
  /**
   * Repeated fields default to an empty list rather than null.
   */
  public static final List<ByteString> DEFAULT_PIC_URL_LIST = Collections.emptyList();
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT32)
  public final Integer area_id;
  @ProtoField(label=Message.Label.REPEATED, tag=2, type=Message.Datatype.BYTES)
  public final List<ByteString> pic_url_list;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString uuid;
  
  static
  {
    DEFAULT_UUID = ByteString.EMPTY;
    DEFAULT_AREA_ID = Integer.valueOf(0);
  }
  
  /**
   * Parameters follow tag order: uuid 1, list 2, area_id 3.
   */
  public DelPicReq(ByteString uuid, List<ByteString> list, Integer area_id)
  {
    this.uuid = uuid;
    // immutableCopyOf yields an empty list for a null argument, so a list never set on the builder
    // arrives here as empty.
    pic_url_list = immutableCopyOf(list);
    this.area_id = area_id;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private DelPicReq(Builder builder)
  {
    this(builder.uuid, builder.pic_url_list, builder.area_id);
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
      if (!(other instanceof DelPicReq)) {
        bool = false;
      } else {
        DelPicReq req = (DelPicReq)other;
        if ((!equals(uuid, req.uuid)) || (!equals(pic_url_list, req.pic_url_list)) || (!equals(area_id, req.area_id))) {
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
      i = (uuid != null ? uuid.hashCode() : 0) * 37;
      // A null list adds 1, which is also the hash of an empty list, so null and empty hash alike;
      // with all fields null the hash is (0*37+1)*37+0 = 37.
      i = (i + (pic_url_list != null ? pic_url_list.hashCode() : 1)) * 37;
      i += (area_id != null ? area_id.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<DelPicReq>
  {
    public Integer area_id;
    public List<ByteString> pic_url_list;
    public ByteString uuid;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(DelPicReq message)
    {
      super(message);
      if (message != null)
      {
        uuid = message.uuid;
        // Passed through copyOf so the builder works on its own list instead of the message's.
        pic_url_list = DelPicReq.copyOf(message.pic_url_list);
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
    
    public Builder pic_url_list(List<ByteString> list)
    {
      // checkForNulls rejects a list holding a null element, so the error surfaces here rather
      // than at build.
      pic_url_list = checkForNulls(list);
      return this;
    }
    
    public Builder uuid(ByteString uuid)
    {
      this.uuid = uuid;
      return this;
    }
    
    public DelPicReq build()
    {
      // Only uuid and area_id carry the REQUIRED label; a list that was never set still builds and
      // becomes empty.
      checkRequiredFields();
      return new DelPicReq(this);
    }
  }
}
