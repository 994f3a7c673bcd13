/*
 * Holds a Wire protocol-buffer message with ten tagged fields, of which only detail_url (tag 7) is
 * required. Text arrives either as STRING fields or as raw BYTES held in ByteString, and three
 * values are unsigned 32-bit integers. A Builder accumulates the fields, and build() checks
 * detail_url before the private constructor copies all ten across. equals and hashCode cover the
 * same ten fields in tag order, and the hash is cached in the inherited hashCode field after first
 * use.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PushMsgData extends Message {
    public static final String DEFAULT_DETAIL_URL = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_PIC_URL = "";
    /**
     * Defaults for absent fields; the constructors do not apply them, so a field that is not set
     * remains null.
     */
    public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;
    public static final ByteString DEFAULT_DIGEST = ByteString.EMPTY;
    public static final Integer DEFAULT_ARTICLE_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_WORDS = ByteString.EMPTY;
    public static final ByteString DEFAULT_COMMENT = ByteString.EMPTY;
    public static final Integer DEFAULT_SEC = Integer.valueOf(0);
    public static final Integer DEFAULT_USEC = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;

    /**
     * title, digest, words and comment are BYTES rather than STRING, so they are exposed as
     * ByteString and any text decoding is left to whoever reads them.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString title;

    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString digest;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String pic_url;

    /**
     * UINT32 values sit in a Java Integer, so anything at or above 2^31 appears negative; the same
     * holds for sec and usec.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer article_type;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString words;

    /**
     * The only REQUIRED field: build() fails when it is null, and every other field may be left
     * unset.
     */
    @ProtoField(tag = 7, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String detail_url;

    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString comment;

    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer sec;

    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer usec;

    /**
     * Takes arguments in tag order and assigns them unchecked, so it can create a message without
     * detail_url, which build() would reject.
     */
    public PushMsgData(String id, ByteString title, ByteString digest, String pic_url, Integer article_type, ByteString words, String detail_url, ByteString comment, Integer sec, Integer usec) {
        this.id = id;
        this.title = title;
        this.digest = digest;
        this.pic_url = pic_url;
        this.article_type = article_type;
        this.words = words;
        this.detail_url = detail_url;
        this.comment = comment;
        this.sec = sec;
        this.usec = usec;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private PushMsgData(Builder builder) {
        this(builder.id, builder.title, builder.digest, builder.pic_url, builder.article_type, builder.words, builder.detail_url, builder.comment, builder.sec, builder.usec);
        // Lets Wire's base class take over the builder's unknown fields.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PushMsgData)) {
            return false;
        }
        PushMsgData o = (PushMsgData) obj;
        // Null-safe, field-by-field comparison in tag order; ByteString fields match on content.
        if (equals(this.id, o.id) && equals(this.title, o.title) && equals(this.digest, o.digest) && equals(this.pic_url, o.pic_url) && equals(this.article_type, o.article_type) && equals(this.words, o.words) && equals(this.detail_url, o.detail_url) && equals(this.comment, o.comment) && equals(this.sec, o.sec) && equals(this.usec, o.usec)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        // 0 marks an uncomputed hash, so a message that hashes to 0 recomputes on each call.
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        int hashCode;
        // Folds the ten fields as h = h*37 + fieldHash, with null as 0 and int overflow wrapping.
        // Example: with only sec = 2 and usec = 3 set the hash is 2*37 + 3 = 77, and swapping them
        // gives 3*37 + 2 = 113, so field order matters.
        int result = (this.id != null ? this.id.hashCode() : 0) * 37;
        if (this.title != null) {
            hashCode = this.title.hashCode();
        } else {
            hashCode = 0;
        }
        int result2 = (result + hashCode) * 37;
        if (this.digest != null) {
            hashCode = this.digest.hashCode();
        } else {
            hashCode = 0;
        }
        result2 = (result2 + hashCode) * 37;
        if (this.pic_url != null) {
            hashCode = this.pic_url.hashCode();
        } else {
            hashCode = 0;
        }
        result2 = (result2 + hashCode) * 37;
        if (this.article_type != null) {
            hashCode = this.article_type.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result2 + hashCode) * 37;
        if (this.words != null) {
            hashCode = this.words.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.detail_url != null) {
            hashCode = this.detail_url.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.comment != null) {
            hashCode = this.comment.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.sec != null) {
            hashCode = this.sec.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.usec != null) {
            i = this.usec.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }

    /**
     * Mutable accumulator whose chaining setters store a value and return this, so the last call
     * for a field wins.
     */
    public static final class Builder extends Message.Builder<PushMsgData> {
        public String id;
        public ByteString title;
        public ByteString digest;
        public String pic_url;
        public Integer article_type;
        public ByteString words;
        public String detail_url;
        public ByteString comment;
        public Integer sec;
        public Integer usec;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Fills every field from an existing message to derive a modified copy; a null message
         * leaves all fields null.
         */
        public Builder(PushMsgData message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.title = message.title;
                this.digest = message.digest;
                this.pic_url = message.pic_url;
                this.article_type = message.article_type;
                this.words = message.words;
                this.detail_url = message.detail_url;
                this.comment = message.comment;
                this.sec = message.sec;
                this.usec = message.usec;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(ByteString title) {
            this.title = title;
            return this;
        }

        public Builder digest(ByteString digest) {
            this.digest = digest;
            return this;
        }

        public Builder pic_url(String pic_url) {
            this.pic_url = pic_url;
            return this;
        }

        public Builder article_type(Integer article_type) {
            this.article_type = article_type;
            return this;
        }

        public Builder words(ByteString words) {
            this.words = words;
            return this;
        }

        public Builder detail_url(String detail_url) {
            this.detail_url = detail_url;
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

        @Override
        public PushMsgData build() {
            // Throws IllegalStateException when detail_url is null; no other field is checked.
            checkRequiredFields();
            return new PushMsgData(this);
        }
    }
}
