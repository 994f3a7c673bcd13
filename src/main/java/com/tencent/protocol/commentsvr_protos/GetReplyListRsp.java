/*
 * An immutable protobuf response message (Wire library) with ten fields: strings, several UINT32
 * values and a repeated ReplyItem list at tag 8. Only result is REQUIRED. The nested Builder
 * gathers values, and build() checks that result is set. The private constructor then routes the
 * values through the public one, which wraps reply_list with immutableCopyOf, before registering
 * the builder with the Message base. equals and hashCode cover every field, and the list is
 * compared and hashed by its elements under the List contract.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetReplyListRsp
  extends Message
{
  /**
   * Defaults are empty strings, boxed zero for the integer fields and an empty list for
   * reply_list. Neither constructor applies them, so unset fields stay null on the instance.
   */
  public static final String DEFAULT_COMMENT_ID = "";
  public static final String DEFAULT_ERROR_MSG = "";
  public static final String DEFAULT_TOPIC_ID = "";
  public static final Integer DEFAULT_COMMENT_FAVOUR_NUM;
  public static final Integer DEFAULT_COMMENT_FAVOURED;
  public static final Integer DEFAULT_COMMENT_REPLY_NUM;
  public static final Integer DEFAULT_END_SEC;
  public static final Integer DEFAULT_END_USEC;
  public static final Integer DEFAULT_RESULT;
  public static final List<ReplyItem> DEFAULT_REPLY_LIST;
  /**
   * result is the only REQUIRED field, so a builder with just result set will build. This UINT32
   * is held in a signed Integer, and values above 2147483647 read as negative.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String error_msg;
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String topic_id;
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String comment_id;
  /**
   * The three UINT32 fields at tags 5 to 7 are optional, so build() accepts null for each of them.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer comment_favour_num;
  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer comment_reply_num;
  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer comment_favoured;
  /**
   * The constructor stores the output of immutableCopyOf for this list, not the argument itself.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=8)
  public final List<ReplyItem> reply_list;
  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer end_sec;
  @ProtoField(tag=10, type=Message.Datatype.UINT32)
  public final Integer end_usec;
  
  /**
   * Integer.valueOf(0) returns the JVM's cached boxed zero, so all the zero defaults are the same
   * object.
   */
  static
  {
    DEFAULT_RESULT = Integer.valueOf(0);
    DEFAULT_COMMENT_FAVOUR_NUM = Integer.valueOf(0);
    DEFAULT_COMMENT_REPLY_NUM = Integer.valueOf(0);
    DEFAULT_COMMENT_FAVOURED = Integer.valueOf(0);
    DEFAULT_REPLY_LIST = Collections.emptyList();
    DEFAULT_END_SEC = Integer.valueOf(0);
    DEFAULT_END_USEC = Integer.valueOf(0);
  }
  
  /**
   * This constructor performs no required-field check. Calling it directly can give a message
   * whose result is null, which Builder.build() would refuse.
   */
  public GetReplyListRsp(Integer result, String error_msg, String topic_id, String comment_id, Integer comment_favour_num, Integer comment_reply_num, Integer comment_favoured, List<ReplyItem> reply_list, Integer end_sec, Integer end_usec)
  {
    this.result = result;
    this.error_msg = error_msg;
    this.topic_id = topic_id;
    this.comment_id = comment_id;
    this.comment_favour_num = comment_favour_num;
    this.comment_reply_num = comment_reply_num;
    this.comment_favoured = comment_favoured;
    this.reply_list = immutableCopyOf(reply_list);
    this.end_sec = end_sec;
    this.end_usec = end_usec;
  }
  
  /**
   * Only Builder.build() calls this constructor. The fields are assigned through the public
   * constructor first, and the builder is then handed to setBuilder.
   */
  private GetReplyListRsp(Builder builder)
  {
    this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id, builder.comment_favour_num, builder.comment_reply_num, builder.comment_favoured, builder.reply_list, builder.end_sec, builder.end_usec);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GetReplyListRsp)) {
      return false;
    }
    GetReplyListRsp rsp = (GetReplyListRsp)other;
    // The two-argument equals calls resolve to the inherited helper, not to this method.
    // Comparison follows declaration order and stops at the first field that differs.
    return equals(this.result, rsp.result)
        && equals(this.error_msg, rsp.error_msg)
        && equals(this.topic_id, rsp.topic_id)
        && equals(this.comment_id, rsp.comment_id)
        && equals(this.comment_favour_num, rsp.comment_favour_num)
        && equals(this.comment_reply_num, rsp.comment_reply_num)
        && equals(this.comment_favoured, rsp.comment_favoured)
        && equals(this.reply_list, rsp.reply_list)
        && equals(this.end_sec, rsp.end_sec)
        && equals(this.end_usec, rsp.end_usec);
  }
  
  public int hashCode()
  {
    // Cached in the inherited field; 0 means not computed yet. A null list counts as 1, other nulls as 0.
    int hash = this.hashCode;
    // An empty list hashes to 1 under the List contract, just as the null case does. For example,
    // with result 0, the other scalars null and reply_list empty, the running value stays 0 for
    // seven fields, becomes 1 at the list, then 37 and finally 1369. A total of exactly 0 is never
    // cached.
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      hash = hash * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      hash = hash * 37 + (this.comment_id != null ? this.comment_id.hashCode() : 0);
      hash = hash * 37 + (this.comment_favour_num != null ? this.comment_favour_num.hashCode() : 0);
      hash = hash * 37 + (this.comment_reply_num != null ? this.comment_reply_num.hashCode() : 0);
      hash = hash * 37 + (this.comment_favoured != null ? this.comment_favoured.hashCode() : 0);
      hash = hash * 37 + (this.reply_list != null ? this.reply_list.hashCode() : 1);
      hash = hash * 37 + (this.end_sec != null ? this.end_sec.hashCode() : 0);
      hash = hash * 37 + (this.end_usec != null ? this.end_usec.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  /**
   * The Builder is a mutable holder that can be filled in any order through its public fields or
   * chained setters. Only build() validates it.
   */
  public static final class Builder
    extends Message.Builder<GetReplyListRsp>
  {
    public String comment_id;
    public Integer comment_favoured;
    public Integer comment_favour_num;
    public Integer comment_reply_num;
    public String error_msg;
    public Integer end_sec;
    public Integer end_usec;
    public Integer result;
    public List<ReplyItem> reply_list;
    public String topic_id;
    
    public Builder() {}
    
    /**
     * This constructor seeds a builder from a message; a null message leaves every field null.
     * reply_list goes through copyOf, while the other nine fields are immutable Strings and
     * Integers assigned as they are.
     */
    public Builder(GetReplyListRsp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.result = message.result;
      this.error_msg = message.error_msg;
      this.topic_id = message.topic_id;
      this.comment_id = message.comment_id;
      this.comment_favour_num = message.comment_favour_num;
      this.comment_reply_num = message.comment_reply_num;
      this.comment_favoured = message.comment_favoured;
      this.reply_list = GetReplyListRsp.copyOf(message.reply_list);
      this.end_sec = message.end_sec;
      this.end_usec = message.end_usec;
    }
    
    public GetReplyListRsp build()
    {
      // This check runs before construction, so a builder whose result is null never yields a
      // message.
      checkRequiredFields();
      return new GetReplyListRsp(this);
    }
    
    public Builder comment_favour_num(Integer comment_favour_num)
    {
      this.comment_favour_num = comment_favour_num;
      return this;
    }
    
    public Builder comment_favoured(Integer comment_favoured)
    {
      this.comment_favoured = comment_favoured;
      return this;
    }
    
    public Builder comment_id(String comment_id)
    {
      this.comment_id = comment_id;
      return this;
    }
    
    public Builder comment_reply_num(Integer comment_reply_num)
    {
      this.comment_reply_num = comment_reply_num;
      return this;
    }
    
    public Builder end_sec(Integer end_sec)
    {
      this.end_sec = end_sec;
      return this;
    }
    
    public Builder end_usec(Integer end_usec)
    {
      this.end_usec = end_usec;
      return this;
    }
    
    public Builder error_msg(String error_msg)
    {
      this.error_msg = error_msg;
      return this;
    }
    
    /**
     * Unlike the scalar setters, this one passes its list through checkForNulls before storing it.
     */
    public Builder reply_list(List<ReplyItem> reply_list)
    {
      this.reply_list = checkForNulls(reply_list);
      return this;
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public Builder topic_id(String topic_id)
    {
      this.topic_id = topic_id;
      return this;
    }
  }
}
