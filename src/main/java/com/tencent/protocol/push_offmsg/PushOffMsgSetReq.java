/*
 * Holds one request to store a message for a later push. It is an immutable Wire protobuf value
 * with eight tagged fields, three of which (tags 1, 3 and 5) are required. Callers fill the nested
 * Builder through chained setters; build() checks the required tags, and then the private
 * constructor copies the builder's fields and passes the builder to the Message base. The public
 * constructor takes the same eight values directly and skips that check. equals and hashCode both
 * cover all eight fields in declaration order, and the hash is cached in the base class.
 */
package com.tencent.protocol.push_offmsg;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class PushOffMsgSetReq extends Message {

    /**
     * No constructor or build() here substitutes these values, so a field left unset stays null in
     * the built message.
     */
    public static final String DEFAULT_PUSH_ID = "";
    public static final Integer DEFAULT_PUSH_TYPE = 0;
    public static final Integer DEFAULT_APPID = 0;
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Integer DEFAULT_MSGID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;
    public static final Integer DEFAULT_PUSH_TIME = 0;

    /**
     * The tag numbers, not the field order, define the wire format. Changing a tag or a REQUIRED
     * label changes how bytes map to fields and what build() accepts.
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer push_type;

    /**
     * 推送ID
     */
    @ProtoField(tag = 2, type = STRING)
    public final String push_id;

    /**
     * 注册终端的AppId
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer appid;

    /**
     * 设备token
     */
    @ProtoField(tag = 4, type = BYTES)
    public final ByteString token;

    /**
     * 用户透传消息
     */
    @ProtoField(tag = 5, type = BYTES, label = REQUIRED)
    public final ByteString msg;

    /**
     * 消息id
     */
    @ProtoField(tag = 6, type = UINT32)
    public final Integer msgid;

    /**
     * 消息的过期时间
     */
    @ProtoField(tag = 7, type = UINT32)
    public final Integer expire_time;

    /**
     * 消息的推送时间
     */
    @ProtoField(tag = 8, type = UINT32)
    public final Integer push_time;

    /**
     * Only build() calls this, so every message created through the Builder has passed
     * checkRequiredFields.
     */
    private PushOffMsgSetReq(Builder builder) {
        this(builder.push_type, builder.push_id, builder.appid, builder.token, builder.msg, builder.msgid, builder.expire_time, builder.push_time);
        // This must follow this(...), because Java requires the delegating call to come first.
        // setBuilder hands the builder to the Message base class.
        setBuilder(builder);
        // Never runs; only keeps a reference to Hack in this class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Stores the values as given, with no required-field check and no defaults, so push_type,
     * appid or msg may be null on this path.
     */
    public PushOffMsgSetReq(Integer push_type, String push_id, Integer appid, ByteString token, ByteString msg, Integer msgid, Integer expire_time, Integer push_time) {
        this.push_type = push_type;
        this.push_id = push_id;
        this.appid = appid;
        this.token = token;
        this.msg = msg;
        this.msgid = msgid;
        this.expire_time = expire_time;
        this.push_time = push_time;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a PushOffMsgSetReq, null included, fails the instanceof test
        // below. The base class equals(Object, Object) helper then compares each pair of fields
        // and counts two nulls as equal.
        if (obj == this) return true;
        if (!(obj instanceof PushOffMsgSetReq)) return false;
        PushOffMsgSetReq o = (PushOffMsgSetReq) obj;
        return equals(push_type, o.push_type)
                && equals(push_id, o.push_id)
                && equals(appid, o.appid)
                && equals(token, o.token)
                && equals(msg, o.msg)
                && equals(msgid, o.msgid)
                && equals(expire_time, o.expire_time)
                && equals(push_time, o.push_time);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field uses 0 to mean "not computed yet". A message whose real
        // hash is 0 is therefore recomputed on every call. Because all fields are final, a cached
        // value never goes stale.
        int result = hashCode;
        if (result == 0) {
            result = push_type != null ? push_type.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null. Example
            // with push_type 0, appid 2 and the rest null: 0, 0, 2, 74, 2738, 101306, 3748322,
            // ending at 138687914. Larger values can wrap around as int overflow.
            result = result * 37 + (push_id != null ? push_id.hashCode() : 0);
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (msgid != null ? msgid.hashCode() : 0);
            result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
            result = result * 37 + (push_time != null ? push_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable, public-field staging area. It holds references as set, and it can be reused or
     * changed after build() without affecting messages already built.
     */
    public static final class Builder extends Message.Builder<PushOffMsgSetReq> {

        public Integer push_type;
        public String push_id;
        public Integer appid;
        public ByteString token;
        public ByteString msg;
        public Integer msgid;
        public Integer expire_time;
        public Integer push_time;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds the builder with the message's field references so the caller can change a few
         * fields and rebuild. When message is null, it returns early and every field stays null.
         */
        public Builder(PushOffMsgSetReq message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.push_type = message.push_type;
            this.push_id = message.push_id;
            this.appid = message.appid;
            this.token = message.token;
            this.msg = message.msg;
            this.msgid = message.msgid;
            this.expire_time = message.expire_time;
            this.push_time = message.push_time;
        }

        /**
         * Each setter returns this so calls can chain. Passing null clears the field, and build()
         * will reject that for push_type, appid and msg.
         */
        public Builder push_type(Integer push_type) {
            this.push_type = push_type;
            return this;
        }

        /**
         * 推送ID
         */
        public Builder push_id(String push_id) {
            this.push_id = push_id;
            return this;
        }

        /**
         * 注册终端的AppId
         */
        public Builder appid(Integer appid) {
            this.appid = appid;
            return this;
        }

        /**
         * 设备token
         */
        public Builder token(ByteString token) {
            this.token = token;
            return this;
        }

        /**
         * 用户透传消息
         */
        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        /**
         * 消息id
         */
        public Builder msgid(Integer msgid) {
            this.msgid = msgid;
            return this;
        }

        /**
         * 消息的过期时间
         */
        public Builder expire_time(Integer expire_time) {
            this.expire_time = expire_time;
            return this;
        }

        /**
         * 消息的推送时间
         */
        public Builder push_time(Integer push_time) {
            this.push_time = push_time;
            return this;
        }

        @Override
        public PushOffMsgSetReq build() {
            // checkRequiredFields throws when push_type, appid or msg is still null, so no partly
            // filled message leaves the builder.
            checkRequiredFields();
            return new PushOffMsgSetReq(this);
        }
    }


}
