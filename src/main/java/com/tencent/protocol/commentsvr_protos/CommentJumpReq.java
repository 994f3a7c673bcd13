/*
 * Defines the protobuf request message that asks for comments around a point in a topic, as an
 * immutable Wire message with a nested Builder. The Builder gathers the fields, and build() checks
 * the five REQUIRED ones (app_id, op_uuid, topic_id, sec, usec) before calling the private
 * constructor, which forwards to the public one. equals and hashCode cover all eight fields, and
 * the hash is cached in the Message base class.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommentJumpReq extends Message {

    /**
     * These defaults are not applied anywhere in this class; an unset field stays null, and
     * readers fall back to these values themselves.
     */
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_SEC = 0;
    public static final Integer DEFAULT_USEC = 0;
    public static final Integer DEFAULT_ORDER_FLAG = 0;
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer app_id;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String op_uuid;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String op_device_id;
    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String topic_id;
    /**
     * sec and usec are both REQUIRED, so a request must carry the full pair; as UINT32 values held
     * in Integer, values above Integer.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer sec;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer usec;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer order_flag;

    /**
     * Only build() reaches this constructor, after the required-field check. setBuilder passes the
     * builder-held state that the Wire base class tracks to the message.
     */
    private CommentJumpReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.sec, builder.usec, builder.order_flag);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This constructor does no required-field check, so it accepts nulls for app_id, op_uuid,
     * topic_id, sec and usec that build() would refuse.
     */
    public CommentJumpReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, Integer sec, Integer usec, Integer order_flag) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.sec = sec;
        this.usec = usec;
        this.order_flag = order_flag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Equality is field by field over all eight fields through the null-tolerant Message.equals
     * helper, so two requests that differ only in order_flag are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof CommentJumpReq))
            return false;
        CommentJumpReq o = (CommentJumpReq) obj;
        return equals(app_id, o.app_id)
                && equals(client_type, o.client_type)
                && equals(op_uuid, o.op_uuid)
                && equals(op_device_id, o.op_device_id)
                && equals(topic_id, o.topic_id)
                && equals(sec, o.sec)
                && equals(usec, o.usec)
                && equals(order_flag, o.order_flag);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning "not computed". Example:
     * with only order_flag = 5 set, every earlier step stays 0, so the result is 0*37+5 = 5. With
     * all fields null the hash is 0, so it is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = app_id != null ? app_id.hashCode() : 0;
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
            result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (sec != null ? sec.hashCode() : 0);
            result = result * 37 + (usec != null ? usec.hashCode() : 0);
            result = result * 37 + (order_flag != null ? order_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CommentJumpReq> {

        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public Integer sec;
        public Integer usec;
        public Integer order_flag;

        /**
         * All Builder fields start null, which means unset.
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message yields an empty Builder. Otherwise every field is copied by reference,
         * which is harmless because all of them are immutable Integers and Strings.
         */
        public Builder(CommentJumpReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            app_id = message.app_id;
            client_type = message.client_type;
            op_uuid = message.op_uuid;
            op_device_id = message.op_device_id;
            topic_id = message.topic_id;
            sec = message.sec;
            usec = message.usec;
            order_flag = message.order_flag;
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

        public Builder sec(Integer sec) {
            this.sec = sec;
            return this;
        }

        public Builder usec(Integer usec) {
            this.usec = usec;
            return this;
        }

        public Builder order_flag(Integer order_flag) {
            this.order_flag = order_flag;
            return this;
        }

        /**
         * checkRequiredFields fails if any of app_id, op_uuid, topic_id, sec or usec is still
         * null.
         */
        @Override
        public CommentJumpReq build() {
            checkRequiredFields();
            return new CommentJumpReq(this);
        }
    }

}
