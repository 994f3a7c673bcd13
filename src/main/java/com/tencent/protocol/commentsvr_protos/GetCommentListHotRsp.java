/*
 * Immutable Wire protobuf response carrying a result code, optional error text, the topic, a
 * repeated list of hot comments, next_start and total_num, and a second repeated list of parent
 * comments. It is made either through the nested Builder, whose build checks the REQUIRED tags and
 * then feeds the private constructor, or directly through the public constructor. Both paths pass
 * the two lists through immutableCopyOf and store the scalars as given. equals and hashCode cover
 * all seven fields in tag order, and the hash is cached on the instance.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetCommentListHotRsp extends Message {

    public static final String DEFAULT_ERROR_MSG = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_RESULT = 0;
    /**
     * The list defaults are empty lists rather than null, but as with the scalar defaults nothing
     * in this class applies them itself.
     */
    public static final List<CommentItem> DEFAULT_HOT_COMMENT_LIST = Collections.emptyList();
    public static final Integer DEFAULT_NEXT_START = 0;
    public static final Integer DEFAULT_TOTAL_NUM = 0;
    public static final List<CommentItem> DEFAULT_PARENT_COMMENT_LIST = Collections.emptyList();
    /**
     * Only tags 1 and 3 (result and topic_id) are REQUIRED. Tags 4 and 7 are REPEATED message
     * fields, so they take no Datatype and their element type comes from the CommentItem list
     * parameter. Renumbering any tag breaks decoding on the other side.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.REQUIRED, tag = 1)
    public final Integer result;
    @ProtoField(type = Datatype.STRING, label = Label.OPTIONAL, tag = 2)
    public final String error_msg;
    @ProtoField(type = Datatype.STRING, label = Label.REQUIRED, tag = 3)
    public final String topic_id;
    @ProtoField(label = Label.REPEATED, tag = 4)
    public final List<CommentItem> hot_comment_list;
    /**
     * UINT32 values above 2147483647 appear negative in these Integer fields.
     */
    @ProtoField(type = Datatype.UINT32, label = Label.OPTIONAL, tag = 5)
    public final Integer next_start;
    @ProtoField(type = Datatype.UINT32, label = Label.OPTIONAL, tag = 6)
    public final Integer total_num;
    @ProtoField(label = Label.REPEATED, tag = 7)
    public final List<CommentItem> parent_comment_list;

    /**
     * Runs no required-field check, unlike build, so result or topic_id can be null in a message
     * made here.
     */
    public GetCommentListHotRsp(Integer result, String error_msg, String topic_id, List<CommentItem> hot_comment_list, Integer next_start, Integer total_num, List<CommentItem> parent_comment_list) {
        this.result = result;
        this.error_msg = error_msg;
        this.topic_id = topic_id;
        // Only the two lists go through immutableCopyOf; every other argument, including null, is
        // stored unchanged.
        this.hot_comment_list = immutableCopyOf(hot_comment_list);
        this.next_start = next_start;
        this.total_num = total_num;
        this.parent_comment_list = immutableCopyOf(parent_comment_list);
        // Keeps the class referencing the hotfix library so it is not pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetCommentListHotRsp(Builder builder) {
        this(builder.result, builder.error_msg, builder.topic_id, builder.hot_comment_list, builder.next_start, builder.total_num, builder.parent_comment_list);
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
        if (!(o instanceof GetCommentListHotRsp)) {
            return false;
        }
        GetCommentListHotRsp o2 = (GetCommentListHotRsp) o;
        if (equals(this.result, o2.result) && equals(this.error_msg, o2.error_msg) && equals(this.topic_id, o2.topic_id) && equals(this.hot_comment_list, o2.hot_comment_list) && equals(this.next_start, o2.next_start) && equals(this.total_num, o2.total_num) && equals(this.parent_comment_list, o2.parent_comment_list)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // i starts at 1 so a null hot_comment_list contributes 1 rather than 0, matching the 1
        // used for a null parent_comment_list at the end, while null scalars still count as 0.
        int i = 1;
        int hashCode = this.hashCode;
        // A cached 0 is treated as not yet computed, as in the request classes.
        if (hashCode == 0) {
            int hashCode2;
            // Trace with every field null: result, error_msg and topic_id give 0, the null
            // hot_comment_list adds 1 to make 37, next_start and total_num carry it to 37*37*37 =
            // 50653, and the null parent_comment_list adds 1 for a final hash of 50654.
            int result = (this.result != null ? this.result.hashCode() : 0) * 37;
            if (this.error_msg != null) {
                hashCode2 = this.error_msg.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.topic_id != null) {
                hashCode2 = this.topic_id.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.hot_comment_list != null) {
                i = this.hot_comment_list.hashCode();
            }
            result = (result + i) * 37;
            if (this.next_start != null) {
                hashCode2 = this.next_start.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            if (this.total_num != null) {
                hashCode2 = this.total_num.hashCode();
            } else {
                hashCode2 = 0;
            }
            result = (result + hashCode2) * 37;
            hashCode2 = this.parent_comment_list != null ? this.parent_comment_list.hashCode() : 1;
            hashCode = result + hashCode2;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommentListHotRsp> {
        public Integer result;
        public String error_msg;
        public String topic_id;
        public List<CommentItem> hot_comment_list;
        public Integer next_start;
        public Integer total_num;
        public List<CommentItem> parent_comment_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * The two lists go through copyOf while the scalars are assigned directly; a null message
         * leaves every field null.
         */
        public Builder(GetCommentListHotRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.error_msg = message.error_msg;
                this.topic_id = message.topic_id;
                this.hot_comment_list = GetCommentListHotRsp.copyOf(message.hot_comment_list);
                this.next_start = message.next_start;
                this.total_num = message.total_num;
                this.parent_comment_list = GetCommentListHotRsp.copyOf(message.parent_comment_list);
            }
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

        public Builder hot_comment_list(List<CommentItem> hot_comment_list) {
            // Both list setters run the argument through checkForNulls before storing it, unlike
            // the scalar setters, which store whatever they are given, null included.
            this.hot_comment_list = checkForNulls(hot_comment_list);
            return this;
        }

        public Builder next_start(Integer next_start) {
            this.next_start = next_start;
            return this;
        }

        public Builder total_num(Integer total_num) {
            this.total_num = total_num;
            return this;
        }

        public Builder parent_comment_list(List<CommentItem> parent_comment_list) {
            this.parent_comment_list = checkForNulls(parent_comment_list);
            return this;
        }

        @Override
        public GetCommentListHotRsp build() {
            // Fails if result or topic_id is still null; the two lists, error_msg, next_start and
            // total_num may be left unset.
            checkRequiredFields();
            return new GetCommentListHotRsp(this);
        }
    }
}
