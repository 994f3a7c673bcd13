/*
 * Describes a reported event as an immutable Wire protobuf message keyed by a required uuid byte
 * string, with nine optional fields of identity, client, network and version data. Callers either
 * pass all ten values to the public constructor or fill a Builder. The Builder's build() checks
 * the required uuid, then calls a private constructor that copies each value and records the
 * builder via setBuilder. equals compares all ten fields, and hashCode hashes them once and keeps
 * the value in the inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportEvent extends Message {
    /**
     * These DEFAULT_ values are not applied by the constructors or the Builder here, so an unset
     * field stays null on the message.
     */
    public static final Integer DEFAULT_AREAID = 0;
    public static final Integer DEFAULT_CLIENTIP = 0;
    public static final Integer DEFAULT_CLIENTTYPE = 0;
    public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;
    public static final Integer DEFAULT_VERSION = 0;
    public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final Integer DEFAULT_IP = 0;
    public static final Long DEFAULT_OPENAPPID = 0L;
    public static final Long DEFAULT_UIN = 0L;
    /**
     * uuid is the only REQUIRED field; build() rejects a builder that leaves it null, while the
     * public constructor accepts null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString uuid;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString openid;
    /**
     * uin and openappid are UINT64 values held in a signed Long, so values of 2^63 and above read
     * back negative.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long uin;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer clienttype;
    /**
     * ip and clientip are both UINT32 in a signed Integer; an address-sized value above
     * Integer.MAX_VALUE shows up negative, with its bits unchanged.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer ip;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer clientip;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer areaid;
    @ProtoField(tag = 8, type = Message.Datatype.UINT64)
    public final Long openappid;
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer version;
    @ProtoField(tag = 10, type = Message.Datatype.BYTES)
    public final ByteString machine_code;

    /**
     * Stores all ten arguments as given, in tag order, with no checks or defaults.
     */
    public ReportEvent(ByteString uuid, ByteString openid, Long uin, Integer clienttype, Integer ip, Integer clientip, Integer areaid, Long openappid, Integer version, ByteString machine_code) {
        this.uuid = uuid;
        this.openid = openid;
        this.uin = uin;
        this.clienttype = clienttype;
        this.ip = ip;
        this.clientip = clientip;
        this.areaid = areaid;
        this.openappid = openappid;
        this.version = version;
        this.machine_code = machine_code;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The argument order must match the public constructor's parameter list; several fields share
     * a type, so a mismatch would compile and swap values silently.
     */
    private ReportEvent(Builder builder) {
        this(builder.uuid, builder.openid, builder.uin, builder.clienttype, builder.ip, builder.clientip, builder.areaid, builder.openappid, builder.version, builder.machine_code);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The comparison is field by field through the null-safe Message.equals helper; byte string
     * fields compare by content.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReportEvent)) {
            return false;
        }
        ReportEvent otherReportEvent = (ReportEvent) o;
        if (equals(this.uuid, otherReportEvent.uuid) && equals(this.openid, otherReportEvent.openid) && equals(this.uin, otherReportEvent.uin) && equals(this.clienttype, otherReportEvent.clienttype) && equals(this.ip, otherReportEvent.ip) && equals(this.clientip, otherReportEvent.clientip) && equals(this.areaid, otherReportEvent.areaid) && equals(this.openappid, otherReportEvent.openappid) && equals(this.version, otherReportEvent.version) && equals(this.machine_code, otherReportEvent.machine_code)) {
            return true;
        }
        return false;
    }

    /**
     * A cached value of 0 is treated as "not computed", so a message that hashes to 0 is rehashed
     * on each call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Computes uuid*37^9 + openid*37^8 + ... + version*37 with silent int overflow, then adds
        // machine_code. A null field contributes 0, and Long fields contribute (int)(v ^ (v >>>
        // 32)).
        int hashCode = (((((((((((((((((this.uuid != null ? this.uuid.hashCode() : 0) * 37) + (this.openid != null ? this.openid.hashCode() : 0)) * 37) + (this.uin != null ? this.uin.hashCode() : 0)) * 37) + (this.clienttype != null ? this.clienttype.hashCode() : 0)) * 37) + (this.ip != null ? this.ip.hashCode() : 0)) * 37) + (this.clientip != null ? this.clientip.hashCode() : 0)) * 37) + (this.areaid != null ? this.areaid.hashCode() : 0)) * 37) + (this.openappid != null ? this.openappid.hashCode() : 0)) * 37) + (this.version != null ? this.version.hashCode() : 0)) * 37;
        if (this.machine_code != null) {
            i = this.machine_code.hashCode();
        }
        // Storing the hash is sound because every field is final.
        this.hashCode = hashCode + i;
        return this.hashCode;
    }

    /**
     * Holds public mutable copies of the ten fields; build() does not clear them, so one builder
     * can yield several messages.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ReportEvent> {
        public Integer areaid;
        public Integer clientip;
        public Integer clienttype;
        public ByteString machine_code;
        public Integer version;
        public ByteString openid;
        public ByteString uuid;
        public Integer ip;
        public Long openappid;
        public Long uin;

        /**
         * Starts the builder from an existing event so selected fields can be changed; with null,
         * all fields start null.
         */
        public Builder(ReportEvent message) {
            super(message);
            if (message != null) {
                this.uuid = message.uuid;
                this.openid = message.openid;
                this.uin = message.uin;
                this.clienttype = message.clienttype;
                this.ip = message.ip;
                this.clientip = message.clientip;
                this.areaid = message.areaid;
                this.openappid = message.openappid;
                this.version = message.version;
                this.machine_code = message.machine_code;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter stores its argument, null included, and returns this for chaining; a null
         * uuid makes build() fail later.
         */
        public Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder openid(ByteString openid) {
            this.openid = openid;
            return this;
        }

        public Builder uin(Long uin) {
            this.uin = uin;
            return this;
        }

        public Builder clienttype(Integer clienttype) {
            this.clienttype = clienttype;
            return this;
        }

        public Builder ip(Integer ip) {
            this.ip = ip;
            return this;
        }

        public Builder clientip(Integer clientip) {
            this.clientip = clientip;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder openappid(Long openappid) {
            this.openappid = openappid;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder machine_code(ByteString machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        public ReportEvent build() {
            // Must run before construction so that a builder without uuid is rejected instead of
            // producing an event missing its required field.
            checkRequiredFields();
            return new ReportEvent(this);
        }
    }
}
