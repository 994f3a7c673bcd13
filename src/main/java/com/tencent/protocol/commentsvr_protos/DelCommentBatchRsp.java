/*
 * Defines the reply to a batch comment delete as a Wire protobuf message: a required result code,
 * optional error text and the required topic id. The nested Builder collects the three values, and
 * build checks the required ones before the private constructor copies them in. Built messages
 * cannot change, and they compare and hash by value.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelCommentBatchRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final String DEFAULT_ERROR_MSG = "";
  public static final String DEFAULT_TOPIC_ID = "";

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public  final Integer result;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public  final String error_msg;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public  final String topic_id;

  public DelCommentBatchRsp(Integer result, String errorMsg, String topicId)
  {
    this.result = result;
    this.error_msg = errorMsg;
    this.topic_id = topicId;
  }

  private DelCommentBatchRsp(Builder builder)
  {
    this(builder.result, builder.error_msg, builder.topic_id);
    // Passes the builder to Message after the fields are copied, so builder data beyond the three
    // fields carries over.
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof DelCommentBatchRsp)) {
      return false;
    }
    DelCommentBatchRsp other = (DelCommentBatchRsp)object;
    // Message's two-argument equals helper accepts nulls, so two replies that both leave error_msg
    // unset still compare equal.
    return (equals(this.result, other.result)) && (equals(this.error_msg, other.error_msg)) && (equals(this.topic_id, other.topic_id));
  }

  public int hashCode()
  {
    // Cached hash, where 0 means not yet computed. For example, result 2 with both strings null
    // gives (2*37+0)*37+0 = 2738. Result 0 with null strings hashes to 0, so it is recomputed on
    // every call.
    int result = this.hashCode;
    if (result == 0) {
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      result = result * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DelCommentBatchRsp>
  {
    public Integer result;
    public String error_msg;
    public String topic_id;

    public Builder()
    {
    }

    public Builder(DelCommentBatchRsp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.result = message.result;
      this.error_msg = message.error_msg;
      this.topic_id = message.topic_id;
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

    public DelCommentBatchRsp build()
    {
      // Fails if result or topic_id is null. error_msg may be left unset.
      checkRequiredFields();
      return new DelCommentBatchRsp(this);
    }
  }
}
