/*
 * An immutable protobuf request message (Wire library) with eleven scalar fields and no repeated
 * ones. Nine fields are REQUIRED: app_id, client_type, op_uuid, topic_id, comment_id,
 * comment_uuid, begin_sec, begin_usec and order_flag. Only op_device_id and num are optional. A
 * caller sets values on the nested Builder and calls build(), which checks the required set before
 * the private constructor copies the builder's values and registers the builder with the Message
 * base. equals and hashCode take all eleven fields into account in declaration order.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetReplyListReq
  extends Message
{
  /**
   * Defaults are empty strings for the string fields and boxed zero for the integer fields.
   * Neither constructor applies them, so an unset field stays null rather than taking these
   * values.
   */
  public static final String DEFAULT_COMMENT_ID = "";
  public static final String DEFAULT_COMMENT_UUID = "";
  public static final String DEFAULT_OP_DEVICE_ID = "";
  public static final String DEFAULT_OP_UUID = "";
  public static final String DEFAULT_TOPIC_ID = "";
  public static final Integer DEFAULT_APP_ID;
  public static final Integer DEFAULT_BEGIN_SEC;
  public static final Integer DEFAULT_BEGIN_USEC;
  public static final Integer DEFAULT_CLIENT_TYPE;
  public static final Integer DEFAULT_NUM;
  public static final Integer DEFAULT_ORDER_FLAG;
  /**
   * Each UINT32 field here sits in a signed Integer, so a value above 2147483647 reads back
   * negative. Any comparison or range check on these fields has to allow for that.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer app_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer client_type;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
  public final String op_uuid;
  /**
   * This is one of the two optional fields, alongside num at tag 11. build() accepts a builder
   * where either of them is null.
   */
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String op_device_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.STRING)
  public final String topic_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=6, type=Message.Datatype.STRING)
  public final String comment_id;
  @ProtoField(label=Message.Label.REQUIRED, tag=7, type=Message.Datatype.STRING)
  public final String comment_uuid;
  /**
   * begin_sec and begin_usec are separate REQUIRED fields, so a builder must set both, even to 0,
   * before build() succeeds.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=8, type=Message.Datatype.UINT32)
  public final Integer begin_sec;
  @ProtoField(label=Message.Label.REQUIRED, tag=9, type=Message.Datatype.UINT32)
  public final Integer begin_usec;
  @ProtoField(label=Message.Label.REQUIRED, tag=10, type=Message.Datatype.UINT32)
  public final Integer order_flag;
  @ProtoField(tag=11, type=Message.Datatype.UINT32)
  public final Integer num;
  
  /**
   * Integer.valueOf(0) returns the JVM's cached boxed zero, so all six integer defaults refer to
   * one object.
   */
  static
  {
    DEFAULT_APP_ID = Integer.valueOf(0);
    DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    DEFAULT_BEGIN_SEC = Integer.valueOf(0);
    DEFAULT_BEGIN_USEC = Integer.valueOf(0);
    DEFAULT_ORDER_FLAG = Integer.valueOf(0);
    DEFAULT_NUM = Integer.valueOf(0);
  }
  
  /**
   * This constructor assigns every argument as given, with no required-field check. Calling it
   * directly can therefore produce a message with required fields null, which Builder.build()
   * would refuse.
   */
  public GetReplyListReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid, Integer begin_sec, Integer begin_usec, Integer order_flag, Integer num)
  {
    this.app_id = app_id;
    this.client_type = client_type;
    this.op_uuid = op_uuid;
    this.op_device_id = op_device_id;
    this.topic_id = topic_id;
    this.comment_id = comment_id;
    this.comment_uuid = comment_uuid;
    this.begin_sec = begin_sec;
    this.begin_usec = begin_usec;
    this.order_flag = order_flag;
    this.num = num;
  }
  
  /**
   * This constructor is reached only from Builder.build(). The values pass through the public
   * constructor first, and the builder is handed to setBuilder after every field is set.
   */
  private GetReplyListReq(Builder builder)
  {
    this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.begin_sec, builder.begin_usec, builder.order_flag, builder.num);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GetReplyListReq)) {
      return false;
    }
    GetReplyListReq req = (GetReplyListReq)other;
    // Each two-argument equals call resolves to the inherited helper rather than recursing into
    // this method. The conjunction stops at the first field that differs.
    return equals(this.app_id, req.app_id)
        && equals(this.client_type, req.client_type)
        && equals(this.op_uuid, req.op_uuid)
        && equals(this.op_device_id, req.op_device_id)
        && equals(this.topic_id, req.topic_id)
        && equals(this.comment_id, req.comment_id)
        && equals(this.comment_uuid, req.comment_uuid)
        && equals(this.begin_sec, req.begin_sec)
        && equals(this.begin_usec, req.begin_usec)
        && equals(this.order_flag, req.order_flag)
        && equals(this.num, req.num);
  }
  
  public int hashCode()
  {
    // Cached in the inherited field; 0 means not computed yet.
    int hash = this.hashCode;
    // For example, with app_id 1 and client_type 2 the running value is 1*37+2 = 39 after two
    // fields. Each of the nine later fields multiplies by 37 again, so the int wraps silently and
    // the result may be negative. A total of exactly 0 is left uncached and is recomputed on every
    // call.
    if (hash == 0)
    {
      hash = this.app_id != null ? this.app_id.hashCode() : 0;
      hash = hash * 37 + (this.client_type != null ? this.client_type.hashCode() : 0);
      hash = hash * 37 + (this.op_uuid != null ? this.op_uuid.hashCode() : 0);
      hash = hash * 37 + (this.op_device_id != null ? this.op_device_id.hashCode() : 0);
      hash = hash * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      hash = hash * 37 + (this.comment_id != null ? this.comment_id.hashCode() : 0);
      hash = hash * 37 + (this.comment_uuid != null ? this.comment_uuid.hashCode() : 0);
      hash = hash * 37 + (this.begin_sec != null ? this.begin_sec.hashCode() : 0);
      hash = hash * 37 + (this.begin_usec != null ? this.begin_usec.hashCode() : 0);
      hash = hash * 37 + (this.order_flag != null ? this.order_flag.hashCode() : 0);
      hash = hash * 37 + (this.num != null ? this.num.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  /**
   * The Builder is a mutable holder whose public fields can be set directly or through the chained
   * setters. Nothing is checked until build().
   */
  public static final class Builder
    extends Message.Builder<GetReplyListReq>
  {
    public Integer app_id;
    public Integer begin_sec;
    public Integer begin_usec;
    public Integer client_type;
    public String comment_id;
    public String comment_uuid;
    public Integer num;
    public Integer order_flag;
    public String op_device_id;
    public String op_uuid;
    public String topic_id;
    
    public Builder() {}
    
    /**
     * This constructor seeds a builder from a message so that a changed request can be built from
     * it; a null message leaves every field null. All eleven fields are Strings or Integers, both
     * of which are immutable, so sharing them with the message is harmless.
     */
    public Builder(GetReplyListReq message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.app_id = message.app_id;
      this.client_type = message.client_type;
      this.op_uuid = message.op_uuid;
      this.op_device_id = message.op_device_id;
      this.topic_id = message.topic_id;
      this.comment_id = message.comment_id;
      this.comment_uuid = message.comment_uuid;
      this.begin_sec = message.begin_sec;
      this.begin_usec = message.begin_usec;
      this.order_flag = message.order_flag;
      this.num = message.num;
    }
    
    public GetReplyListReq build()
    {
      // This check must run before construction, so a builder missing any of the nine required
      // fields never yields a message.
      checkRequiredFields();
      return new GetReplyListReq(this);
    }
    
    /**
     * Each setter stores its argument unchecked and returns this for chaining. A required field
     * set to null here is only caught later by build().
     */
    public Builder app_id(Integer app_id)
    {
      this.app_id = app_id;
      return this;
    }
    
    public Builder begin_sec(Integer begin_sec)
    {
      this.begin_sec = begin_sec;
      return this;
    }
    
    public Builder begin_usec(Integer begin_usec)
    {
      this.begin_usec = begin_usec;
      return this;
    }
    
    public Builder client_type(Integer client_type)
    {
      this.client_type = client_type;
      return this;
    }
    
    public Builder comment_id(String comment_id)
    {
      this.comment_id = comment_id;
      return this;
    }
    
    public Builder comment_uuid(String comment_uuid)
    {
      this.comment_uuid = comment_uuid;
      return this;
    }
    
    public Builder num(Integer num)
    {
      this.num = num;
      return this;
    }
    
    public Builder order_flag(Integer order_flag)
    {
      this.order_flag = order_flag;
      return this;
    }
    
    public Builder op_device_id(String op_device_id)
    {
      this.op_device_id = op_device_id;
      return this;
    }
    
    public Builder op_uuid(String op_uuid)
    {
      this.op_uuid = op_uuid;
      return this;
    }
    
    public Builder topic_id(String topic_id)
    {
      this.topic_id = topic_id;
      return this;
    }
  }
}
