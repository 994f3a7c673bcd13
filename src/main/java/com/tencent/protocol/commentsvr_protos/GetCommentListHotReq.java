/*
 * Immutable Wire protobuf request asking for one page of a topic's hot comments. It carries an app
 * and client type, two optional operator identifiers, the topic, a start offset and an optional
 * count. Callers fill the nested Builder through its chained setters and call build, which checks
 * the REQUIRED tags before the private constructor hands the builder's fields to the public one.
 * equals and hashCode work over all seven fields in tag order, and the hash is cached on the
 * instance after the first call.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCommentListHotReq extends Message {

    /**
     * Nothing in this class substitutes these defaults, so an unset field stays null in the
     * message and a reader must apply the matching DEFAULT_ value itself.
     */
    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_NUM = 0;
    /**
     * Tag numbers and labels define the wire format shared with the other side, so renumbering a
     * tag or changing its label breaks decoding there.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 1)
    public final Integer app_id;
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 2)
    public final Integer client_type;
    @ProtoField(type = Datatype.STRING, label = Label.OPTIONAL, tag = 3)
    public final String op_uuid;
    @ProtoField(type = Datatype.STRING, label = Label.OPTIONAL, tag = 4)
    public final String op_device_id;
    @ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 5)
    public final String topic_id;
    /**
     * Declared UINT32 but held in a signed Integer, so a wire value above 2147483647 appears here
     * as a negative number.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 6)
    public final Integer start;
    @ProtoField(type = Datatype.UINT32, label = Label.OPTIONAL, tag = 7)
    public final Integer num;

    /**
     * Stores every argument unchanged and runs no required-field check, so a message made this way
     * can hold null in app_id, client_type, topic_id or start.
     */
    public GetCommentListHotReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, Integer start, Integer num) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.start = start;
        this.num = num;
        // Keeps the class referencing the hotfix library so it is not pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetCommentListHotReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.start, builder.num);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetCommentListHotReq)) {
            return false;
        }
        GetCommentListHotReq o2 = (GetCommentListHotReq) o;
        // Fields are compared in tag order through the inherited two-argument equals, and the
        // first mismatch ends the chain with false; the optional op_uuid, op_device_id and num
        // take part like the rest.
        if (equals(this.app_id, o2.app_id) && equals(this.client_type, o2.client_type) && equals(this.op_uuid, o2.op_uuid) && equals(this.op_device_id, o2.op_device_id) && equals(this.topic_id, o2.topic_id) && equals(this.start, o2.start) && equals(this.num, o2.num)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field holds the cached value, and 0 means it has not been
        // computed yet, so a message whose hash really is 0 is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int hashCode2;
            // Each field's hash is added and the running total multiplied by 37, with null
            // counting as 0. With only num = 5 set the hash is 5. With only app_id = 1 set it is
            // 37^6 = 2565726409, which wraps in int arithmetic to -1729240887.
            int result = (this.app_id != null ? this.app_id.hashCode() : 0) * 37;
            if (this.client_type != null) {
                hashCode2 = this.client_type.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.op_uuid != null) {
                hashCode2 = this.op_uuid.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            hashCode2 = this.op_device_id != null ? this.op_device_id.hashCode() : 0;
            result = (result + hashCode2) * 37;
            if (this.topic_id != null) {
                hashCode2 = this.topic_id.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.start != null) {
                hashCode2 = this.start.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            hashCode2 = this.num != null ? this.num.hashCode() : 0;
            hashCode = result + hashCode2;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommentListHotReq> {
        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public Integer start;
        public Integer num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field of an existing message so a variant can be built from it; a null
         * message leaves all fields null, as the no-argument constructor does.
         */
        public Builder(GetCommentListHotReq message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.start = message.start;
                this.num = message.num;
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

        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        @Override
        public GetCommentListHotReq build() {
            // Fails before construction if app_id, client_type, topic_id or start is still null,
            // since those are the REQUIRED tags; op_uuid, op_device_id and num may stay unset.
            checkRequiredFields();
            return new GetCommentListHotReq(this);
        }
    }
}
