/*
 * Immutable Wire protobuf message with two required fields, a string uuid (tag 1) and a
 * byte-string chat_room_id (tag 2). The Builder gathers both, and build() refuses to create the
 * message unless both are set; the public constructor takes them without that check. equals and
 * the cached hashCode use both fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ForbidChatRoomMsgEvent extends Message {

  /**
   * Declared defaults; no constructor applies them, so unset fields remain null.
   */
  public static final String DEFAULT_UUID = "";
  public static final ByteString DEFAULT_CHAT_ROOM_ID =
      ByteString.EMPTY;

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
  public final String uuid;

  @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
  public final ByteString chat_room_id;

  public ForbidChatRoomMsgEvent(String uuid, ByteString chat_room_id) {
    this.uuid = uuid;
    this.chat_room_id = chat_room_id;
  }

  private ForbidChatRoomMsgEvent(Builder builder) {
    this(builder.uuid, builder.chat_room_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForbidChatRoomMsgEvent)) return false;
    ForbidChatRoomMsgEvent o = (ForbidChatRoomMsgEvent) other;
    return equals(uuid, o.uuid)
        && equals(chat_room_id, o.chat_room_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = uuid != null ? uuid.hashCode() : 0;
      // Example: with both fields null the hash is 0, which the cache treats as not yet computed,
      // so it is recalculated on every call.
      result = result * 37 + (chat_room_id != null ? chat_room_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ForbidChatRoomMsgEvent> {

    public String uuid;
    public ByteString chat_room_id;

    public Builder() {
    }

    public Builder(ForbidChatRoomMsgEvent message) {
      super(message);
      // A null message leaves both builder fields null.
      if (message == null) return;
      this.uuid = message.uuid;
      this.chat_room_id = message.chat_room_id;
    }

    public Builder uuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder chat_room_id(ByteString chat_room_id) {
      this.chat_room_id = chat_room_id;
      return this;
    }

    @Override
    public ForbidChatRoomMsgEvent build() {
      // Throws if uuid or chat_room_id is still null.
      checkRequiredFields();
      return new ForbidChatRoomMsgEvent(this);
    }
  }
}
