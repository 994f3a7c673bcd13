/*
 * Holds one immutable protobuf message with five fields: a business type, title bytes, content
 * bytes, a sequence number and a broadcast id. Wire encodes them using the tags in the ProtoField
 * annotations. Instances come from the public constructor or from Builder, whose build checks the
 * required fields and then hands itself to the private constructor. equals and hashCode both cover
 * all five fields, and hashCode caches its result in the base class.
 */
package com.tencent.protocol.expressmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExpressMsg
  extends Message
{
  /**
   * Each default is zero or an empty ByteString, assigned in the static block below.
   */
  public static final Integer DEFAULT_BROADCAST_ID;
  public static final Integer DEFAULT_BUSINESS_TYPE;
  public static final ByteString DEFAULT_CONTENT;
  public static final Integer DEFAULT_MSG_SEQ;
  public static final ByteString DEFAULT_TITLE;
  /**
   * Tag numbers follow the wire order (business_type 1, title 2, content 3, msg_seq 4,
   * broadcast_id 5), not declaration order. Only business_type, content and msg_seq are REQUIRED.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer broadcast_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer business_type;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString content;
  @ProtoField(label=Message.Label.REQUIRED, tag=4, type=Message.Datatype.UINT32)
  public final Integer msg_seq;
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString title;
  
  static
  {
    DEFAULT_BUSINESS_TYPE = Integer.valueOf(0);
    DEFAULT_TITLE = ByteString.EMPTY;
    DEFAULT_CONTENT = ByteString.EMPTY;
    DEFAULT_MSG_SEQ = Integer.valueOf(0);
    DEFAULT_BROADCAST_ID = Integer.valueOf(0);
  }
  
  public ExpressMsg(Integer business_type, ByteString title, ByteString content, Integer msg_seq, Integer broadcast_id)
  {
    this.business_type = business_type;
    this.title = title;
    this.content = content;
    this.msg_seq = msg_seq;
    this.broadcast_id = broadcast_id;
    // Never runs; only references the Nuwa Hack class.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Copies the builder's five fields through the public constructor, then calls setBuilder so the
   * Message base class can take over what the builder holds beyond them.
   */
  private ExpressMsg(Builder builder)
  {
    this(builder.business_type, builder.title, builder.content, builder.msg_seq, builder.broadcast_id);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Returns true for the same instance and false for anything that is not an ExpressMsg. Otherwise
   * it compares the fields in order with Message's equals helper, where two nulls match, and stops
   * at the first mismatch.
   */
  public boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      boolean sameType = other instanceof ExpressMsg;
      result = false;
      if (sameType)
      {
        ExpressMsg msg = (ExpressMsg)other;
        boolean sameBusinessType = equals(this.business_type, msg.business_type);
        result = false;
        if (sameBusinessType)
        {
          boolean sameTitle = equals(this.title, msg.title);
          result = false;
          if (sameTitle)
          {
            boolean sameContent = equals(this.content, msg.content);
            result = false;
            if (sameContent)
            {
              boolean sameMsgSeq = equals(this.msg_seq, msg.msg_seq);
              result = false;
              if (sameMsgSeq)
              {
                boolean sameBroadcastId = equals(this.broadcast_id, msg.broadcast_id);
                result = false;
                if (sameBroadcastId) {
                  result = true;
                }
              }
            }
          }
        }
      }
    }
    return result;
  }
  
  /**
   * Each field's hash, with null counting as 0, is added and the running sum is multiplied by 37.
   * For example, business_type 1 with all other fields null gives 37, 1369, 50653 and then
   * 1874161. A stored 0 means not yet computed, so a message whose hash really is 0 recomputes it
   * on every call.
   */
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      int businessTypeHash = (this.business_type != null ? this.business_type.hashCode() : 0) * 37;
      int titleHash = ((this.title != null ? this.title.hashCode() : 0) + businessTypeHash) * 37;
      int contentHash = ((this.content != null ? this.content.hashCode() : 0) + titleHash) * 37;
      result = ((this.msg_seq != null ? this.msg_seq.hashCode() : 0) + contentHash) * 37
          + (this.broadcast_id != null ? this.broadcast_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  /**
   * Mutable staging object with public fields. Each setter returns this so calls can be chained
   * before build.
   */
  public static final class Builder
    extends Message.Builder<ExpressMsg>
  {
    public Integer broadcast_id;
    public Integer business_type;
    public ByteString content;
    public Integer msg_seq;
    public ByteString title;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * A null msg leaves every field null. Otherwise the builder starts with the message's five
     * field values.
     */
    public Builder(ExpressMsg msg)
    {
      super(msg);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      if (msg == null) {
        return;
      }
      this.business_type = msg.business_type;
      this.title = msg.title;
      this.content = msg.content;
      this.msg_seq = msg.msg_seq;
      this.broadcast_id = msg.broadcast_id;
    }
    
    public ExpressMsg build()
    {
      // Checks that business_type, content and msg_seq are set before any ExpressMsg is created,
      // so a builder missing one of them cannot produce a message.
      checkRequiredFields();
      return new ExpressMsg(this);
    }
    
    public Builder broadcast_id(Integer broadcast_id)
    {
      this.broadcast_id = broadcast_id;
      return this;
    }
    
    public Builder business_type(Integer business_type)
    {
      this.business_type = business_type;
      return this;
    }
    
    public Builder content(ByteString content)
    {
      this.content = content;
      return this;
    }
    
    public Builder msg_seq(Integer msg_seq)
    {
      this.msg_seq = msg_seq;
      return this;
    }
    
    public Builder title(ByteString title)
    {
      this.title = title;
      return this;
    }
  }
}
