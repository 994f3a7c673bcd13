/*
 * Holds a Wire protocol-buffer response message with four tagged fields, three of them required. A
 * Builder gathers values and checks them in build() before it calls the private constructor.
 * equals and hashCode cover the same four fields in tag order, and the hash is cached in the
 * inherited hashCode field once computed.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ModCommentFavourNumRsp extends Message {
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    /**
     * The constructors do not substitute these defaults, so an unset field stays null.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer result;

    /**
     * error_msg is the only field without REQUIRED, so build() succeeds when it is null.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String error_msg;

    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String topic_id;

    @ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String comment_id;

    /**
     * Assigns the four values with no required-field check.
     */
    public ModCommentFavourNumRsp(Integer result, String error_msg, String topic_id, String comment_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private ModCommentFavourNumRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModCommentFavourNumRsp)) {
            return false;
        }
        ModCommentFavourNumRsp o = (ModCommentFavourNumRsp) obj;
        // Uses Wire's null-safe per-field comparison, in which two nulls count as equal.
        if (equals(this.result, o.result) && equals(this.error_msg, o.error_msg) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        // Zero means not yet computed, so a true hash of 0 is redone on every call.
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        // Accumulates h*37 + fieldHash over result, error_msg, topic_id and comment_id, with null
        // as 0. Example: result 1 and the rest null gives 37, then 1369, then 50653, plus 0, so
        // 50653.
        int result = (this.result != null ? this.result.hashCode() : 0) * 37;
        int i3;
        if (this.error_msg != null) {
            i3 = this.error_msg.hashCode();
        } else {
            i3 = 0;
        }
        int result2 = (result + i3) * 37;
        if (this.topic_id != null) {
            i3 = this.topic_id.hashCode();
        } else {
            i3 = 0;
        }
        result2 = (result2 + i3) * 37;
        if (this.comment_id != null) {
            i = this.comment_id.hashCode();
        }
        result = result2 + i;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ModCommentFavourNumRsp> {
        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the message's fields for editing; a null message leaves them all null.
         */
        public Builder(ModCommentFavourNumRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        @Override
        public ModCommentFavourNumRsp build() {
            // Throws IllegalStateException if result, topic_id or comment_id is null.
            checkRequiredFields();
            return new ModCommentFavourNumRsp(this);
        }
    }
}
