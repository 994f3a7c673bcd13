/*
 * Immutable Wire protobuf request for a topic's comments. In place of the single start offset used
 * by GetCommentListHotReq, it locates its starting point with a begin_sec and begin_usec pair and
 * an order_flag. The nested Builder collects the nine fields, build checks the six REQUIRED ones,
 * and the private constructor hands them to the public one, which stores them unchanged. equals
 * and hashCode cover all nine fields in tag order, and the hash is computed once and cached on the
 * instance.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCommentListTimeReq extends Message {

    public static final String DEFAULT_OP_UUID = "";
    public static final String DEFAULT_OP_DEVICE_ID = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_APP_ID = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    /**
     * Nothing in this class substitutes these defaults, so an unset field stays null and a reader
     * must apply the matching DEFAULT_ value itself.
     */
    public static final Integer DEFAULT_BEGIN_SEC = 0;
    public static final Integer DEFAULT_BEGIN_USEC = 0;
    public static final Integer DEFAULT_ORDER_FLAG = 0;
    public static final Integer DEFAULT_NUM = 0;
    /**
     * Tags 1, 2, 5, 6, 7 and 8 are REQUIRED and must be non-null for build to succeed. The tag
     * numbers are the wire format shared with the other side and must not be renumbered.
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
     * begin_sec and begin_usec are both REQUIRED UINT32 values held in signed Integers, so a wire
     * value above 2147483647 appears negative.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 6)
    public final Integer begin_sec;
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 7)
    public final Integer begin_usec;
    /**
     * order_flag is passed through as whatever number is given; this class checks no range on it.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 8)
    public final Integer order_flag;
    @ProtoField(type = Datatype.UINT32, label = Label.OPTIONAL, tag = 9)
    public final Integer num;

    /**
     * Stores every argument unchanged and runs no required-field check, so nulls in REQUIRED
     * fields are possible through this path.
     */
    public GetCommentListTimeReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, Integer begin_sec, Integer begin_usec, Integer order_flag, Integer num) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.op_uuid = op_uuid;
        this.op_device_id = op_device_id;
        this.topic_id = topic_id;
        this.begin_sec = begin_sec;
        this.begin_usec = begin_usec;
        this.order_flag = order_flag;
        this.num = num;
        // Keeps the class referencing the hotfix library so it is not pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetCommentListTimeReq(Builder builder) {
        // The argument order must match the public constructor's parameters exactly. Because most
        // of them are Integer, swapping two (for example begin_sec and begin_usec) would still
        // compile and silently mix the fields.
        this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id, builder.begin_sec, builder.begin_usec, builder.order_flag, builder.num);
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
        if (!(o instanceof GetCommentListTimeReq)) {
            return false;
        }
        GetCommentListTimeReq o2 = (GetCommentListTimeReq) o;
        // Fields are compared in tag order through the inherited two-argument equals, and the
        // first mismatch ends the chain with false.
        if (equals(this.app_id, o2.app_id) && equals(this.client_type, o2.client_type) && equals(this.op_uuid, o2.op_uuid) && equals(this.op_device_id, o2.op_device_id) && equals(this.topic_id, o2.topic_id) && equals(this.begin_sec, o2.begin_sec) && equals(this.begin_usec, o2.begin_usec) && equals(this.order_flag, o2.order_flag) && equals(this.num, o2.num)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // i stays 0 unless num is set, so a null num adds nothing; every null field in this class
        // counts as 0, unlike the list fields of the response.
        int i = 0;
        int hashCode = this.hashCode;
        // A cached 0 is treated as not yet computed, so a message whose hash really is 0 is
        // recomputed on each call.
        if (hashCode == 0) {
            int hashCode2;
            // Trace with only order_flag = 1 set: everything before it sums to 0, order_flag makes
            // (0 + 1) * 37 = 37, and the null num leaves the hash at 37. With only num = 3 set,
            // the hash is just 3.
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
            if (this.begin_sec != null) {
                hashCode2 = this.begin_sec.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.begin_usec != null) {
                hashCode2 = this.begin_usec.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.order_flag != null) {
                hashCode2 = this.order_flag.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.num != null) {
                i = this.num.hashCode();
            }
            hashCode = result + i;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommentListTimeReq> {
        public Integer app_id;
        public Integer client_type;
        public String op_uuid;
        public String op_device_id;
        public String topic_id;
        public Integer begin_sec;
        public Integer begin_usec;
        public Integer order_flag;
        public Integer num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all nine fields from an existing message so a variant, such as the same query
         * with a later begin_sec, can be built from it; a null message leaves every field null.
         */
        public Builder(GetCommentListTimeReq message) {
            super(message);
            if (message != null) {
                this.app_id = message.app_id;
                this.client_type = message.client_type;
                this.op_uuid = message.op_uuid;
                this.op_device_id = message.op_device_id;
                this.topic_id = message.topic_id;
                this.begin_sec = message.begin_sec;
                this.begin_usec = message.begin_usec;
                this.order_flag = message.order_flag;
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

        /**
         * Like every setter here, this accepts null without complaint; only build reports a
         * missing required value.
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

        public Builder num(Integer num) {
            this.num = num;
            return this;
        }

        @Override
        public GetCommentListTimeReq build() {
            // Fails if app_id, client_type, topic_id, begin_sec, begin_usec or order_flag is still
            // null; op_uuid, op_device_id and num are optional.
            checkRequiredFields();
            return new GetCommentListTimeReq(this);
        }
    }
}
