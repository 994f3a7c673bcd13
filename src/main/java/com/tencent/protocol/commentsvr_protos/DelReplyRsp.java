/*
 * Immutable Wire protobuf message with a numeric result, an optional error_msg, and the topic,
 * comment and reply ids it refers to. Instances come either from the public five-argument
 * constructor or from Builder.build(), which first runs the REQUIRED-field check. equals and
 * hashCode work field by field in tag order, and the hash is cached after the first nonzero
 * computation.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DelReplyRsp extends Message {

    /**
     * Declared defaults that the constructors never apply, so unset fields remain null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_REPLY_ID = "";
    /**
     * result, topic_id, comment_id and reply_id are REQUIRED; only error_msg (tag 2) is optional.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String error_msg;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String topic_id;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String comment_id;
    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.STRING)
    public final String reply_id;


    /**
     * Takes the values as given, with no required-field check.
     */
    public DelReplyRsp(Integer result, String error_msg, String topic_id, String comment_id, String reply_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.reply_id = reply_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from build(); setBuilder moves the builder's unknown fields into the new
     * message.
     */
    private DelReplyRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id, builder.reply_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Matches only another DelReplyRsp whose five fields are pairwise equal under Message's
     * helper, checked in tag order.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DelReplyRsp)) {
            return false;
        }
        DelReplyRsp o = (DelReplyRsp) obj;
        if (equals(this.result, o.result) && equals(this.error_msg, o.error_msg) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.reply_id, o.reply_id)) {
            return z;
        }
        z = false;
        return z;
    }


    /**
     * Multiply-by-37 fold with null fields as 0. For example, result=1 with all else null gives
     * 1*37^4 = 1874161. result=0 with all else null gives 0, which is never cached, so that value
     * is recomputed on each call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode;
        int hashCode2;
        int hashCode3 = (this.result != null ? this.result.hashCode() : 0) * 37;
        if (this.error_msg != null) {
            i = this.error_msg.hashCode();
        } else {
            i = 0;
        }
        hashCode3 = (hashCode3 + i) * 37;
        if (this.topic_id != null) {
            hashCode = this.topic_id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode3 + hashCode) * 37;
        if (this.comment_id != null) {
            hashCode2 = this.comment_id.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 37;
        if (this.reply_id != null) {
            i = this.reply_id.hashCode();
        } else {
            i = 0;
        }
        // reply_id is added last without a multiply, and the sum both fills the cache and is
        // returned.
        i = hashCode2 + i;
        result = i;
        this.hashCode = result;
        return i;
    }

    public static final class Builder extends Message.Builder<DelReplyRsp> {


        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;
        public String reply_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts empty for a null message; otherwise copies all five fields, and super(message)
         * copies its unknown fields.
         */
        public Builder(DelReplyRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.reply_id = message.reply_id;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public DelReplyRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public DelReplyRsp.Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public DelReplyRsp.Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public DelReplyRsp.Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public DelReplyRsp.Builder reply_id(String reply_id) {
            this.reply_id = reply_id;
            return this;
        }

        /**
         * Fails via checkRequiredFields if result, topic_id, comment_id or reply_id is null;
         * error_msg may be left unset.
         */
        public DelReplyRsp build() {
            checkRequiredFields();
            return new DelReplyRsp(this);
        }
    }
}
