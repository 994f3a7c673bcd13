/*
 * Immutable Wire protobuf message with a numeric result, an optional error_msg, and a topic_id and
 * comment_id. Callers either pass all four values to the public constructor or stage them in the
 * nested Builder, whose build() checks REQUIRED fields before handing them to the private
 * constructor. Equality and the cached hash both go over the four fields in tag order.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FavourCommentRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    /**
     * result, topic_id and comment_id are REQUIRED; error_msg (tag 2) is optional.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String error_msg;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String topic_id;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.STRING)
    public final String comment_id;

    /**
     * Stores the arguments directly; required-field checking happens only in build().
     */
    public FavourCommentRsp(Integer result, String error_msg, String topic_id, String comment_id) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }



    /**
     * Called only from build(); setBuilder carries over the builder's unknown fields.
     */
    private FavourCommentRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Equal only to another FavourCommentRsp with all four fields pairwise equal under Message's
     * helper.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FavourCommentRsp)) {
            return false;
        }
        FavourCommentRsp o = (FavourCommentRsp) obj;
        if (equals(this.result, o.result) && equals(this.error_msg, o.error_msg) && equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id)) {
            return z;
        }
        z = false;
        return z;
    }

    /**
     * Fold over the four fields, adding each hash (null as 0) and multiplying by 37. For example,
     * result=1 alone gives 37^3 = 50653, and comment_id "a" alone gives 97. A result of 0 with all
     * else null hashes to 0, which is never cached.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int i2 = 0;
        int hashCode2 = (this.result != null ? this.result.hashCode() : 0) * 37;
        if (this.error_msg != null) {
            i = this.error_msg.hashCode();
        } else {
            i = 0;
        }
        hashCode2 = (hashCode2 + i) * 37;
        if (this.topic_id != null) {
            i = this.topic_id.hashCode();
        } else {
            i = 0;
        }
        i = (hashCode2 + i) * 37;
        if (this.comment_id != null) {
            i2 = this.comment_id.hashCode();
        }
        // comment_id is added last without a multiply, then the sum is cached and returned.
        result = i + i2;
        this.hashCode = result;
        return result;
    }


    public static final class Builder extends Message.Builder<FavourCommentRsp> {


        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(FavourCommentRsp message) {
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

        public FavourCommentRsp.Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public FavourCommentRsp.Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public FavourCommentRsp.Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public FavourCommentRsp.Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        /**
         * checkRequiredFields throws if result, topic_id or comment_id is still null.
         */
        public FavourCommentRsp build() {
            checkRequiredFields();
            return new FavourCommentRsp(this);
        }
    }
}
