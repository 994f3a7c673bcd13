/*
 * Defines the protobuf response message to a comment jump request, as an immutable Wire message
 * with a nested Builder. It carries a result code and an optional error text, the topic id, two
 * lists of CommentItem messages, and two sec/usec pairs named up and down. The Builder collects
 * the fields, and build() requires result and topic_id before calling the private constructor.
 * That constructor forwards to the public one, which stores both lists as unmodifiable copies.
 * equals and hashCode cover all nine fields, and the hash is cached in the Message base class.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CommentJumpRsp extends Message {

    /**
     * These defaults are not applied by the constructors or the Builder; unset fields stay null,
     * and the two list defaults are immutable empty lists.
     */
    public static final Integer DEFAULT_RESULT = 0;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final List<CommentItem> DEFAULT_TIME_COMMENT_LIST = Collections.emptyList();
    public static final Integer DEFAULT_UP_SEC = 0;
    public static final Integer DEFAULT_UP_USEC = 0;
    public static final Integer DEFAULT_DOWN_SEC = 0;
    public static final Integer DEFAULT_DOWN_USEC = 0;
    public static final List<CommentItem> DEFAULT_PARENT_COMMENT_LIST = Collections.emptyList();
    @ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String error_msg;
    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String topic_id;
    /**
     * Elements are full CommentItem messages, so each one also carries its own required comment_id
     * and content.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public final List<CommentItem> time_comment_list;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer up_sec;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer up_usec;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer down_sec;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer down_usec;
    @ProtoField(tag = 9, label = Message.Label.REPEATED)
    public final List<CommentItem> parent_comment_list;

    /**
     * Only build() reaches this constructor, once result and topic_id are known to be set.
     * setBuilder passes the builder-held state that the Wire base class tracks to the message.
     */
    private CommentJumpRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.time_comment_list, builder.up_sec, builder.up_usec, builder.down_sec, builder.down_usec, builder.parent_comment_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This constructor does not check required fields. Both lists pass through immutableCopyOf,
     * while the scalar fields are stored as given, including null.
     */
    public CommentJumpRsp(Integer result, String error_msg, String topic_id, List<CommentItem> time_comment_list, Integer up_sec, Integer up_usec, Integer down_sec, Integer down_usec, List<CommentItem> parent_comment_list) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        this.time_comment_list = immutableCopyOf(time_comment_list);
        this.up_sec = up_sec;
        this.up_usec = up_usec;
        this.down_sec = down_sec;
        this.down_usec = down_usec;
        this.parent_comment_list = immutableCopyOf(parent_comment_list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Responses are equal only if all nine fields match. The list comparison descends into each
     * CommentItem's own equals, so nested replies count too.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof CommentJumpRsp))
            return false;
        CommentJumpRsp o = (CommentJumpRsp) obj;
        return equals(result, o.result)
                && equals(error_msg, o.error_msg)
                && equals(topic_id, o.topic_id)
                && equals(time_comment_list, o.time_comment_list)
                && equals(up_sec, o.up_sec)
                && equals(up_usec, o.up_usec)
                && equals(down_sec, o.down_sec)
                && equals(down_usec, o.down_usec)
                && equals(parent_comment_list, o.parent_comment_list);
    }

    /**
     * The local is named result1 because a local named result would shadow the result field that
     * the first step reads. Example: with only down_usec = 3 set and both lists null, the running
     * value is 1 after time_comment_list, then 37, 1369 and 50653. down_usec gives 50653*37+3 =
     * 1874164, and the null parent_comment_list gives 1874164*37+1 = 69344069.
     */
    @Override
    public int hashCode() {
        int result1 = hashCode;
        if (result1 == 0) {
            result1 = result != null ? result.hashCode() : 0;
            result1 = result1 * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result1 = result1 * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            // A null list contributes 1, the same value an empty list's hashCode gives, so null
            // and empty lists hash alike even though equals may still tell them apart.
            result1 = result1 * 37 + (time_comment_list != null ? time_comment_list.hashCode() : 1);
            result1 = result1 * 37 + (up_sec != null ? up_sec.hashCode() : 0);
            result1 = result1 * 37 + (up_usec != null ? up_usec.hashCode() : 0);
            result1 = result1 * 37 + (down_sec != null ? down_sec.hashCode() : 0);
            result1 = result1 * 37 + (down_usec != null ? down_usec.hashCode() : 0);
            result1 = result1 * 37 + (parent_comment_list != null ? parent_comment_list.hashCode() : 1);
            hashCode = result1;
        }
        return result1;
    }

    /**
     * The Builder's public fields start null. Its list setters reject null elements, and build()
     * enforces the two REQUIRED fields.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommentJumpRsp> {

        public Integer result;
        public String error_msg;
        public String topic_id;
        public List<CommentItem> time_comment_list;
        public Integer up_sec;
        public Integer up_usec;
        public Integer down_sec;
        public Integer down_usec;
        public List<CommentItem> parent_comment_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves the Builder empty. Otherwise scalars are shared by reference,
         * which is harmless because they are immutable, and the two lists go through copyOf so
         * that they can be edited here.
         */
        public Builder(CommentJumpRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            result = message.result;
            error_msg = message.error_msg;
            topic_id = message.topic_id;
            time_comment_list = copyOf(message.time_comment_list);
            up_sec = message.up_sec;
            up_usec = message.up_usec;
            down_sec = message.down_sec;
            down_usec = message.down_usec;
            parent_comment_list = copyOf(message.parent_comment_list);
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
         * checkForNulls rejects a list that contains null CommentItem entries before it is stored.
         */
        public Builder time_comment_list(List<CommentItem> time_comment_list) {
            this.time_comment_list = checkForNulls(time_comment_list);
            return this;
        }

        public Builder up_sec(Integer up_sec) {
            this.up_sec = up_sec;
            return this;
        }

        public Builder up_usec(Integer up_usec) {
            this.up_usec = up_usec;
            return this;
        }

        public Builder down_sec(Integer down_sec) {
            this.down_sec = down_sec;
            return this;
        }

        public Builder down_usec(Integer down_usec) {
            this.down_usec = down_usec;
            return this;
        }

        public Builder parent_comment_list(List<CommentItem> parent_comment_list) {
            this.parent_comment_list = checkForNulls(parent_comment_list);
            return this;
        }

        /**
         * checkRequiredFields fails if result or topic_id is null; the lists and the up and down
         * pairs are optional.
         */
        @Override
        public CommentJumpRsp build() {
            checkRequiredFields();
            return new CommentJumpRsp(this);
        }
    }

}
