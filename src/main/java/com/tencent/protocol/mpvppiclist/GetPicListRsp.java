/*
 * Wire response message with a required uint32 result, an optional err_msg, a repeated list of
 * PicItem messages and an optional uint32 total. The Builder takes the list through checkForNulls,
 * build checks only result, and the constructor stores the list via immutableCopyOf, giving an
 * empty list when none was set. Equality compares the four fields, and the hash is computed once
 * and cached.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetPicListRsp
  extends Message
{
  public static final ByteString DEFAULT_ERR_MSG;
  public static final List<PicItem> DEFAULT_PIC_ITEM_LIST;
  public static final Integer DEFAULT_RESULT;
  public static final Integer DEFAULT_TOTAL;
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString err_msg;
  /**
   * No datatype is given, so Wire treats the elements as nested PicItem messages.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=3)
  public final List<PicItem> pic_item_list;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  /**
   * Optional uint32, so it may be null even in a built message.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer total;
  
  static
  {
    DEFAULT_RESULT = Integer.valueOf(0);
    DEFAULT_ERR_MSG = ByteString.EMPTY;
    DEFAULT_PIC_ITEM_LIST = Collections.emptyList();
    DEFAULT_TOTAL = Integer.valueOf(0);
  }
  
  public GetPicListRsp(Integer result, ByteString err_msg, List<PicItem> list, Integer total)
  {
    this.result = result;
    this.err_msg = err_msg;
    // A null list from the builder ends up as an empty list here.
    pic_item_list = immutableCopyOf(list);
    this.total = total;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private GetPicListRsp(Builder builder)
  {
    this(builder.result, builder.err_msg, builder.pic_item_list, builder.total);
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
      if (!(other instanceof GetPicListRsp)) {
        bool = false;
      } else {
        GetPicListRsp rsp = (GetPicListRsp)other;
        if ((!equals(result, rsp.result)) || (!equals(err_msg, rsp.err_msg)) || (!equals(pic_item_list, rsp.pic_item_list)) || (!equals(total, rsp.total))) {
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
      i = (result != null ? result.hashCode() : 0) * 37;
      i = (i + (err_msg != null ? err_msg.hashCode() : 0)) * 37;
      // A null list contributes 1, the same as an empty list's hash; e.g. result 0, err_msg null,
      // no items and total 3 give ((0*37+0)*37+1)*37+3 = 40.
      i = (i + (pic_item_list != null ? pic_item_list.hashCode() : 1)) * 37;
      i += (total != null ? total.hashCode() : 0);
      hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<GetPicListRsp>
  {
    public ByteString err_msg;
    public List<PicItem> pic_item_list;
    public Integer result;
    public Integer total;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    public Builder(GetPicListRsp message)
    {
      super(message);
      if (message != null)
      {
        result = message.result;
        err_msg = message.err_msg;
        // Copied with copyOf so the builder does not hand back the message's own list.
        pic_item_list = GetPicListRsp.copyOf(message.pic_item_list);
        total = message.total;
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
    
    public Builder pic_item_list(List<PicItem> list)
    {
      // A list containing a null PicItem is rejected here rather than at build.
      pic_item_list = checkForNulls(list);
      return this;
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public Builder total(Integer total)
    {
      this.total = total;
      return this;
    }
    
    public GetPicListRsp build()
    {
      // Only result is required; total, err_msg and the list may be absent.
      checkRequiredFields();
      return new GetPicListRsp(this);
    }
  }
}
