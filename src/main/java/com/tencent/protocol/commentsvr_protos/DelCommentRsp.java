/*
 * Defines the reply to a single comment delete as a Wire protobuf message: a required result code,
 * optional error text, and the required topic and comment ids. The nested Builder gathers the four
 * values, and build checks the required ones before the private constructor copies them in. Built
 * messages cannot change, and they compare and hash by value.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelCommentRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final String DEFAULT_ERROR_MSG = "";
  public static final String DEFAULT_TOPIC_ID = "";
  public static final String DEFAULT_COMMENT_ID = "";

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public  final Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public  final String error_msg;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public  final String topic_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.STRING)
    public  final String comment_id;

  /**
   * Arguments follow tag order 1 to 4. topicId and commentId are both Strings, so the compiler
   * will not catch them being swapped.
   */
  public DelCommentRsp(Integer result, String errorMsg, String topicId, String commentId)
  {
    this.result = result;
    this.error_msg = errorMsg;
    this.topic_id = topicId;
    this.comment_id = commentId;
  }

  private DelCommentRsp(Builder builder)
  {
    this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id);
    // Runs after the fields are set, because this(...) must come first. It passes the builder to
    // Message so that builder data beyond the four fields carries over.
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof DelCommentRsp)) {
      return false;
    }
    DelCommentRsp other = (DelCommentRsp)object;
    return (equals(this.result, other.result)) && (equals(this.error_msg, other.error_msg)) && (equals(this.topic_id, other.topic_id)) && (equals(this.comment_id, other.comment_id));
  }

  public int hashCode()
  {
    // Cached hash, where 0 means not yet computed. For example, result 1 with all three strings
    // null gives ((1*37+0)*37+0)*37+0 = 50653.
    int result = this.hashCode;
    if (result == 0) {
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      result = result * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      result = result * 37 + (this.comment_id != null ? this.comment_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DelCommentRsp>
  {
    public Integer result;
    public String error_msg;
    public String topic_id;
    public String comment_id;

    public Builder()
    {
    }

    /**
     * Starts an edited copy of an existing reply. A null message leaves every field null.
     */
    public Builder(DelCommentRsp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.result = message.result;
      this.error_msg = message.error_msg;
      this.topic_id = message.topic_id;
      this.comment_id = message.comment_id;
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    public Builder error_msg(String errorMsg)
    {
      this.error_msg = errorMsg;
      return this;
    }

    public Builder topic_id(String topicId)
    {
      this.topic_id = topicId;
      return this;
    }

    public Builder comment_id(String commentId)
    {
      this.comment_id = commentId;
      return this;
    }

    public DelCommentRsp build()
    {
      // Throws when result, topic_id or comment_id is null. error_msg may stay unset.
      checkRequiredFields();
      return new DelCommentRsp(this);
    }
  }
}
