/*
 * Defines an immutable Wire protobuf message with a uint32 result, an optional error string,
 * required topic and comment ids, a repeated string field and an end_sec/end_usec pair. Values are
 * filled on the nested Builder, and build() checks the three REQUIRED fields. It then hands the
 * builder to a private constructor that delegates to the public one, where the list goes through
 * immutableCopyOf and the scalars are stored as given. Builder(message) reverses this for editing,
 * and hashCode is computed once and cached.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCommentListFavourRsp extends Message {

    /**
     * Per-field defaults, including an empty list for favour_user_list; the constructors do not
     * apply them, so unset fields stay null.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final List<String> DEFAULT_FAVOUR_USER_LIST = Collections.emptyList();
    public static final Integer DEFAULT_END_SEC = 0;
    public static final Integer DEFAULT_END_USEC = 0;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 1)
    public final Integer result;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, tag = 2)
    public final String error_msg;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 3)
    public final String topic_id;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 4)
    public final String comment_id;

    /**
     * REPEATED STRING, so each element is written as its own tag-5 entry. This is the only list
     * here, and the only field handled by immutableCopyOf, copyOf and checkForNulls.
     */
    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REPEATED, tag = 5)
    public final List<String> favour_user_list;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 6)
    public final Integer end_sec;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 7)
    public final Integer end_usec;

    public GetCommentListFavourRsp(Integer result, String error_msg, String topic_id,
            String comment_id, List<String> favour_user_list, Integer end_sec, Integer end_usec) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.favour_user_list = immutableCopyOf(favour_user_list);
        this.end_sec = end_sec;
        this.end_usec = end_usec;
        // Hotfix class reference, never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build(); the field assignments stay in the public constructor, and
     * setBuilder then gives the Message base class the builder.
     */
    private GetCommentListFavourRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id,
             builder.favour_user_list, builder.end_sec, builder.end_usec);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetCommentListFavourRsp)) return false;
        GetCommentListFavourRsp o = (GetCommentListFavourRsp) obj;
        return equals(result, o.result)
                && equals(error_msg, o.error_msg)
                && equals(topic_id, o.topic_id)
                && equals(comment_id, o.comment_id)
                && equals(favour_user_list, o.favour_user_list)
                && equals(end_sec, o.end_sec)
                && equals(end_usec, o.end_usec);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning uncomputed. A null list adds 1
        // rather than 0, so with every field null the sum is 1 at favour_user_list and becomes
        // 1*37*37 = 1369 after end_sec and end_usec.
        int result = hashCode;
        return result != 0 ? result : (hashCode = ((((((this.result != null ? this.result
                .hashCode() : 0) * 37 + (error_msg != null ? error_msg.hashCode() : 0)) * 37
                + (topic_id != null ? topic_id.hashCode() : 0)) * 37
                + (comment_id != null ? comment_id.hashCode() : 0)) * 37
                + (favour_user_list != null ? favour_user_list.hashCode() : 1)) * 37
                + (end_sec != null ? end_sec.hashCode() : 0)) * 37
                + (end_usec != null ? end_usec.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<GetCommentListFavourRsp> {

        public Integer result;
        public String error_msg;
        public String topic_id;
        public String comment_id;
        public List<String> favour_user_list;
        public Integer end_sec;
        public Integer end_usec;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message returns right after super(message), leaving every field null; otherwise
         * favour_user_list goes through copyOf while the other six fields are taken as they are.
         */
        public Builder(GetCommentListFavourRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            this.topic_id = message.topic_id;
            this.comment_id = message.comment_id;
            this.favour_user_list = copyOf(message.favour_user_list);
            this.end_sec = message.end_sec;
            this.end_usec = message.end_usec;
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

        /**
         * The only setter that filters its argument, through checkForNulls; the other setters
         * store null as readily as a value.
         */
        public Builder favour_user_list(List<String> favour_user_list) {
            this.favour_user_list = checkForNulls(favour_user_list);
            return this;
        }

        public Builder end_sec(Integer end_sec) {
            this.end_sec = end_sec;
            return this;
        }

        public Builder end_usec(Integer end_usec) {
            this.end_usec = end_usec;
            return this;
        }

        /**
         * checkRequiredFields runs before the private constructor, so result, topic_id and
         * comment_id must all be set for a message to be produced.
         */
        @Override
        public GetCommentListFavourRsp build() {
            checkRequiredFields();
            return new GetCommentListFavourRsp(this);
        }
    }
}
