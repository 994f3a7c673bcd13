/*
 * Defines an immutable Wire protobuf message with ten scalar fields: uint32 ids and flags,
 * required and optional strings, and a begin_sec/begin_usec pair. Values go into the nested
 * Builder's public fields, and build() checks the seven REQUIRED fields. It then passes the
 * builder to a private constructor that delegates to the public one, which stores every value as
 * given. Builder(message) loads a message back into a builder for editing, and equals and hashCode
 * both cover all ten fields.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCommentListFavourReq extends Message {

    /**
     * Per-field defaults; the constructors never put these in place of null, so an optional field
     * left unset remains null.
     */
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final Integer DEFAULT_BEGIN_SEC = 0;
    public static final Integer DEFAULT_BEGIN_USEC = 0;
    public static final Integer DEFAULT_ORDER_FLAG = 0;

    /**
     * Seven fields are REQUIRED (tags 1, 2, 5, 6, 8, 9, 10); only op_uuid, op_device_id and
     * comment_uuid may be left null when building. uint32 values sit in a signed Integer, so large
     * ones read as negative.
     */
    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 1)
    public final Integer app_id;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 2)
    public final Integer client_type;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, tag = 3)
    public final String op_uuid;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, tag = 4)
    public final String op_device_id;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 5)
    public final String topic_id;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 6)
    public final String comment_id;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, tag = 7)
    public final String comment_uuid;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 8)
    public final Integer begin_sec;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 9)
    public final Integer begin_usec;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 10)
    public final Integer order_flag;

    /**
     * Stores all ten arguments directly with no checks; with no list fields there is no
     * immutableCopyOf step, and calling this directly bypasses the required-field check in
     * build().
     */
    public GetCommentListFavourReq(Integer app_id, Integer client_type, String op_uuid,
            String op_device_id, String topic_id, String comment_id, String comment_uuid,
            Integer begin_sec, Integer begin_usec, Integer order_flag) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.begin_sec = begin_sec;
        this.begin_usec = begin_usec;
        this.order_flag = order_flag;
        // Hotfix class reference, never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build(); setBuilder runs after delegation, so the base class gets
     * the builder only once every field is assigned.
     */
    private GetCommentListFavourReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id,
             builder.topic_id, builder.comment_id, builder.comment_uuid, builder.begin_sec,
             builder.begin_usec, builder.order_flag);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut first, then an instanceof test that also rejects null, then all ten
        // fields pairwise in tag order.
        if (obj == this) return true;
        if (!(obj instanceof GetCommentListFavourReq)) return false;
        GetCommentListFavourReq o = (GetCommentListFavourReq) obj;
        return equals(app_id, o.app_id)
                && equals(client_type, o.client_type)
                && equals(op_uuid, o.op_uuid)
                && equals(op_device_id, o.op_device_id)
                && equals(topic_id, o.topic_id)
                && equals(comment_id, o.comment_id)
                && equals(comment_uuid, o.comment_uuid)
                && equals(begin_sec, o.begin_sec)
                && equals(begin_usec, o.begin_usec)
                && equals(order_flag, o.order_flag);
    }

    @Override
    public int hashCode() {
        // Lazily cached in the inherited hashCode field, with 0 meaning uncomputed. Every field is
        // scalar and adds 0 when null, so a message with all fields null hashes to 0, is never
        // cached and is recomputed on each call. With only order_flag set to 1 the result is 1,
        // since order_flag is the last term and Integer 1 hashes to 1.
        int result = hashCode;
        return result != 0 ? result : (hashCode = (((((((((app_id != null ? app_id
                .hashCode() : 0) * 37 + (client_type != null ? client_type.hashCode() : 0)) * 37
                + (op_uuid != null ? op_uuid.hashCode() : 0)) * 37
                + (op_device_id != null ? op_device_id.hashCode() : 0)) * 37
                + (topic_id != null ? topic_id.hashCode() : 0)) * 37
                + (comment_id != null ? comment_id.hashCode() : 0)) * 37
                + (comment_uuid != null ? comment_uuid.hashCode() : 0)) * 37
                + (begin_sec != null ? begin_sec.hashCode() : 0)) * 37
                + (begin_usec != null ? begin_usec.hashCode() : 0)) * 37
                + (order_flag != null ? order_flag.hashCode() : 0));
    }

    /**
     * Mutable builder whose public fields all start null; the setters only assign and return this
     * for chaining, so required fields are checked only in build().
     */
    public static final class Builder extends Message.Builder<GetCommentListFavourReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;
        public Integer begin_sec;
        public Integer begin_usec;
        public Integer order_flag;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) runs before the null test, so a null message yields an empty builder;
         * otherwise every field is assigned directly, since no list needs copyOf.
         */
        public Builder(GetCommentListFavourReq message) {
            super(message);
            if (message == null) return;
            this.app_id = message.app_id;
            this.client_type = message.client_type;
            this.op_uuid = message.op_uuid;
            this.op_device_id = message.op_device_id;
            this.topic_id = message.topic_id;
            this.comment_id = message.comment_id;
            this.comment_uuid = message.comment_uuid;
            this.begin_sec = message.begin_sec;
            this.begin_usec = message.begin_usec;
            this.order_flag = message.order_flag;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder op_uuid(String op_uuid) {
            this.op_uuid = op_uuid;
            return this;
        }

        public Builder op_device_id(String op_device_id) {
            this.op_device_id = op_device_id;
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

        public Builder comment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
            return this;
        }

        /**
         * begin_sec and begin_usec are both REQUIRED, so build() rejects the builder unless both
         * are set, even if only to 0.
         */
        public Builder begin_sec(Integer begin_sec) {
            this.begin_sec = begin_sec;
            return this;
        }

        public Builder begin_usec(Integer begin_usec) {
            this.begin_usec = begin_usec;
            return this;
        }

        public Builder order_flag(Integer order_flag) {
            this.order_flag = order_flag;
            return this;
        }

        /**
         * Checks the REQUIRED fields before construction; a builder missing any of the seven is
         * rejected and no message is produced.
         */
        @Override
        public GetCommentListFavourReq build() {
            checkRequiredFields();
            return new GetCommentListFavourReq(this);
        }
    }
}
