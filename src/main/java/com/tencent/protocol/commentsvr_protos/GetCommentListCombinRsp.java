/*
 * Defines an immutable Wire protobuf message with eleven fields: a uint32 result, an optional
 * error string, a required topic id, three repeated CommentItem lists, and several uint32 counters
 * and sec/usec pairs. Values go into the nested Builder, whose setters fill public fields. build()
 * checks the required fields and hands the builder to the private constructor, which delegates to
 * the public one. The public constructor stores scalars as given and passes each list through
 * immutableCopyOf. Builder(message) takes the reverse path so a message can be edited and rebuilt,
 * and hashCode is computed once and kept in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCommentListCombinRsp extends Message {

    /**
     * Per-field defaults; no constructor here assigns them, so a field left unset on the Builder
     * stays null in the message.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final List<CommentItem> DEFAULT_TIME_COMMENT_LIST = Collections.emptyList();
    public static final Integer DEFAULT_END_SEC = 0;
    public static final Integer DEFAULT_END_USEC = 0;
    public static final Integer DEFAULT_TIME_TOTAL_NUM = 0;
    public static final List<CommentItem> DEFAULT_HOT_COMMENT_LIST = Collections.emptyList();
    public static final Integer DEFAULT_NEXT_START = 0;
    public static final Integer DEFAULT_HOT_TOTAL_NUM = 0;
    public static final List<CommentItem> DEFAULT_PARENT_COMMENT_LIST = Collections.emptyList();

    /**
     * Tag numbers and types fix the wire encoding, so changing a tag breaks decoding against peers
     * using the same schema. UINT32 is held in a signed Integer, so values above 2147483647 read
     * as negative in Java. This field and topic_id are the two REQUIRED ones that build() checks.
     */
    @com.squareup.wire.ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 1)
    public final Integer result;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, tag = 2)
    public final String error_msg;

    @com.squareup.wire.ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 3)
    public final String topic_id;

    /**
     * Repeated message fields carry no type attribute because the element type, CommentItem, is a
     * message; this is one of three such lists, at tags 4, 8 and 11.
     */
    @com.squareup.wire.ProtoField(label = Label.REPEATED, tag = 4)
    public final List<CommentItem> time_comment_list;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 5)
    public final Integer end_sec;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 6)
    public final Integer end_usec;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 7)
    public final Integer time_total_num;

    @com.squareup.wire.ProtoField(label = Label.REPEATED, tag = 8)
    public final List<CommentItem> hot_comment_list;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 9)
    public final Integer next_start;

    @com.squareup.wire.ProtoField(type = Datatype.UINT32, tag = 10)
    public final Integer hot_total_num;

    @com.squareup.wire.ProtoField(label = Label.REPEATED, tag = 11)
    public final List<CommentItem> parent_comment_list;

    /**
     * Takes every field positionally in tag order; calling it directly skips the required-field
     * check that Builder.build() performs, so null result or topic_id is accepted here.
     */
    public GetCommentListCombinRsp(Integer result, String error_msg, String topic_id,
            List<CommentItem> time_comment_list, Integer end_sec, Integer end_usec,
            Integer time_total_num, List<CommentItem> hot_comment_list, Integer next_start,
            Integer hot_total_num, List<CommentItem> parent_comment_list) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.time_comment_list = immutableCopyOf(time_comment_list);
        this.end_sec = end_sec;
        this.end_usec = end_usec;
        this.time_total_num = time_total_num;
        this.hot_comment_list = immutableCopyOf(hot_comment_list);
        this.next_start = next_start;
        this.hot_total_num = hot_total_num;
        this.parent_comment_list = immutableCopyOf(parent_comment_list);
        // Hotfix class reference, never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build(), after checkRequiredFields has passed; delegating first
     * sends the lists through the same immutableCopyOf step, and setBuilder then gives the Message
     * base class the builder.
     */
    private GetCommentListCombinRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.time_comment_list,
             builder.end_sec, builder.end_usec, builder.time_total_num, builder.hot_comment_list,
             builder.next_start, builder.hot_total_num, builder.parent_comment_list);
        setBuilder(builder);
        // Boolean.FALSE unboxes to false, so the print never runs; only the reference to Hack
        // remains in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetCommentListCombinRsp)) return false;
        GetCommentListCombinRsp o = (GetCommentListCombinRsp) obj;
        // Compares the eleven declared fields in order with the inherited two-argument equals
        // helper; && stops at the first mismatch, and the cached hashCode plays no part.
        return equals(result, o.result)
                && equals(error_msg, o.error_msg)
                && equals(topic_id, o.topic_id)
                && equals(time_comment_list, o.time_comment_list)
                && equals(end_sec, o.end_sec)
                && equals(end_usec, o.end_usec)
                && equals(time_total_num, o.time_total_num)
                && equals(hot_comment_list, o.hot_comment_list)
                && equals(next_start, o.next_start)
                && equals(hot_total_num, o.hot_total_num)
                && equals(parent_comment_list, o.parent_comment_list);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache in which 0 means not yet computed. Each field
        // folds in as running*37 + fieldHash, with null scalars adding 0 and null lists adding 1,
        // and int overflow wraps. With every field null the sum is 1 after time_comment_list,
        // 1874162 after hot_comment_list, and 442647275 at the end after wrapping. A message whose
        // hash is 0 is recomputed on every call.
        int result = hashCode;
        return result != 0 ? result : (hashCode = ((((((((((this.result != null ? this.result.hashCode() : 0) * 37
                + (error_msg != null ? error_msg.hashCode() : 0)) * 37
                + (topic_id != null ? topic_id.hashCode() : 0)) * 37
                + (time_comment_list != null ? time_comment_list.hashCode() : 1)) * 37
                + (end_sec != null ? end_sec.hashCode() : 0)) * 37
                + (end_usec != null ? end_usec.hashCode() : 0)) * 37
                + (time_total_num != null ? time_total_num.hashCode() : 0)) * 37
                + (hot_comment_list != null ? hot_comment_list.hashCode() : 1)) * 37
                + (next_start != null ? next_start.hashCode() : 0)) * 37
                + (hot_total_num != null ? hot_total_num.hashCode() : 0)) * 37
                + (parent_comment_list != null ? parent_comment_list.hashCode() : 1));
    }

    /**
     * Mutable builder whose public fields all start null; they can be set through the chainable
     * setters or by direct assignment, which bypasses checkForNulls on the lists.
     */
    public static final class Builder extends Message.Builder<GetCommentListCombinRsp> {

        public Integer result;
        public String error_msg;
        public String topic_id;
        public List<CommentItem> time_comment_list;
        public Integer end_sec;
        public Integer end_usec;
        public Integer time_total_num;
        public List<CommentItem> hot_comment_list;
        public Integer next_start;
        public Integer hot_total_num;
        public List<CommentItem> parent_comment_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * super(message) runs before the null test, so a null message leaves every field null, as
         * the no-argument constructor does; otherwise lists pass through copyOf and scalars are
         * taken as they are.
         */
        public Builder(GetCommentListCombinRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.error_msg = message.error_msg;
            this.topic_id = message.topic_id;
            this.time_comment_list = copyOf(message.time_comment_list);
            this.end_sec = message.end_sec;
            this.end_usec = message.end_usec;
            this.time_total_num = message.time_total_num;
            this.hot_comment_list = copyOf(message.hot_comment_list);
            this.next_start = message.next_start;
            this.hot_total_num = message.hot_total_num;
            this.parent_comment_list = copyOf(message.parent_comment_list);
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

        /**
         * List setters run the argument through checkForNulls before storing it, whereas the
         * scalar setters store whatever is passed, null included.
         */
        public Builder time_comment_list(List<CommentItem> time_comment_list) {
            this.time_comment_list = checkForNulls(time_comment_list);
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

        public Builder time_total_num(Integer time_total_num) {
            this.time_total_num = time_total_num;
            return this;
        }

        public Builder hot_comment_list(List<CommentItem> hot_comment_list) {
            this.hot_comment_list = checkForNulls(hot_comment_list);
            return this;
        }

        public Builder next_start(Integer next_start) {
            this.next_start = next_start;
            return this;
        }

        public Builder hot_total_num(Integer hot_total_num) {
            this.hot_total_num = hot_total_num;
            return this;
        }

        public Builder parent_comment_list(List<CommentItem> parent_comment_list) {
            this.parent_comment_list = checkForNulls(parent_comment_list);
            return this;
        }

        /**
         * checkRequiredFields runs first, so a builder with result or topic_id still null is
         * rejected before any message object exists.
         */
        @Override
        public GetCommentListCombinRsp build() {
            checkRequiredFields();
            return new GetCommentListCombinRsp(this);
        }
    }
}
