/*
 * Immutable Wire protobuf request whose seven fields are all marked REQUIRED. They are numeric
 * biz_type, client_type and area_id, byte-string biz_id and chat_room_id, string user_id, and a
 * nested ChatRoomMsgInfo. A caller fills the public Builder fields through its chained setters and
 * calls build(). build() throws while any of the seven is null; otherwise it hands the builder to
 * the private constructor, which also copies unknown fields. equals and hashCode walk the same
 * seven fields in tag order, so equal requests always share a hash, and each nonzero hash is
 * computed only once.
 */
package com.tencent.protocol.chatroom;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendChatMsgReq extends Message {

    /**
     * None of these defaults is applied by the constructors, and there is no default for chat_msg.
     * An unset field simply stays null.
     */
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_BIZ_TYPE = 0;
    public static final ByteString DEFAULT_BIZ_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final Integer DEFAULT_AREA_ID = 0;
    public static final ByteString DEFAULT_CHAT_ROOM_ID = ByteString.EMPTY;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer biz_type;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString biz_id;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
    public final String user_id;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 4, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer client_type;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer area_id;
    /**
     * * REQUIRED
     */
    @ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString chat_room_id;
    /**
     * Tag 7 names no Datatype, so the field is encoded as a nested message from ChatRoomMsgInfo.
     */
    @ProtoField(tag = 7, label = Label.REQUIRED)
    public final ChatRoomMsgInfo chat_msg;

    private SendChatMsgReq(Builder builder) {
        this(builder.biz_type, builder.biz_id, builder.user_id, builder.client_type, builder.area_id, builder.chat_room_id, builder.chat_msg);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Arguments are positional in tag order, and this path runs no required-field check, so it can
     * produce a request with nulls that build() would refuse. client_type and area_id are both
     * Integer and user_id sits between byte strings, so swapping neighbours still compiles.
     */
    public SendChatMsgReq(Integer biz_type, ByteString biz_id, String user_id, Integer client_type, Integer area_id, ByteString chat_room_id, ChatRoomMsgInfo chat_msg) {
        this.biz_type = biz_type;
        this.biz_id = biz_id;
        this.user_id = user_id;
        this.client_type = client_type;
        this.area_id = area_id;
        this.chat_room_id = chat_room_id;
        this.chat_msg = chat_msg;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendChatMsgReq)) return false;
        SendChatMsgReq o = (SendChatMsgReq) obj;
        // Compares field by field through the base class's null-safe two-argument equals. chat_msg
        // is compared by ChatRoomMsgInfo's own equals, and unknown fields play no part.
        return equals(biz_type, o.biz_type)
                && equals(biz_id, o.biz_id)
                && equals(user_id, o.user_id)
                && equals(client_type, o.client_type)
                && equals(area_id, o.area_id)
                && equals(chat_room_id, o.chat_room_id)
                && equals(chat_msg, o.chat_msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            // Each step multiplies the running total by 37 and adds the next field's hash. With
            // biz_type 1 and every other field null the total is 37^6 = 2565726409, which wraps to
            // -1729240887 in an int.
            result = result * 37 + (this.biz_type != null ? this.biz_type.hashCode() : 0);
            result = result * 37 + (this.biz_id != null ? this.biz_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
            result = result * 37 + (chat_room_id != null ? chat_room_id.hashCode() : 0);
            result = result * 37 + (chat_msg != null ? chat_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendChatMsgReq> {

        public Integer biz_type;
        public ByteString biz_id;
        public String user_id;
        public Integer client_type;
        public Integer area_id;
        public ByteString chat_room_id;
        public ChatRoomMsgInfo chat_msg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) takes over the source's unknown fields. A null source returns an empty
         * builder rather than throwing.
         */
        public Builder(SendChatMsgReq message) {
            super(message);
            if (message == null) return;
            biz_type = message.biz_type;
            biz_id = message.biz_id;
            user_id = message.user_id;
            client_type = message.client_type;
            area_id = message.area_id;
            chat_room_id = message.chat_room_id;
            chat_msg = message.chat_msg;
        }

        /**
         * * REQUIRED
         */
        public Builder biz_type(Integer biz_type) {
            this.biz_type = biz_type;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder biz_id(ByteString biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder chat_room_id(ByteString chat_room_id) {
            this.chat_room_id = chat_room_id;
            return this;
        }

        /**
         * * REQUIRED
         */
        public Builder chat_msg(ChatRoomMsgInfo chat_msg) {
            this.chat_msg = chat_msg;
            return this;
        }

        @Override
        public SendChatMsgReq build() {
            // Throws IllegalStateException if any of the seven REQUIRED fields, including
            // chat_msg, is null. Otherwise the result is immutable.
            checkRequiredFields();
            return new SendChatMsgReq(this);
        }
    }
}
