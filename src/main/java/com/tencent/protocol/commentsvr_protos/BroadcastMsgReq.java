/*
 * Carries one broadcast request as an immutable Wire protobuf message: an app id and optional
 * client type, sender and receiver uuids, the words, topic id, type, data and key,
 * need_to_favorite, msg_type, optional comment bytes, and optional sec and usec values. Values are
 * set on the nested Builder, and build() refuses to continue until all ten REQUIRED fields are
 * non-null. It then passes the builder to the private constructor, which fills the final fields.
 * equals compares all fourteen fields, and hashCode hashes the same fourteen and caches the result
 * in the hashCode field inherited from Message.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BroadcastMsgReq extends Message {

    /**
     * Each field gets a zero or empty default: 0 for uint32 fields, "" for strings, and
     * ByteString.EMPTY for bytes.
     */
    public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
    public static final String DEFAULT_FROM_UUID = "";
    public static final String DEFAULT_TO_UUID = "";
    public static final String DEFAULT_WORDS = "";
    public static final String DEFAULT_TOPIC_ID = "";
    public static final Integer DEFAULT_TOPIC_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_TOPIC_DATA = ByteString.EMPTY;
    public static final Integer DEFAULT_NEED_TO_FAVORITE = Integer.valueOf(0);
    public static final Integer DEFAULT_MSG_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_TOPIC_KEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_COMMENT = ByteString.EMPTY;
    public static final Integer DEFAULT_SEC = Integer.valueOf(0);
    public static final Integer DEFAULT_USEC = Integer.valueOf(0);

    /**
     * Tags 1 to 14 are the wire identity of each field, so renumbering breaks peers. Ten fields
     * are REQUIRED: app_id, from_uuid, to_uuid, words, topic_id, topic_type, topic_data,
     * need_to_favorite, msg_type and topic_key. client_type, comment, sec and usec are optional.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer app_id;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer client_type;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 3)
    public final String from_uuid;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 4)
    public final String to_uuid;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 5)
    public final String words;

    @ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 6)
    public final String topic_id;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 7)
    public final Integer topic_type;

    /**
     * topic_data, topic_key and comment are held as ByteString, which is immutable, so the message
     * cannot be changed through them.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 8)
    public final ByteString topic_data;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 9)
    public final Integer need_to_favorite;

    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 10)
    public final Integer msg_type;

    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 11)
    public final ByteString topic_key;

    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString comment;

    /**
     * sec and usec are separate uint32 fields, and nothing in this class relates one to the other
     * or limits either range.
     */
    @ProtoField(tag = 13, type = Datatype.UINT32)
    public final Integer sec;

    @ProtoField(tag = 14, type = Datatype.UINT32)
    public final Integer usec;

    /**
     * Copies fourteen arguments with no required-field check, so a message built here may hold
     * null in a REQUIRED field. Many parameters share a type, such as the Integers or the adjacent
     * topic_key and comment ByteStrings, so swapped arguments still compile; the order must match
     * the declarations.
     */
    public BroadcastMsgReq(Integer app_id, Integer client_type, String from_uuid, String to_uuid, String words, String topic_id, Integer topic_type, ByteString topic_data, Integer need_to_favorite, Integer msg_type, ByteString topic_key, ByteString comment, Integer sec, Integer usec) {
        this.app_id = app_id;
        this.client_type = client_type;
        this.from_uuid = from_uuid;
        this.to_uuid = to_uuid;
        this.words = words;
        this.topic_id = topic_id;
        this.topic_type = topic_type;
        this.topic_data = topic_data;
        this.need_to_favorite = need_to_favorite;
        this.msg_type = msg_type;
        this.topic_key = topic_key;
        this.comment = comment;
        this.sec = sec;
        this.usec = usec;
    }

    /**
     * This is the only path from build(), so every message made through the Builder has passed
     * checkRequiredFields. setBuilder lets the base class take over any further state the builder
     * carries.
     */
    private BroadcastMsgReq(Builder builder) {
        this(builder.app_id, builder.client_type, builder.from_uuid, builder.to_uuid, builder.words, builder.topic_id, builder.topic_type, builder.topic_data, builder.need_to_favorite, builder.msg_type, builder.topic_key, builder.comment, builder.sec, builder.usec);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BroadcastMsgReq)) {
            return false;
        } else {
            BroadcastMsgReq req = (BroadcastMsgReq)other;
            // Compares field by field in declaration order and stops at the first mismatch. It
            // must cover the same fields as hashCode, so a new field has to be added to both.
            return this.equals(this.app_id, req.app_id) && this.equals(this.client_type, req.client_type) && this.equals(this.from_uuid, req.from_uuid) && this.equals(this.to_uuid, req.to_uuid) && this.equals(this.words, req.words) && this.equals(this.topic_id, req.topic_id) && this.equals(this.topic_type, req.topic_type) && this.equals(this.topic_data, req.topic_data) && this.equals(this.need_to_favorite, req.need_to_favorite) && this.equals(this.msg_type, req.msg_type) && this.equals(this.topic_key, req.topic_key) && this.equals(this.comment, req.comment) && this.equals(this.sec, req.sec) && this.equals(this.usec, req.usec);
        }
    }

    public int hashCode() {
        int cached = this.hashCode;
        // A cached value of zero means not yet computed. A message whose fields fold to zero, such
        // as one with every field null, is rehashed on each call.
        if (cached == 0) {
            int appIdHash = this.app_id != null?this.app_id.hashCode():0;
            int clientTypeHash = this.client_type != null?this.client_type.hashCode():0;
            int fromUuidHash = this.from_uuid != null?this.from_uuid.hashCode():0;
            int toUuidHash = this.to_uuid != null?this.to_uuid.hashCode():0;
            int wordsHash = this.words != null?this.words.hashCode():0;
            int topicIdHash = this.topic_id != null?this.topic_id.hashCode():0;
            int topicTypeHash = this.topic_type != null?this.topic_type.hashCode():0;
            int topicDataHash = this.topic_data != null?this.topic_data.hashCode():0;
            int needToFavoriteHash = this.need_to_favorite != null?this.need_to_favorite.hashCode():0;
            int msgTypeHash = this.msg_type != null?this.msg_type.hashCode():0;
            int topicKeyHash = this.topic_key != null?this.topic_key.hashCode():0;
            int commentHash = this.comment != null?this.comment.hashCode():0;
            int secHash = this.sec != null?this.sec.hashCode():0;
            int usecHash = this.usec != null?this.usec.hashCode():0;
            // Folds the fourteen hashes with multiplier 37, wrapping silently on int overflow.
            // With sec 2, usec 3 and all else null, only the last two steps add anything: 2 * 37 +
            // 3 = 77.
            int hash = (((((((((((((appIdHash * 37 + clientTypeHash) * 37 + fromUuidHash) * 37 + toUuidHash) * 37 + wordsHash) * 37 + topicIdHash) * 37 + topicTypeHash) * 37 + topicDataHash) * 37 + needToFavoriteHash) * 37 + msgTypeHash) * 37 + topicKeyHash) * 37 + commentHash) * 37 + secHash) * 37 + usecHash);
            this.hashCode = hash;
            return hash;
        } else {
            return cached;
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BroadcastMsgReq> {

        public Integer app_id;
        public Integer client_type;
        public String from_uuid;
        public String to_uuid;
        public String words;
        public String topic_id;
        public Integer topic_type;
        public ByteString topic_data;
        public Integer need_to_favorite;
        public Integer msg_type;
        public ByteString topic_key;
        public ByteString comment;
        public Integer sec;
        public Integer usec;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so a copy can be edited. A null req leaves all
         * fourteen fields null, as the no-arg constructor does.
         */
        public Builder(BroadcastMsgReq req) {
            super(req);
            if(req != null) {
                this.app_id = req.app_id;
                this.client_type = req.client_type;
                this.from_uuid = req.from_uuid;
                this.to_uuid = req.to_uuid;
                this.words = req.words;
                this.topic_id = req.topic_id;
                this.topic_type = req.topic_type;
                this.topic_data = req.topic_data;
                this.need_to_favorite = req.need_to_favorite;
                this.msg_type = req.msg_type;
                this.topic_key = req.topic_key;
                this.comment = req.comment;
                this.sec = req.sec;
                this.usec = req.usec;
            }

        }

        /**
         * Each setter returns this so calls can be chained, and passing null clears that field.
         */
        public Builder app_id(Integer app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder from_uuid(String from_uuid) {
            this.from_uuid = from_uuid;
            return this;
        }

        public Builder to_uuid(String to_uuid) {
            this.to_uuid = to_uuid;
            return this;
        }

        public Builder words(String words) {
            this.words = words;
            return this;
        }

        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        public Builder topic_type(Integer topic_type) {
            this.topic_type = topic_type;
            return this;
        }

        public Builder topic_data(ByteString topic_data) {
            this.topic_data = topic_data;
            return this;
        }

        public Builder need_to_favorite(Integer need_to_favorite) {
            this.need_to_favorite = need_to_favorite;
            return this;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder topic_key(ByteString topic_key) {
            this.topic_key = topic_key;
            return this;
        }

        public Builder comment(ByteString comment) {
            this.comment = comment;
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

        public BroadcastMsgReq build() {
            // Throws before constructing anything if any of the ten REQUIRED fields is null. The
            // optional client_type, comment, sec and usec may stay null.
            this.checkRequiredFields();
            return new BroadcastMsgReq(this);
        }
    }
}
