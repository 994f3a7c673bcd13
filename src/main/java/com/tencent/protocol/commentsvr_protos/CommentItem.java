/*
 * Defines the protobuf message for a single comment, as an immutable Wire message with a mutable
 * nested Builder. A caller fills the Builder through chained setters, and build() checks that the
 * required fields are present before calling the private constructor. That constructor hands all
 * fields to the public constructor, which stores the lists as unmodifiable copies. equals and
 * hashCode compare and hash every field, and the hash is cached in the Message base class. Replies
 * are nested as ReplyItem messages, and other messages in this package embed this one in their
 * comment lists.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class CommentItem extends Message {

    /**
     * These defaults are never applied by the constructors or the Builder, so an unset field stays
     * null. Readers who want the default value must fall back to these constants themselves.
     */
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final String DEFAULT_COMMENT_DEVICE_ID = "";
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final List<String> DEFAULT_PIC_URL = Collections.emptyList();
    /**
     * UINT32 fields are held in a signed Integer, so a wire value above Integer.MAX_VALUE reads as
     * negative; for example, 3000000000 arrives as -1294967296.
     */
    public static final Integer DEFAULT_FLOOR = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_TIME_DIFFERENCE = 0;
    public static final List<String> DEFAULT_PARENT_COMMENT_ID_LIST = Collections.emptyList();
    public static final Integer DEFAULT_FAVOUR_NUM = 0;
    public static final Integer DEFAULT_FAVOUR_SCORE = 0;
    public static final List<ReplyItem> DEFAULT_REPLY_LIST = Collections.emptyList();
    public static final Integer DEFAULT_END_SEC = 0;
    public static final Integer DEFAULT_END_USEC = 0;
    public static final Integer DEFAULT_REPLY_NUM = 0;
    /**
     * Tag numbers fix the wire encoding, and changing one breaks decoding against peers. Only
     * comment_id (tag 1) and content (tag 4) are REQUIRED here, so build() fails if either is
     * null.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String comment_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String comment_uuid;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String comment_device_id;
    /**
     * content is raw bytes rather than a String, so producers and consumers must agree on its text
     * encoding.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString content;
    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> pic_url;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer floor;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer timestamp;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer time_difference;
    @ProtoField(tag = 9, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> parent_comment_id_list;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer favour_num;
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer favour_score;
    /**
     * No Datatype is given because the element type is itself a message (ReplyItem). Tags 12 to 20
     * are unused, so the numbering jumps from 11 to 21.
     */
    @ProtoField(tag = 21, label = Message.Label.REPEATED)
    public final List<ReplyItem> reply_list;
    @ProtoField(tag = 22, type = Message.Datatype.UINT32)
    public final Integer end_sec;
    @ProtoField(tag = 23, type = Message.Datatype.UINT32)
    public final Integer end_usec;
    @ProtoField(tag = 24, type = Message.Datatype.UINT32)
    public final Integer reply_num;

    /**
     * Only build() reaches this constructor, after checkRequiredFields has run. setBuilder passes
     * builder-held state that the Wire base class tracks, such as unknown fields, to the new
     * message.
     */
    private CommentItem(Builder builder) {
        this(builder.comment_id, builder.comment_uuid, builder.comment_device_id, builder.content, builder.pic_url, builder.floor, builder.timestamp, builder.time_difference, builder.parent_comment_id_list, builder.favour_num, builder.favour_score, builder.reply_list, builder.end_sec, builder.end_usec, builder.reply_num);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Unlike build(), this public constructor does not check required fields, so it can create a
     * message whose comment_id or content is null. The three list fields go through
     * immutableCopyOf, while scalars and the ByteString are stored as given.
     */
    public CommentItem(String comment_id, String comment_uuid, String comment_device_id, ByteString content, List<String> pic_url, Integer floor, Integer timestamp, Integer time_difference, List<String> parent_comment_id_list, Integer favour_num, Integer favour_score, List<ReplyItem> reply_list, Integer end_sec, Integer end_usec, Integer reply_num) {
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.comment_device_id = comment_device_id;
        this.content = content;
        this.pic_url = immutableCopyOf(pic_url);
        this.floor = floor;
        this.timestamp = timestamp;
        this.time_difference = time_difference;
        this.parent_comment_id_list = immutableCopyOf(parent_comment_id_list);
        this.favour_num = favour_num;
        this.favour_score = favour_score;
        this.reply_list = immutableCopyOf(reply_list);
        this.end_sec = end_sec;
        this.end_usec = end_usec;
        this.reply_num = reply_num;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Two items are equal only when all fifteen fields match, using the null-tolerant
     * Message.equals helper; lists are compared element by element, including nested ReplyItems.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof CommentItem))
            return false;
        CommentItem o = (CommentItem) obj;
        return equals(comment_id, o.comment_id)
                && equals(comment_uuid, o.comment_uuid)
                && equals(comment_device_id, o.comment_device_id)
                && equals(content, o.content)
                && equals(pic_url, o.pic_url)
                && equals(floor, o.floor)
                && equals(timestamp, o.timestamp)
                && equals(time_difference, o.time_difference)
                && equals(parent_comment_id_list, o.parent_comment_id_list)
                && equals(favour_num, o.favour_num)
                && equals(favour_score, o.favour_score)
                && equals(reply_list, o.reply_list)
                && equals(end_sec, o.end_sec)
                && equals(end_usec, o.end_usec)
                && equals(reply_num, o.reply_num);
    }

    /**
     * The hashCode field from the base class caches the result, with 0 meaning "not computed". If
     * the computed hash happens to be 0, it is recomputed on every call; the messages are
     * immutable, so caching is sound.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = comment_id != null ? comment_id.hashCode() : 0;
            result = result * 37 + (comment_uuid != null ? comment_uuid.hashCode() : 0);
            result = result * 37 + (comment_device_id != null ? comment_device_id.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            // A null list contributes 1, which is the same as the List contract's hash for an
            // empty list. Example: if pic_url is the only list set and it is empty, the hash
            // matches an item whose pic_url is null.
            result = result * 37 + (pic_url != null ? pic_url.hashCode() : 1);
            result = result * 37 + (floor != null ? floor.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (time_difference != null ? time_difference.hashCode() : 0);
            result = result * 37 + (parent_comment_id_list != null ? parent_comment_id_list.hashCode() : 1);
            result = result * 37 + (favour_num != null ? favour_num.hashCode() : 0);
            result = result * 37 + (favour_score != null ? favour_score.hashCode() : 0);
            result = result * 37 + (reply_list != null ? reply_list.hashCode() : 1);
            result = result * 37 + (end_sec != null ? end_sec.hashCode() : 0);
            result = result * 37 + (end_usec != null ? end_usec.hashCode() : 0);
            result = result * 37 + (reply_num != null ? reply_num.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The Builder is a mutable staging area whose public fields start null. Setters return this so
     * calls can be chained, and build() creates the immutable CommentItem.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommentItem> {

        public String comment_id;
        public String comment_uuid;
        public String comment_device_id;
        public ByteString content;
        public List<String> pic_url;
        public Integer floor;
        public Integer timestamp;
        public Integer time_difference;
        public List<String> parent_comment_id_list;
        public Integer favour_num;
        public Integer favour_score;
        public List<ReplyItem> reply_list;
        public Integer end_sec;
        public Integer end_usec;
        public Integer reply_num;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves every field unset, which is the same as the no-argument Builder.
         * Otherwise the Builder starts as an editable copy of the message.
         */
        public Builder(CommentItem message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            comment_id = message.comment_id;
            comment_uuid = message.comment_uuid;
            comment_device_id = message.comment_device_id;
            content = message.content;
            // Lists go through copyOf, while scalars are assigned directly; Strings, Integers and
            // ByteStrings are immutable, so sharing those references with the message is harmless.
            pic_url = copyOf(message.pic_url);
            floor = message.floor;
            timestamp = message.timestamp;
            time_difference = message.time_difference;
            parent_comment_id_list = copyOf(message.parent_comment_id_list);
            favour_num = message.favour_num;
            favour_score = message.favour_score;
            reply_list = copyOf(message.reply_list);
            end_sec = message.end_sec;
            end_usec = message.end_usec;
            reply_num = message.reply_num;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder comment_id(String comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public Builder comment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
            return this;
        }

        public Builder comment_device_id(String comment_device_id) {
            this.comment_device_id = comment_device_id;
            return this;
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains null elements, so a null entry fails here at
         * set time rather than during encoding.
         */
        public Builder pic_url(List<String> pic_url) {
            this.pic_url = checkForNulls(pic_url);
            return this;
        }

        public Builder floor(Integer floor) {
            this.floor = floor;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder time_difference(Integer time_difference) {
            this.time_difference = time_difference;
            return this;
        }

        public Builder parent_comment_id_list(List<String> parent_comment_id_list) {
            this.parent_comment_id_list = checkForNulls(parent_comment_id_list);
            return this;
        }

        public Builder favour_num(Integer favour_num) {
            this.favour_num = favour_num;
            return this;
        }

        public Builder favour_score(Integer favour_score) {
            this.favour_score = favour_score;
            return this;
        }

        public Builder reply_list(List<ReplyItem> reply_list) {
            this.reply_list = checkForNulls(reply_list);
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

        public Builder reply_num(Integer reply_num) {
            this.reply_num = reply_num;
            return this;
        }

        /**
         * checkRequiredFields fails when comment_id or content is still null, so a message missing
         * them never gets constructed.
         */
        @Override
        public CommentItem build() {
            checkRequiredFields();
            return new CommentItem(this);
        }
    }

}
