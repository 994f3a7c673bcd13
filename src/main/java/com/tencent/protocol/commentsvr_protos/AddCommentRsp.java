/*
 * Carries the server's reply to an add-comment request as a Wire message with final fields: a
 * result code and optional error text, the topic id, and the new comment's id, timestamp and
 * floor. A Builder collects the values, and build refuses unless result and topic_id are set. The
 * private constructor then passes the fields in tag order to the public one before calling
 * setBuilder. equals and hashCode both walk the six fields in that order, with the hash cached
 * once computed.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AddCommentRsp extends Message
{
  /**
   * Defaults per field type; nothing here applies them, so unset fields of a built message are
   * null.
   */
  public static final String DEFAULT_COMMENT_ID = "";
  public static final String DEFAULT_ERROR_MSG = "";
  public static final Integer DEFAULT_FLOOR = Integer.valueOf(0);
  public static final Integer DEFAULT_RESULT = 0;
  public static final Integer DEFAULT_TIMESTAMP = 0;
  public static final String DEFAULT_TOPIC_ID = "";

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String comment_id;

  @ProtoField(tag=6, type=Message.Datatype.UINT32)
  public final Integer floor;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String error_msg;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;

  @ProtoField(tag=5, type=Message.Datatype.UINT32)
  public final Integer timestamp;

  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
  public final String topic_id;

  /**
   * Arguments are stored unchecked, so this public constructor accepts null for the required
   * result and topic_id that build would refuse.
   */
  public AddCommentRsp(Integer result, String error_msg, String topic_id, String comment_id, Integer timestamp, Integer floor)
  {
    this.result = result;
    this.error_msg = error_msg;
    this.topic_id = topic_id;
    this.comment_id = comment_id;
    this.timestamp = timestamp;
    this.floor = floor;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private AddCommentRsp(Builder builder)
  {
    this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id, builder.timestamp, builder.floor);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this)
    {
      if (!(other instanceof AddCommentRsp))
      {
        bool = false;
      }
      else
      {
        AddCommentRsp rsp = (AddCommentRsp)other;
        if ((!equals(this.result, rsp.result)) || (!equals(this.error_msg, rsp.error_msg)) || (!equals(this.topic_id, rsp.topic_id)) || (!equals(this.comment_id, rsp.comment_id)) || (!equals(this.timestamp, rsp.timestamp)) || (!equals(this.floor, rsp.floor)))
          bool = false;
      }
    }
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    // A cached 0 means not yet computed; an all-null message hashes to 0 and is therefore
    // recomputed on every call.
    if (i == 0)
    {
      // Worked case with only result = 1: j = 37, k = 1369, m = 50653, n = 1874161, and i =
      // 1874161 * 37 + 0 = 69343957.
      int j = (this.result != null ? this.result.hashCode() : 0) * 37;
      int k = ((this.error_msg != null ? this.error_msg.hashCode() : 0) + j) * 37;
      int m = ((this.topic_id != null ? this.topic_id.hashCode() : 0) + k) * 37;
      int n = ((this.comment_id != null ? this.comment_id.hashCode() : 0) + m) * 37;
      i = ((this.timestamp != null ? this.timestamp.hashCode() : 0) + n) * 37 + (this.floor != null ? this.floor.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<AddCommentRsp>
  {
    public String comment_id;
    public String error_msg;
    public Integer floor;
    public Integer result;
    public Integer timestamp;
    public String topic_id;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * A null reply leaves every builder field null; otherwise all six fields are assigned straight
     * from the reply.
     */
    public Builder(AddCommentRsp rsp)
    {
      super(rsp);
      if (rsp == null)
      {
        if (Boolean.FALSE)
          System.out.println(Hack.class);
      }
      else
      {
        this.result = rsp.result;
        this.error_msg = rsp.error_msg;
        this.topic_id = rsp.topic_id;
        this.comment_id = rsp.comment_id;
        this.timestamp = rsp.timestamp;
        this.floor = rsp.floor;
        if (Boolean.FALSE)
          System.out.println(Hack.class);
      }
    }

    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    public Builder error_msg(String error_msg)
    {
      this.error_msg = error_msg;
      return this;
    }

    public Builder topic_id(String topic_id)
    {
      this.topic_id = topic_id;
      return this;
    }

    public Builder comment_id(String comment_id)
    {
      this.comment_id = comment_id;
      return this;
    }

    public Builder timestamp(Integer timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }

    public Builder floor(Integer floor)
    {
      this.floor = floor;
      return this;
    }

    @Override
    public AddCommentRsp build()
    {
      // Throws when result or topic_id is still null, so every built reply has both.
      checkRequiredFields();
      return new AddCommentRsp(this);
    }
  }
}
