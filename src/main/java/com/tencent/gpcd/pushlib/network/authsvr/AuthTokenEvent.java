/*
 * A Wire protobuf message for an authentication token event, made of sixteen required fields. They
 * cover times, server and client addresses, account name and type, app and area ids, an access
 * token and a second buffer with its type, plus login app and domain ids. Instances are immutable.
 * They are made either directly through the constructor or through Builder, whose build checks
 * that every required field is set before copying them in. equals compares all sixteen fields, and
 * hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.gpcd.pushlib.network.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class AuthTokenEvent extends Message {

    /**
     * One default per field below, named after it. The numeric defaults are zero, and the
     * byte-string ones are decoded from Base64 text.
     */
    public static final Integer DEFAULT_DTEVENTTIME = 0;
    public static final ByteString DEFAULT_SERVER_IP = ByteString.decodeBase64("");
    public static final Integer DEFAULT_OBJECT_ID = 0;
    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.decodeBase64("");
    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;
    public static final Long DEFAULT_OPENAPPID = 0L;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final Integer DEFAULT_AREAID = 0;
    public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.decodeBase64("");
    public static final Integer DEFAULT_ST_TYPE = 0;
    public static final ByteString DEFAULT_ST_BUF = ByteString.decodeBase64("");
    public static final Integer DEFAULT_PTLOGIN_APPID = 0;
    public static final Integer DEFAULT_PTLOGIN_DOMAINID = 0;
    public static final ByteString DEFAULT_CLIENTIP = ByteString.decodeBase64("");
    public static final ByteString DEFAULT_MCODE = ByteString.decodeBase64("");
    public static final Integer DEFAULT_CLIENT_TIME = 0;

    /**
     * The tag and wire type on each field define the binary layout. UINT32 values are held in
     * Integer and UINT64 in Long, so unsigned values above the signed maximum read back as
     * negative numbers in Java. Every field is REQUIRED, so Builder.build refuses a message that
     * lacks any of them.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer dtEventTime;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString server_ip;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer object_id;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString account_name;

    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer account_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.UINT64)
    public final Long openappid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.UINT32)
    public final Integer client_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.UINT32)
    public final Integer areaid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.BYTES)
    public final ByteString access_token;

    @ProtoField(label = Message.Label.REQUIRED, tag = 10, type = Message.Datatype.UINT32)
    public final Integer st_type;

    @ProtoField(label = Message.Label.REQUIRED, tag = 11, type = Message.Datatype.BYTES)
    public final ByteString st_buf;

    @ProtoField(label = Message.Label.REQUIRED, tag = 12, type = Message.Datatype.UINT32)
    public final Integer ptlogin_appid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 13, type = Message.Datatype.UINT32)
    public final Integer ptlogin_domainid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 14, type = Message.Datatype.BYTES)
    public final ByteString clientip;

    @ProtoField(label = Message.Label.REQUIRED, tag = 15, type = Message.Datatype.BYTES)
    public final ByteString mcode;

    @ProtoField(label = Message.Label.REQUIRED, tag = 16, type = Message.Datatype.UINT32)
    public final Integer client_time;

    /**
     * Assigns the arguments exactly as given. Unlike Builder.build, it performs no required-field
     * check, so this path can yield a message with null fields.
     */
    public AuthTokenEvent(Integer dtEventTime, ByteString server_ip, Integer object_id,
            ByteString account_name, Integer account_type, Long openappid, Integer client_type,
            Integer areaid, ByteString access_token, Integer st_type, ByteString st_buf,
            Integer ptlogin_appid, Integer ptlogin_domainid, ByteString clientip,
            ByteString mcode, Integer client_time) {
        super();
        this.dtEventTime = dtEventTime;
        this.server_ip = server_ip;
        this.object_id = object_id;
        this.account_name = account_name;
        this.account_type = account_type;
        this.openappid = openappid;
        this.client_type = client_type;
        this.areaid = areaid;
        this.access_token = access_token;
        this.st_type = st_type;
        this.st_buf = st_buf;
        this.ptlogin_appid = ptlogin_appid;
        this.ptlogin_domainid = ptlogin_domainid;
        this.clientip = clientip;
        this.mcode = mcode;
        this.client_time = client_time;
    }

    /**
     * Reached only from Builder.build, which has already verified the required fields. setBuilder
     * then hands the builder to the Wire base class as well.
     */
    private AuthTokenEvent(Builder builder) {
        this(builder.dtEventTime, builder.server_ip, builder.object_id, builder.account_name,
                builder.account_type, builder.openappid, builder.client_type, builder.areaid,
                builder.access_token, builder.st_type, builder.st_buf, builder.ptlogin_appid,
                builder.ptlogin_domainid, builder.clientip, builder.mcode, builder.client_time);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthTokenEvent)) {
            return false;
        }
        AuthTokenEvent o = (AuthTokenEvent) obj;
        // Uses the base Message class's two-argument equals helper for each pair, which in Wire
        // treats two nulls as equal. A single differing field makes the messages unequal.
        return equals(dtEventTime, o.dtEventTime) && equals(server_ip, o.server_ip) && equals(
                object_id, o.object_id) && equals(account_name, o.account_name) && equals(
                account_type, o.account_type) && equals(openappid, o.openappid) && equals(
                client_type, o.client_type) && equals(areaid, o.areaid) && equals(access_token,
                o.access_token) && equals(st_type, o.st_type) && equals(st_buf, o.st_buf)
                && equals(ptlogin_appid, o.ptlogin_appid) && equals(ptlogin_domainid,
                o.ptlogin_domainid) && equals(clientip, o.clientip) && equals(mcode, o.mcode)
                && equals(client_time, o.client_time);
    }

    @Override
    public int hashCode() {
        // hashCode is an inherited field that starts at zero. The first call computes and stores
        // the hash, and later calls return it, which stays valid because every field is final. If
        // the computed hash happens to be 0, it is recomputed on each call with the same result.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order with multiplier 37, counting null as 0. For
            // example, with dtEventTime 2 and a server_ip hash of 3, the value after two steps is
            // 2*37+3 = 77. Each later field multiplies by 37 again and wraps on int overflow.
            result = dtEventTime != null ? dtEventTime.hashCode() : 0;
            result = result * 37 + (server_ip != null ? server_ip.hashCode() : 0);
            result = result * 37 + (object_id != null ? object_id.hashCode() : 0);
            result = result * 37 + (account_name != null ? account_name.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (openappid != null ? openappid.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            result = result * 37 + (st_type != null ? st_type.hashCode() : 0);
            result = result * 37 + (st_buf != null ? st_buf.hashCode() : 0);
            result = result * 37 + (ptlogin_appid != null ? ptlogin_appid.hashCode() : 0);
            result = result * 37 + (ptlogin_domainid != null ? ptlogin_domainid.hashCode() : 0);
            result = result * 37 + (clientip != null ? clientip.hashCode() : 0);
            result = result * 37 + (mcode != null ? mcode.hashCode() : 0);
            result = result * 37 + (client_time != null ? client_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with one public field and one chaining setter per message field. build turns
     * it into an immutable AuthTokenEvent and can be called again after further changes.
     */
    public static final class Builder extends Message.Builder<AuthTokenEvent> {

        public Integer dtEventTime;

        public ByteString server_ip;

        public Integer object_id;

        public ByteString account_name;

        public Integer account_type;

        public Long openappid;

        public Integer client_type;

        public Integer areaid;

        public ByteString access_token;

        public Integer st_type;

        public ByteString st_buf;

        public Integer ptlogin_appid;

        public Integer ptlogin_domainid;

        public ByteString clientip;

        public ByteString mcode;

        public Integer client_time;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so it can be changed and rebuilt. A null
         * message returns early, after super(message) has run, leaving all fields null.
         */
        public Builder(AuthTokenEvent message) {
            super(message);
            if (message == null) {
                return;
            }
            dtEventTime = message.dtEventTime;
            server_ip = message.server_ip;
            object_id = message.object_id;
            account_name = message.account_name;
            account_type = message.account_type;
            openappid = message.openappid;
            client_type = message.client_type;
            areaid = message.areaid;
            access_token = message.access_token;
            st_type = message.st_type;
            st_buf = message.st_buf;
            ptlogin_appid = message.ptlogin_appid;
            ptlogin_domainid = message.ptlogin_domainid;
            clientip = message.clientip;
            mcode = message.mcode;
            client_time = message.client_time;
        }

        @Override
        public AuthTokenEvent build() {
            // checkRequiredFields from the Wire base builder throws if any REQUIRED field is still
            // null. For example, a builder missing only mcode cannot build.
            checkRequiredFields();
            return new AuthTokenEvent(this);
        }

        /**
         * Setters store the value as given and return this so calls chain. Passing null clears a
         * field, which makes a later build fail the required check.
         */
        public Builder dtEventTime(Integer dtEventTime) {
            this.dtEventTime = dtEventTime;
            return this;
        }

        public Builder server_ip(ByteString server_ip) {
            this.server_ip = server_ip;
            return this;
        }

        public Builder object_id(Integer object_id) {
            this.object_id = object_id;
            return this;
        }

        public Builder account_name(ByteString account_name) {
            this.account_name = account_name;
            return this;
        }

        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder openappid(Long openappid) {
            this.openappid = openappid;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder access_token(ByteString access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder st_type(Integer st_type) {
            this.st_type = st_type;
            return this;
        }

        public Builder st_buf(ByteString st_buf) {
            this.st_buf = st_buf;
            return this;
        }

        public Builder ptlogin_appid(Integer ptlogin_appid) {
            this.ptlogin_appid = ptlogin_appid;
            return this;
        }

        public Builder ptlogin_domainid(Integer ptlogin_domainid) {
            this.ptlogin_domainid = ptlogin_domainid;
            return this;
        }

        public Builder clientip(ByteString clientip) {
            this.clientip = clientip;
            return this;
        }

        public Builder mcode(ByteString mcode) {
            this.mcode = mcode;
            return this;
        }

        public Builder client_time(Integer client_time) {
            this.client_time = client_time;
            return this;
        }
    }
}
