/*
 * Holds an add-comment request as a Wire protobuf message with final fields: app id and client
 * type, the operator's uuid and optional device id, the topic, raw content bytes, picture URLs and
 * optional game data. Callers fill a Builder, and its build checks the five REQUIRED fields before
 * calling the private constructor. That constructor feeds the public one and then hands the
 * builder to setBuilder. equals compares all eight fields, and hashCode folds them in the same
 * order and caches the result in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class AddCommentReq extends Message
{
  /**
   * Default values matching each field's type; the constructor does not apply them, so a field
   * left unset stays null.
   */
  public static final String DEFAULT_OP_DEVICE_ID = "";
  public static final String DEFAULT_OP_UUID = "";
  public static final String DEFAULT_TOPIC_ID = "";
  public static final Integer DEFAULT_APP_ID = 0;
  public static final Integer DEFAULT_CLIENT_TYPE = 0;
  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
  public static final List<String> DEFAULT_PIC_URL = Collections.emptyList();

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer app_id;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer client_type;

  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.STRING)
  public final String op_uuid;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String op_device_id;

  @ProtoField(tag=8)
  public final GameData game_data;

  @ProtoField(label=Message.Label.REQUIRED, tag=6, type=Message.Datatype.BYTES)
  public final ByteString content;

  @ProtoField(label=Message.Label.REPEATED, tag=7, type=Message.Datatype.STRING)
  public final List<String> pic_url;

  @ProtoField(label=Message.Label.REQUIRED, tag=5, type=Message.Datatype.STRING)
  public final String topic_id;

  /**
   * Parameters run in tag order 1 to 8, so topic_id (tag 5) comes before content (tag 6) and
   * game_data (tag 8) comes last, whatever order the fields are declared in.
   */
  public AddCommentReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, ByteString content, List<String> list, GameData game_data)
  {
    this.app_id = app_id;
    this.client_type = client_type;
    this.op_uuid = op_uuid;
    this.op_device_id = op_device_id;
    this.topic_id = topic_id;
    this.content = content;
    // Only the repeated field goes through immutableCopyOf; every other argument is stored as
    // given, with no null check.
    this.pic_url = immutableCopyOf(list);
    this.game_data = game_data;
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private AddCommentReq(Builder builder)
  {
    this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.content, builder.pic_url, builder.game_data);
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
      if (!(other instanceof AddCommentReq))
      {
        bool = false;
      }
      else
      {
        AddCommentReq req = (AddCommentReq)other;
        // The null-safe equals helper makes two messages that both leave a field null equal on
        // that field.
        if ((!equals(this.app_id, req.app_id)) || (!equals(this.client_type, req.client_type)) || (!equals(this.op_uuid, req.op_uuid)) || (!equals(this.op_device_id, req.op_device_id)) || (!equals(this.topic_id, req.topic_id)) || (!equals(this.content, req.content)) || (!equals(this.pic_url, req.pic_url)) || (!equals(this.game_data, req.game_data)))
          bool = false;
      }
    }
    return bool;
  }

  @Override
  public int hashCode()
  {
    int i = this.hashCode;
    // Zero means not yet computed, so a message whose hash really is 0 recomputes it on every
    // call.
    if (i == 0)
    {
      // Each step adds the next field's hash (0 when null) to the running total and multiplies by
      // 37, with int overflow wrapping; game_data, last, is added without the multiply.
      int j = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
      int k = ((this.client_type != null ? this.client_type.hashCode() : 0) + j) * 37;
      int m = ((this.op_uuid != null ? this.op_uuid.hashCode() : 0) + k) * 37;
      int n = ((this.op_device_id != null ? this.op_device_id.hashCode() : 0) + m) * 37;
      int i1 = ((this.topic_id != null ? this.topic_id.hashCode() : 0) + n) * 37;
      int i2 = ((this.content != null ? this.content.hashCode() : 0) + i1) * 37;
      // an unset repeated field hashes as 1
      i = ((this.pic_url != null ? this.pic_url.hashCode() : 1) + i2) * 37 + (this.game_data != null ? this.game_data.hashCode() : 0);
      // With every field null, i2 is 0 and the result is (1 + 0) * 37 + 0 = 37, which is stored
      // here.
      this.hashCode = i;
    }
    return i;
  }

  /**
   * Mutable holder for the eight fields; setters return this for chaining, and nothing is checked
   * until build.
   */
  public static final class Builder extends Message.Builder<AddCommentReq>
  {
    public Integer app_id;
    public Integer client_type;
    public ByteString content;
    public GameData game_data;
    public String op_device_id;
    public String op_uuid;
    public List<String> pic_url;
    public String topic_id;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * A null message gives an empty builder, like the no-arg constructor; otherwise fields are
     * taken across, with pic_url passed through copyOf and the rest assigned directly.
     */
    public Builder(AddCommentReq req)
    {
      super(req);
      if (req == null)
      {
        if (Boolean.FALSE)
          System.out.println(Hack.class);
      }
      else
      {
        this.app_id = req.app_id;
        this.client_type = req.client_type;
        this.op_uuid = req.op_uuid;
        this.op_device_id = req.op_device_id;
        this.topic_id = req.topic_id;
        this.content = req.content;
        this.pic_url = AddCommentReq.copyOf(req.pic_url);
        this.game_data = req.game_data;
        if (Boolean.FALSE)
          System.out.println(Hack.class);
      }
    }

    public Builder app_id(Integer app_id)
    {
      this.app_id = app_id;
      return this;
    }

    public Builder client_type(Integer client_type)
    {
      this.client_type = client_type;
      return this;
    }

    public Builder op_uuid(String op_uuid)
    {
      this.op_uuid = op_uuid;
      return this;
    }

    public Builder op_device_id(String op_device_id)
    {
      this.op_device_id = op_device_id;
      return this;
    }

    public Builder topic_id(String topic_id)
    {
      this.topic_id = topic_id;
      return this;
    }

    public Builder content(ByteString content)
    {
      this.content = content;
      return this;
    }

    @Override
    public AddCommentReq build()
    {
      // Throws when any of app_id, client_type, op_uuid, content or topic_id is still null, so no
      // request is built without them.
      checkRequiredFields();
      return new AddCommentReq(this);
    }

    public Builder pic_url(List<String> list)
    {
      // checkForNulls rejects a list holding a null element before the builder keeps it.
      this.pic_url = Message.Builder.checkForNulls(list);
      return this;
    }

    public Builder game_data(GameData game_data)
    {
      this.game_data = game_data;
      return this;
    }
  }
}
