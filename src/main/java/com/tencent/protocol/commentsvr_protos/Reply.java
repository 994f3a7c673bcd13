/*
 * Immutable Wire protobuf message with sixteen optional fields: string identifiers, a byte-string
 * content body, uint32 counters and stored-time parts, and profile fields on tags 51 to 54. Values
 * flow from Builder setters into the private constructor, which forwards them to the public
 * sixteen-argument constructor in tag order, and Builder(message) copies every field back out for
 * editing. No field is required, so build() performs no validation, and unset fields stay null
 * rather than taking their DEFAULT_ values. equals and hashCode walk the same sixteen fields in
 * tag order, and hashCode caches its result.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Reply extends Message {
    /**
     * The constructors in this class never read these constants, and a missing field is stored as
     * null, so a reader wanting the default must substitute it when the field is null.
     */
    public static final Integer DEFAULT_AGE = Integer.valueOf(0);
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    public static final String DEFAULT_COMMENT_DEVICE_ID = "";
    public static final String DEFAULT_COMMENT_ID = "";
    public static final String DEFAULT_COMMENT_UUID = "";
    public static final Integer DEFAULT_FLAG = Integer.valueOf(0);
    public static final Integer DEFAULT_FLOOR = Integer.valueOf(0);
    public static final Integer DEFAULT_GENDER = Integer.valueOf(0);
    public static final String DEFAULT_LOGO_URL = "";
    public static final String DEFAULT_NICK = "";
    public static final String DEFAULT_OWNER_UUID = "";
    public static final String DEFAULT_REPLY_TO_ID = "";
    public static final String DEFAULT_REPLY_TO_UUID = "";
    public static final Integer DEFAULT_STORE_SEC = Integer.valueOf(0);
    public static final Integer DEFAULT_STORE_USEC = Integer.valueOf(0);
    public static final String DEFAULT_TOPIC_ID = "";
    /**
     * Declaration order differs from tag order. The constructor, equals and hashCode follow tag
     * order, and that order is what fixes the hash value.
     */
    @ProtoField(tag = 54, type = Message.Datatype.UINT32)
    public final Integer age;
    /**
     * Raw bytes rather than a String, so no character decoding is applied; equality and hashing
     * compare the byte contents.
     */
    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString content;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String comment_device_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String comment_id;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String comment_uuid;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer flag;
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer floor;
    /**
     * Tags 51 to 54 exceed 15, so each of these four fields costs a two-byte key on the wire
     * instead of one.
     */
    @ProtoField(tag = 53, type = Message.Datatype.UINT32)
    public final Integer gender;
    @ProtoField(tag = 51, type = Message.Datatype.STRING)
    public final String logo_url;
    @ProtoField(tag = 52, type = Message.Datatype.STRING)
    public final String nick;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String owner_uuid;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String reply_to_id;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String reply_to_uuid;
    /**
     * store_sec and store_usec are two separate uint32 values with no combining logic here. Like
     * every uint32 field, they are held in a signed Integer, so values past Integer.MAX_VALUE read
     * as negative.
     */
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer store_sec;
    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer store_usec;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String topic_id;

    public static final class Builder extends com.squareup.wire.Message.Builder<Reply> {
        public Integer age;
        public ByteString content;
        public String comment_device_id;
        public String comment_id;
        public String comment_uuid;
        public Integer flag;
        public Integer floor;
        public Integer gender;
        public String logo_url;
        public String nick;
        public String owner_uuid;
        public String reply_to_id;
        public String reply_to_uuid;
        public Integer store_sec;
        public Integer store_usec;
        public String topic_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(Reply message) {
            // Copies the message's unknown fields into the builder through Wire, then the sixteen
            // known fields below; a null message leaves every field null.
            super(message);
            if (message != null) {
                this.topic_id = message.topic_id;
                this.comment_id = message.comment_id;
                this.comment_uuid = message.comment_uuid;
                this.comment_device_id = message.comment_device_id;
                this.reply_to_id = message.reply_to_id;
                this.reply_to_uuid = message.reply_to_uuid;
                this.owner_uuid = message.owner_uuid;
                // Copied by reference, so the message and builder share one immutable ByteString.
                this.content = message.content;
                this.floor = message.floor;
                this.flag = message.flag;
                this.store_sec = message.store_sec;
                this.store_usec = message.store_usec;
                this.logo_url = message.logo_url;
                this.nick = message.nick;
                this.gender = message.gender;
                this.age = message.age;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter stores its argument as given, null included, and returns the same builder so
         * calls can be chained.
         */
        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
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

        public Builder reply_to_id(String reply_to_id) {
            this.reply_to_id = reply_to_id;
            return this;
        }

        public Builder reply_to_uuid(String reply_to_uuid) {
            this.reply_to_uuid = reply_to_uuid;
            return this;
        }

        public Builder owner_uuid(String owner_uuid) {
            this.owner_uuid = owner_uuid;
            return this;
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        public Builder floor(Integer floor) {
            this.floor = floor;
            return this;
        }

        public Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }

        public Builder store_sec(Integer store_sec) {
            this.store_sec = store_sec;
            return this;
        }

        public Builder store_usec(Integer store_usec) {
            this.store_usec = store_usec;
            return this;
        }

        public Builder logo_url(String logo_url) {
            this.logo_url = logo_url;
            return this;
        }

        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder age(Integer age) {
            this.age = age;
            return this;
        }

        /**
         * There is no checkRequiredFields call because Reply declares no required fields, so any
         * combination of set and unset fields builds.
         */
        public Reply build() {
            return new Reply(this);
        }
    }

    /**
     * Parameter order is tag order 1 to 12, then 51 to 54, and the private Builder constructor
     * depends on it. Many parameters share a type, so a swapped argument still compiles.
     */
    public Reply(String topic_id, String comment_id, String comment_uuid, String comment_device_id, String reply_to_id, String reply_to_uuid, String owner_uuid, ByteString content, Integer floor, Integer flag, Integer store_sec, Integer store_usec, String logo_url, String nick, Integer gender, Integer age) {
        this.topic_id = topic_id;
        this.comment_id = comment_id;
        this.comment_uuid = comment_uuid;
        this.comment_device_id = comment_device_id;
        this.reply_to_id = reply_to_id;
        this.reply_to_uuid = reply_to_uuid;
        this.owner_uuid = owner_uuid;
        this.content = content;
        this.floor = floor;
        this.flag = flag;
        this.store_sec = store_sec;
        this.store_usec = store_usec;
        this.logo_url = logo_url;
        this.nick = nick;
        this.gender = gender;
        this.age = age;
        // Never runs; the reference to Hack keeps the class from being pre-verified.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private Reply(Builder builder) {
        // Reads the builder's fields at this moment into final fields, so later setter calls on
        // the same builder do not affect this Reply.
        this(builder.topic_id, builder.comment_id, builder.comment_uuid, builder.comment_device_id, builder.reply_to_id, builder.reply_to_uuid, builder.owner_uuid, builder.content, builder.floor, builder.flag, builder.store_sec, builder.store_usec, builder.logo_url, builder.nick, builder.gender, builder.age);
        // Attaches the builder's unknown fields to the new message after the known fields are set.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof rejects null and other message types, and Reply is final, so no subclass can
        // break symmetry.
        if (!(obj instanceof Reply)) {
            return false;
        }
        Reply o = (Reply) obj;
        // Uses Message's null-safe equals helper field by field in tag order; neither the cached
        // hashCode nor unknown fields take part.
        if (equals(this.topic_id, o.topic_id) && equals(this.comment_id, o.comment_id) && equals(this.comment_uuid, o.comment_uuid) && equals(this.comment_device_id, o.comment_device_id) && equals(this.reply_to_id, o.reply_to_id) && equals(this.reply_to_uuid, o.reply_to_uuid) && equals(this.owner_uuid, o.owner_uuid) && equals(this.content, o.content) && equals(this.floor, o.floor) && equals(this.flag, o.flag) && equals(this.store_sec, o.store_sec) && equals(this.store_usec, o.store_usec) && equals(this.logo_url, o.logo_url) && equals(this.nick, o.nick) && equals(this.gender, o.gender) && equals(this.age, o.age)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode;
        int i = 0;
        int result = this.hashCode;
        // Zero doubles as "not cached", so a Reply with every field null, whose hash is 0, is
        // recomputed on each call.
        if (result != 0) {
            return result;
        }
        if (this.topic_id != null) {
            hashCode = this.topic_id.hashCode();
        } else {
            hashCode = 0;
        }
        // Each step adds one field's hash and then multiplies by 37, so earlier tags are scaled by
        // higher powers of 37, and int overflow simply wraps. For example, only gender 1 set gives
        // 1 * 37 = 37, and only age 5 set gives 5.
        result = hashCode * 37;
        if (this.comment_id != null) {
            hashCode = this.comment_id.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.comment_uuid != null) {
            hashCode = this.comment_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.comment_device_id != null) {
            hashCode = this.comment_device_id.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.reply_to_id != null) {
            hashCode = this.reply_to_id.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.reply_to_uuid != null) {
            hashCode = this.reply_to_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.owner_uuid != null) {
            hashCode = this.owner_uuid.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.content != null) {
            hashCode = this.content.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.floor != null) {
            hashCode = this.floor.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.flag != null) {
            hashCode = this.flag.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.store_sec != null) {
            hashCode = this.store_sec.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.store_usec != null) {
            hashCode = this.store_usec.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.logo_url != null) {
            hashCode = this.logo_url.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.nick != null) {
            hashCode = this.nick.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.gender != null) {
            hashCode = this.gender.hashCode();
        } else {
            hashCode = 0;
        }
        // The final multiply lands in hashCode rather than result, and age is added without
        // another multiply, so age carries weight 1.
        hashCode = (result + hashCode) * 37;
        if (this.age != null) {
            i = this.age.hashCode();
        }
        // Example: gender 1 and age 5 give 1 * 37 + 5 = 42.
        result = hashCode + i;
        // Stores the value in the inherited cache. All fields are final, so the cached hash stays
        // valid for the object's lifetime.
        this.hashCode = result;
        return result;
    }
}
