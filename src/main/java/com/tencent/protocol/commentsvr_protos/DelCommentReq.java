/*
 * Defines the request that deletes one comment, as a Wire protobuf message. It carries the app and
 * client type, the operator's uuid and optional device id, the topic, the comment id and an
 * optional comment uuid. Callers set values on the nested Builder and call build, which checks the
 * five required tags before the private constructor copies each builder field. The public
 * constructor takes the same seven values in tag order. Built messages cannot change, and they
 * compare and hash by all seven fields.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelCommentReq extends Message
{
  public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
  public static final String DEFAULT_OP_UUID = "";
  public static final String DEFAULT_OP_DEVICE_ID = "";
  public static final String DEFAULT_TOPIC_ID = "";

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
     * comment_id is required while comment_uuid (tag 7) is optional, so a valid request can name
     * the comment by id alone.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.STRING)
    public final String comment_id;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public  final String comment_uuid;
  /**
   * These defaults sit after the fields, but the placement has no effect: static fields are set up
   * with the class, before any instance exists.
   */
  public static final String DEFAULT_COMMENT_ID = "";
  public static final String DEFAULT_COMMENT_UUID = "";

  /**
   * Arguments follow tag order 1 to 7. The compiler cannot catch swapped String arguments such as
   * topicId and commentId, so keep callers in this exact order.
   */
  public DelCommentReq(Integer appId, Integer clientType, String opUuid, String opDeviceId, String topicId, String commentId, String commentUuid)
  {
    this.app_id = appId;
    this.client_type = clientType;
    this.op_uuid = opUuid;
    this.op_device_id = opDeviceId;
    this.topic_id = topicId;
    this.comment_id = commentId;
    this.comment_uuid = commentUuid;
  }

  private DelCommentReq(Builder builder)
  {
    this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid);
    // Runs after the field copy, because this(...) must come first. It lets builder data beyond
    // the seven fields carry over to the message.
    setBuilder(builder);
  }

  public boolean equals(Object object)
  {
    if (object == this) {
      return true;
    }
    if (!(object instanceof DelCommentReq)) {
      return false;
    }
    DelCommentReq other = (DelCommentReq)object;
    // Message's equals helper accepts nulls, so two requests that both leave op_device_id or
    // comment_uuid unset still compare equal.
    return (equals(this.app_id, other.app_id)) && (equals(this.client_type, other.client_type)) && (equals(this.op_uuid, other.op_uuid)) && (equals(this.op_device_id, other.op_device_id)) && (equals(this.topic_id, other.topic_id)) && (equals(this.comment_id, other.comment_id)) && (equals(this.comment_uuid, other.comment_uuid));
  }

  public int hashCode()
  {
    // Cached in the inherited field, with 0 meaning not computed. Each field folds in as result*37
    // plus that field's hash, or 0 when the field is null.
    int result = this.hashCode;
    if (result == 0) {
      result = this.app_id != null ? this.app_id.hashCode() : 0;
      result = result * 37 + (this.client_type != null ? this.client_type.hashCode() : 0);
      result = result * 37 + (this.op_uuid != null ? this.op_uuid.hashCode() : 0);
      result = result * 37 + (this.op_device_id != null ? this.op_device_id.hashCode() : 0);
      result = result * 37 + (this.topic_id != null ? this.topic_id.hashCode() : 0);
      result = result * 37 + (this.comment_id != null ? this.comment_id.hashCode() : 0);
      result = result * 37 + (this.comment_uuid != null ? this.comment_uuid.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DelCommentReq>
  {
    /**
     * The builder fields are public and mutable, so callers can set them directly as well as
     * through the chained setters. Their order here differs from tag order, and that has no effect
     * on the message.
     */
    public String comment_uuid;

    public Integer app_id;

    public Integer client_type;

    public String op_uuid;

    public String op_device_id;

    public String topic_id;

    public String comment_id;


    public Builder()
    {
    }

    /**
     * Starts an edited copy of an existing request. A null message leaves every field null, the
     * same as the empty builder.
     */
    public Builder(DelCommentReq message)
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

    public Builder comment_id(String commentId)
    {
      this.comment_id = commentId;
      return this;
    }

    public Builder comment_uuid(String commentUuid)
    {
      this.comment_uuid = commentUuid;
      return this;
    }

    public DelCommentReq build()
    {
      // Throws when app_id, client_type, op_uuid, topic_id or comment_id is null. op_device_id and
      // comment_uuid may stay null.
      checkRequiredFields();
      return new DelCommentReq(this);
    }
  }
}
