/*
 * An immutable protobuf message (Wire library) that holds a result code, optional error text, a
 * topic id, two repeated CommentItem lists and three UINT32 counters. Callers fill the nested
 * Builder with chained setters and then call build(). build() checks the REQUIRED fields (result
 * and topic_id) and passes the builder to the private constructor, which delegates to the public
 * one and then registers the builder with the Message base. equals and hashCode both cover all
 * eight fields, so messages with equal values compare equal and hash alike.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCommentListTimeRsp
  extends Message
{
  /**
   * Defaults for unset fields are empty strings, boxed zero for the UINT32 fields and empty lists
   * for the repeated ones. Neither constructor applies them, so an unset field stays null on the
   * instance.
   */
  public static final String DEFAULT_ERROR_MSG = "";
  public static final String DEFAULT_TOPIC_ID = "";
  public static final Integer DEFAULT_RESULT;
  public static final List<CommentItem> DEFAULT_TIME_COMMENT_LIST;
  public static final Integer DEFAULT_END_SEC;
  public static final Integer DEFAULT_END_USEC;
  public static final Integer DEFAULT_TOTAL_NUM;
  public static final List<CommentItem> DEFAULT_PARENT_COMMENT_LIST;
  /**
   * This UINT32 is held in a signed Integer, so a value above 2147483647 shows up negative here.
   * The field is REQUIRED, so build() will not produce a message while it is null.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String error_msg;
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
  public final String topic_id;
  /**
   * Both repeated fields store the result of immutableCopyOf rather than the caller's list;
   * parent_comment_list at tag 8 is the other one.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=4)
  public final List<CommentItem> time_comment_list;
  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer end_sec;
  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer end_usec;
  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer total_num;
  @ProtoField(label=Message.Label.REPEATED, tag=8)
  public final List<CommentItem> parent_comment_list;
  
  static
  {
    // Defaults are set in this block rather than inline. Integer.valueOf(0) returns the JVM's
    // cached boxed zero, so every zero default is the same object.
    DEFAULT_RESULT = Integer.valueOf(0);
    DEFAULT_TIME_COMMENT_LIST = Collections.emptyList();
    DEFAULT_END_SEC = Integer.valueOf(0);
    DEFAULT_END_USEC = Integer.valueOf(0);
    DEFAULT_TOTAL_NUM = Integer.valueOf(0);
    DEFAULT_PARENT_COMMENT_LIST = Collections.emptyList();
  }
  
  public GetCommentListTimeRsp(Integer result, String error_msg, String topic_id, List<CommentItem> time_comment_list, Integer end_sec, Integer end_usec, Integer total_num, List<CommentItem> parent_comment_list)
  {
    this.result = result;
    this.error_msg = error_msg;
    this.topic_id = topic_id;
    this.time_comment_list = immutableCopyOf(time_comment_list);
    this.end_sec = end_sec;
    this.end_usec = end_usec;
    this.total_num = total_num;
    this.parent_comment_list = immutableCopyOf(parent_comment_list);
  }
  
  /**
   * Only Builder.build() reaches this constructor. The fields are assigned through the public
   * constructor first, and setBuilder runs afterwards.
   */
  private GetCommentListTimeRsp(Builder builder)
  {
    this(builder.result, builder.error_msg, builder.topic_id, builder.time_comment_list, builder.end_sec, builder.end_usec, builder.total_num, builder.parent_comment_list);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GetCommentListTimeRsp)) {
      return false;
    }
    GetCommentListTimeRsp rsp = (GetCommentListTimeRsp)other;
    // The two-argument equals calls resolve to the inherited helper, not back to this method.
    // Fields are compared in declaration order, and the chain stops at the first mismatch.
    return equals(this.result, rsp.result)
        && equals(this.error_msg, rsp.error_msg)
        && equals(this.topic_id, rsp.topic_id)
        && equals(this.time_comment_list, rsp.time_comment_list)
        && equals(this.end_sec, rsp.end_sec)
        && equals(this.end_usec, rsp.end_usec)
        && equals(this.total_num, rsp.total_num)
        && equals(this.parent_comment_list, rsp.parent_comment_list);
  }
  
  public int hashCode()
  {
    // Cached in the inherited field; 0 means not computed yet. Null lists count as 1, other nulls as 0.
    int hash = this.hashCode;
    // A message whose fields hash to exactly 0 is never cached and is recomputed on each call. An
    // empty list also hashes to 1 under the List contract. For example, with result 0, the other
    // scalars null and both lists empty, the steps run 0, 0, 0, 1, 37, 1369, 50653 and end at
    // 50653*37+1 = 1874162.
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      hash = hash * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      hash = hash * 37 + (this.time_comment_list != null ? this.time_comment_list.hashCode() : 1);
      hash = hash * 37 + (this.end_sec != null ? this.end_sec.hashCode() : 0);
      hash = hash * 37 + (this.end_usec != null ? this.end_usec.hashCode() : 0);
      hash = hash * 37 + (this.total_num != null ? this.total_num.hashCode() : 0);
      hash = hash * 37 + (this.parent_comment_list != null ? this.parent_comment_list.hashCode() : 1);
      this.hashCode = hash;
    }
    return hash;
  }
  
  /**
   * The Builder is a mutable holder whose fields can be assigned directly or through the setters.
   * Nothing is validated until build().
   */
  public static final class Builder
    extends Message.Builder<GetCommentListTimeRsp>
  {
    public Integer end_sec;
    public Integer end_usec;
    public String error_msg;
    public List<CommentItem> parent_comment_list;
    public Integer result;
    public List<CommentItem> time_comment_list;
    public Integer total_num;
    public String topic_id;
    
    public Builder() {}
    
    /**
     * This constructor seeds a builder from an existing message; a null message leaves every field
     * null. The two lists go through copyOf, while Integers and Strings are assigned as they are.
     */
    public Builder(GetCommentListTimeRsp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.result = message.result;
      this.error_msg = message.error_msg;
      this.topic_id = message.topic_id;
      this.time_comment_list = GetCommentListTimeRsp.copyOf(message.time_comment_list);
      this.end_sec = message.end_sec;
      this.end_usec = message.end_usec;
      this.total_num = message.total_num;
      this.parent_comment_list = GetCommentListTimeRsp.copyOf(message.parent_comment_list);
    }
    
    public GetCommentListTimeRsp build()
    {
      // This check runs before construction, so a builder missing result or topic_id never yields
      // a message.
      checkRequiredFields();
      return new GetCommentListTimeRsp(this);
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
     * The list setters run their argument through checkForNulls before storing it. The scalar
     * setters store their argument directly, so passing null clears that field.
     */
    public Builder parent_comment_list(List<CommentItem> parent_comment_list)
    {
      this.parent_comment_list = checkForNulls(parent_comment_list);
      return this;
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public Builder time_comment_list(List<CommentItem> time_comment_list)
    {
      this.time_comment_list = checkForNulls(time_comment_list);
      return this;
    }
    
    public Builder total_num(Integer total_num)
    {
      this.total_num = total_num;
      return this;
    }
    
    public Builder topic_id(String topic_id)
    {
      this.topic_id = topic_id;
      return this;
    }
  }
}
