/*
 * Defines the request that deletes several comments under one topic in a single call, as a Wire
 * protobuf message. Callers fill the nested Builder through chained setters and call build, which
 * checks the required fields and then passes the builder to the private constructor. The public
 * constructor stores the six values and keeps an immutable copy of the comment id list. Built
 * messages cannot change, and they compare and hash by all six fields.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DelCommentBatchReq extends Message
{
  public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
  public static final String DEFAULT_OP_UUID = "";
  public static final String DEFAULT_OP_DEVICE_ID = "";
  public static final String DEFAULT_TOPIC_ID = "";
  /**
   * Shared empty default for the repeated tag 6. Collections.emptyList is immutable, so this one
   * instance can be handed out freely.
   */
  public static final List<String> DEFAULT_COMMENT_ID_LIST = Collections.emptyList();

    /**
     * Tags 1, 2, 3 and 5 are REQUIRED, so build refuses a builder that leaves any of them null.
     * Tag 4 is optional and tag 6 is repeated.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public  final Integer app_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public  final Integer client_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.STRING)
    public  final String op_uuid;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public  final String op_device_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.STRING)
    public  final String topic_id;

    /**
     * Holds one id per comment to delete. The constructor stores an immutable copy, so later
     * changes to the caller's list do not reach the message.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 6, type = Message.Datatype.STRING)
    public  final List<String> comment_id_list;

  public DelCommentBatchReq(Integer appId, Integer clientType, String opUuid, String opDeviceId, String topicId, List<String> commentIdList)
  {
    this.app_id = appId;
    this.client_type = clientType;
    this.op_uuid = opUuid;
    this.op_device_id = opDeviceId;
    this.topic_id = topicId;
    this.comment_id_list = immutableCopyOf(commentIdList);
  }

  private DelCommentBatchReq(Builder builder)
  {
    this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id_list);
    // Must run after this(...), because a constructor call has to come first. It hands the builder
    // to Message so that data the builder holds beyond these six fields carries over to the
    // message.
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof DelCommentBatchReq)) {
      return false;
    }
    DelCommentBatchReq other = (DelCommentBatchReq)object;
    return (equals(this.app_id, other.app_id)) && (equals(this.client_type, other.client_type)) && (equals(this.op_uuid, other.op_uuid)) && (equals(this.op_device_id, other.op_device_id)) && (equals(this.topic_id, other.topic_id)) && (equals(this.comment_id_list, other.comment_id_list));
  }

  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0, such as one with every field null, recomputes it on each
    // call.
    int result = this.hashCode;
    if (result == 0) {
      result = this.app_id != null ? this.app_id.hashCode() : 0;
      result = result * 37 + (this.client_type != null ? this.client_type.hashCode() : 0);
      result = result * 37 + (this.op_uuid != null ? this.op_uuid.hashCode() : 0);
      result = result * 37 + (this.op_device_id != null ? this.op_device_id.hashCode() : 0);
      result = result * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      // A null list adds 1 rather than the 0 used for the scalar fields.
      result = result * 37 + (this.comment_id_list != null ? this.comment_id_list.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DelCommentBatchReq>
  {
    public Integer app_id;
    public Integer client_type;
    public String op_uuid;
    public String op_device_id;
    public String topic_id;
    public List<String> comment_id_list;

    public Builder()
    {
    }

    public Builder(DelCommentBatchReq message)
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
      // copyOf gives the builder its own list, so editing the builder does not touch the source
      // message's immutable list.
      this.comment_id_list = DelCommentBatchReq.copyOf(message.comment_id_list);
    }

    public Builder app_id(Integer appId)
    {
      this.app_id = appId;
      return this;
    }

    public Builder client_type(Integer clientType)
    {
      this.client_type = clientType;
      return this;
    }

    public Builder op_uuid(String opUuid)
    {
      this.op_uuid = opUuid;
      return this;
    }

    public Builder op_device_id(String opDeviceId)
    {
      this.op_device_id = opDeviceId;
      return this;
    }

    public Builder topic_id(String topicId)
    {
      this.topic_id = topicId;
      return this;
    }

    public Builder comment_id_list(List<String> commentIdList)
    {
      // checkForNulls rejects a list that holds a null element. The error therefore shows at this
      // setter instead of later, when the message is encoded.
      this.comment_id_list = checkForNulls(commentIdList);
      return this;
    }

    public DelCommentBatchReq build()
    {
      // Throws when app_id, client_type, op_uuid or topic_id is still null. An empty or unset
      // comment list passes.
      checkRequiredFields();
      return new DelCommentBatchReq(this);
    }
  }
}
