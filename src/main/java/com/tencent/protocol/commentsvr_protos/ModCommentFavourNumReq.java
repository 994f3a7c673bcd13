/*
 * Holds a Wire protocol-buffer request message with eight tagged fields, six of them required, and
 * a mutable Builder that gathers the same fields. Callers fill the Builder through its chaining
 * setters and call build(), which runs Wire's required-field check and then the private
 * constructor. The public constructor stores whatever it receives without any check. equals and
 * hashCode walk all eight fields in tag order, so equal messages hash equally, and the hash is
 * cached in the inherited hashCode field after the first call.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ModCommentFavourNumReq extends Message {
    /**
     * Defaults for absent fields. The constructors store arguments as given and do not substitute
     * these values, so an unset field stays null.
     */
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_FAVOUR_NUM = Integer.valueOf(0);

    /**
     * UINT32 is held in a Java Integer, so a wire value at or above 2^31 reads back as negative.
     * REQUIRED makes build() reject a null here.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer app_id;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer client_type;

    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String op_uuid;

    /**
     * Tags 4 and 7 lack the REQUIRED label, so build() accepts a null op_device_id or
     * comment_uuid.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String op_device_id;

    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String topic_id;

    @ProtoField(tag = 6, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String comment_id;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String comment_uuid;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer favour_num;

    /**
     * Assigns all eight values unchecked, so it can produce a message whose required fields are
     * null; only build() enforces them.
     */
    public ModCommentFavourNumReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, String comment_id, String comment_uuid, Integer favour_num) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.favour_num = favour_num;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from build(), after the required check. setBuilder passes the builder to Wire's
     * base class so its unknown fields stay with the message.
     */
    private ModCommentFavourNumReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.comment_id, builder.comment_uuid, builder.favour_num);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModCommentFavourNumReq)) {
            return false;
        }
        ModCommentFavourNumReq o = (ModCommentFavourNumReq) obj;
        // Compares field by field with Wire's null-safe static equals, so two nulls match and a
        // null never matches a set value.
        if (equals(this.app_id, o.app_id) && equals(this.client_type, o.client_type) && equals(this.op_uuid, o.op_uuid) && equals(this.op_device_id, o.op_device_id) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.comment_uuid, o.comment_uuid) && equals(this.favour_num, o.favour_num)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose real hash is 0 is recomputed on
        // every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode;
        // Folds fields in tag order as h = h*37 + fieldHash, with null counting 0 and int overflow
        // wrapping; i and hashCode are reused as running totals. Example: with only favour_num set
        // to 5 the hash is 5, and adding a comment_uuid whose hash is 1 gives 1*37 + 5 = 42.
        int result2 = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
        if (this.client_type != null) {
            i = this.client_type.hashCode();
        } else {
            i = 0;
        }
        i = (result2 + i) * 37;
        if (this.op_uuid != null) {
            hashCode = this.op_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (i + hashCode) * 37;
        if (this.op_device_id != null) {
            i = this.op_device_id.hashCode();
        } else {
            i = 0;
        }
        result2 = (hashCode + i) * 37;
        if (this.topic_id != null) {
            i = this.topic_id.hashCode();
        } else {
            i = 0;
        }
        result2 = (result2 + i) * 37;
        if (this.comment_id != null) {
            i = this.comment_id.hashCode();
        } else {
            i = 0;
        }
        result = i + result2;
        int i2 = result * 37;
        if (this.comment_uuid != null) {
            i = this.comment_uuid.hashCode();
        } else {
            i = 0;
        }
        result = (i2 + i) * 37;
        i = 0;
        if (this.favour_num != null) {
            i = this.favour_num.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }

    /**
     * Public fields plus setters that overwrite one field and return this for chaining; nothing is
     * validated until build().
     */
    public static final class Builder extends Message.Builder<ModCommentFavourNumReq> {
        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public String comment_id;
        public String comment_uuid;
        public Integer favour_num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field from an existing message so one value can be changed and rebuilt;
         * super(message) carries its unknown fields. A null message leaves all fields null.
         */
        public Builder(ModCommentFavourNumReq message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.comment_uuid = message.comment_uuid;
                this.favour_num = message.favour_num;
            }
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

        public Builder favour_num(Integer favour_num) {
            this.favour_num = favour_num;
            return this;
        }

        @Override
        public ModCommentFavourNumReq build() {
            // Throws IllegalStateException if app_id, client_type, op_uuid, topic_id, comment_id
            // or favour_num is null.
            checkRequiredFields();
            return new ModCommentFavourNumReq(this);
        }
    }
}
