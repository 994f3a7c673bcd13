/*
 * Defines the enter-chat-room request as an immutable Wire protobuf message with five required
 * fields, plus a Builder that collects them. A caller fills the Builder through its chained
 * setters and calls build(), which checks that every REQUIRED field is non-null before the private
 * constructor copies the values and the builder's unknown fields into the message. equals and
 * hashCode compare and hash the five fields in tag order, and the hash is cached in the inherited
 * hashCode field.
 */
package com.tencent.protocol.chatroom;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EnterChatRoomReq extends Message {
    /**
     * Defaults for the proto fields; nothing in this class assigns them, so a field left unset
     * stays null rather than taking these values.
     */
    public static final String DEFAULT_OPENID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final Integer DEFAULT_BIZ_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_BIZ_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);

    /**
     * UINT32 maps to a Java Integer, so a wire value above 2147483647 reads back as a negative
     * number.
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer biz_type;

    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString biz_id;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String user_id;

    @ProtoField(tag = 4, type = STRING, label = REQUIRED)
    public final String openid;

    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer client_type;

    /**
     * Unlike build(), this constructor performs no required-field check, so it can produce a
     * message whose REQUIRED fields are null.
     */
    public EnterChatRoomReq(Integer biz_type, ByteString biz_id, String user_id, String openid, Integer client_type) {
        this.biz_type = biz_type;
        this.biz_id = biz_id;
        this.user_id = user_id;
        this.openid = openid;
        this.client_type = client_type;
    }

    private EnterChatRoomReq(Builder builder) {
        this(builder.biz_type, builder.biz_id, builder.user_id, builder.openid, builder.client_type);
        // Carries the builder's unknown fields into the message so they are not lost.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EnterChatRoomReq)) return false;
        EnterChatRoomReq o = (EnterChatRoomReq)other;
        return equals(biz_type, o.biz_type)
                && equals(biz_id, o.biz_id)
                && equals(user_id, o.user_id)
                && equals(openid, o.openid)
                && equals(client_type, o.client_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty, so a hash that really is 0 is recomputed on each call;
        // for example, all-null fields give 0 every time.
        if (result == 0) {
            result = biz_type != null ? biz_type.hashCode() : 0;
            result = result * 37 + (biz_id != null ? biz_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<EnterChatRoomReq> {

        public Integer biz_type;

        public ByteString biz_id;

        public String user_id;

        public String openid;

        public Integer client_type;

        public Builder() {
        }

        public Builder(EnterChatRoomReq message) {
            super(message);
            if (message == null) return;
            this.biz_type = message.biz_type;
            this.biz_id = message.biz_id;
            this.user_id = message.user_id;
            this.openid = message.openid;
            this.client_type = message.client_type;
        }

        public Builder biz_type(Integer biz_type) {
            this.biz_type = biz_type;
            return this;
        }

        public Builder biz_id(ByteString biz_id) {
            this.biz_id = biz_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        @Override
        public EnterChatRoomReq build() {
            // Rejects the build while any of the five REQUIRED fields is still null, so no
            // incomplete message leaves the Builder.
            checkRequiredFields();
            return new EnterChatRoomReq(this);
        }
    }
}
