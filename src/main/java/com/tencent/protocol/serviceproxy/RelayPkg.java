/*
 * Carries relay routing and session details as an immutable Wire protobuf message with thirteen
 * optional fields, tags 1 to 13, holding integers, one 64-bit tick value and byte strings. A
 * message is built either from all thirteen values passed to the public constructor or from a
 * Builder. The Builder's build() goes straight to a private constructor that copies each builder
 * field and then records the builder through setBuilder. equals compares every field, and hashCode
 * folds all thirteen into one int that it caches in the inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RelayPkg extends Message {
    public static final Integer DEFAULT_CLIENT_SEQ = 0;
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final Integer DEFAULT_CMD_ID = 0;
    /**
     * The DEFAULT_ values are never substituted by the constructors or the Builder shown, so an
     * unset field is null on the message, not ByteString.EMPTY or 0.
     */
    public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_SESSION_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_FLOW_ID = 0;
    public static final Integer DEFAULT_HEAD_FLAG = 0;
    public static final Integer DEFAULT_OBJECT_ID = 0;
    public static final Integer DEFAULT_PKG_HEAD = 0;
    public static final Long DEFAULT_RECV_TICKTIME = 0L;
    public static final Integer DEFAULT_RELAY_TYPE = 0;
    public static final Integer DEFAULT_SRC_TYPE = 0;
    /**
     * Each UINT32 tag is held in a signed Integer, so a value above Integer.MAX_VALUE appears
     * negative in Java while keeping its bits.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer object_id;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString session_id;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer flow_id;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer src_type;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer pkg_head;
    /**
     * recv_ticktime is the only 64-bit field; as UINT64 in a signed Long, values of 2^63 and above
     * read back negative.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long recv_ticktime;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer relay_type;
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer client_type;
    @ProtoField(tag = 9, type = Message.Datatype.UINT32)
    public final Integer client_seq;
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer head_flag;
    @ProtoField(tag = 11, type = Message.Datatype.BYTES)
    public final ByteString userid;
    @ProtoField(tag = 12, type = Message.Datatype.UINT32)
    public final Integer cmd_id;
    @ProtoField(tag = 13, type = Message.Datatype.BYTES)
    public final ByteString machine_code;

    /**
     * Takes all thirteen values in tag order and stores them unchanged; a null argument leaves
     * that field null.
     */
    public RelayPkg(Integer object_id, ByteString session_id, Integer flow_id, Integer src_type, Integer pkg_head, Long recv_ticktime, Integer relay_type, Integer client_type, Integer client_seq, Integer head_flag, ByteString userid, Integer cmd_id, ByteString machine_code) {
        this.object_id = object_id;
        this.session_id = session_id;
        this.flow_id = flow_id;
        this.src_type = src_type;
        this.pkg_head = pkg_head;
        this.recv_ticktime = recv_ticktime;
        this.relay_type = relay_type;
        this.client_type = client_type;
        this.client_seq = client_seq;
        this.head_flag = head_flag;
        this.userid = userid;
        this.cmd_id = cmd_id;
        this.machine_code = machine_code;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reads the builder's fields in tag order; if the order here and in the public constructor's
     * parameter list drifted apart, two same-typed values would be swapped silently.
     */
    private RelayPkg(Builder builder) {
        this(builder.object_id, builder.session_id, builder.flow_id, builder.src_type, builder.pkg_head, builder.recv_ticktime, builder.relay_type, builder.client_type, builder.client_seq, builder.head_flag, builder.userid, builder.cmd_id, builder.machine_code);
        // Records the builder's Wire state on the message; this runs after the copy because
        // this(...) has to come first.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RelayPkg)) {
            return false;
        }
        RelayPkg otherRelayPkg = (RelayPkg) o;
        // The comparison stops at the first differing field; ByteString fields compare by content,
        // so two distinct ByteString objects with equal bytes count as equal.
        if (equals(this.object_id, otherRelayPkg.object_id) && equals(this.session_id, otherRelayPkg.session_id) && equals(this.flow_id, otherRelayPkg.flow_id) && equals(this.src_type, otherRelayPkg.src_type) && equals(this.pkg_head, otherRelayPkg.pkg_head) && equals(this.recv_ticktime, otherRelayPkg.recv_ticktime) && equals(this.relay_type, otherRelayPkg.relay_type) && equals(this.client_type, otherRelayPkg.client_type) && equals(this.client_seq, otherRelayPkg.client_seq) && equals(this.head_flag, otherRelayPkg.head_flag) && equals(this.userid, otherRelayPkg.userid) && equals(this.cmd_id, otherRelayPkg.cmd_id) && equals(this.machine_code, otherRelayPkg.machine_code)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A stored 0 counts as "not computed yet", so a message whose fields all hash to 0, such
        // as one with every field null, recomputes on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        // Computes object_id*37^12 + session_id*37^11 + ... + cmd_id*37 in wrapping int
        // arithmetic; machine_code is added next without a further multiply. Long.hashCode folds
        // the high half into the low half, so recv_ticktime=5000000000 contributes 705032705.
        int hashCode = (((((((((((((((((((((((this.object_id != null ? this.object_id.hashCode() : 0) * 37) + (this.session_id != null ? this.session_id.hashCode() : 0)) * 37) + (this.flow_id != null ? this.flow_id.hashCode() : 0)) * 37) + (this.src_type != null ? this.src_type.hashCode() : 0)) * 37) + (this.pkg_head != null ? this.pkg_head.hashCode() : 0)) * 37) + (this.recv_ticktime != null ? this.recv_ticktime.hashCode() : 0)) * 37) + (this.relay_type != null ? this.relay_type.hashCode() : 0)) * 37) + (this.client_type != null ? this.client_type.hashCode() : 0)) * 37) + (this.client_seq != null ? this.client_seq.hashCode() : 0)) * 37) + (this.head_flag != null ? this.head_flag.hashCode() : 0)) * 37) + (this.userid != null ? this.userid.hashCode() : 0)) * 37) + (this.cmd_id != null ? this.cmd_id.hashCode() : 0)) * 37;
        // machine_code is handled apart from the chain so that a null value adds 0 to the total.
        if (this.machine_code != null) {
            i = this.machine_code.hashCode();
        } else {
            i = 0;
        }
        hashCode += i;
        // The hash is safe to store because all thirteen fields are final.
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Public mutable fields mirror the message's; build() leaves them in place, so the same
     * builder can be adjusted and built again.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RelayPkg> {
        public Integer client_seq;
        public Integer client_type;
        public Integer cmd_id;
        public ByteString machine_code;
        public ByteString session_id;
        public ByteString userid;
        public Integer flow_id;
        public Integer head_flag;
        public Integer object_id;
        public Integer pkg_head;
        public Long recv_ticktime;
        public Integer relay_type;
        public Integer src_type;

        /**
         * Copies an existing message's thirteen fields into the builder; with null, every field
         * starts null.
         */
        public Builder(RelayPkg message) {
            super(message);
            if (message != null) {
                this.object_id = message.object_id;
                this.session_id = message.session_id;
                this.flow_id = message.flow_id;
                this.src_type = message.src_type;
                this.pkg_head = message.pkg_head;
                this.recv_ticktime = message.recv_ticktime;
                this.relay_type = message.relay_type;
                this.client_type = message.client_type;
                this.client_seq = message.client_seq;
                this.head_flag = message.head_flag;
                this.userid = message.userid;
                this.cmd_id = message.cmd_id;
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
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained.
         */
        public Builder object_id(Integer object_id) {
            this.object_id = object_id;
            return this;
        }

        public Builder session_id(ByteString session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder flow_id(Integer flow_id) {
            this.flow_id = flow_id;
            return this;
        }

        public Builder src_type(Integer src_type) {
            this.src_type = src_type;
            return this;
        }

        public Builder pkg_head(Integer pkg_head) {
            this.pkg_head = pkg_head;
            return this;
        }

        public Builder recv_ticktime(Long recv_ticktime) {
            this.recv_ticktime = recv_ticktime;
            return this;
        }

        public Builder relay_type(Integer relay_type) {
            this.relay_type = relay_type;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder client_seq(Integer client_seq) {
            this.client_seq = client_seq;
            return this;
        }

        public Builder head_flag(Integer head_flag) {
            this.head_flag = head_flag;
            return this;
        }

        public Builder userid(ByteString userid) {
            this.userid = userid;
            return this;
        }

        public Builder cmd_id(Integer cmd_id) {
            this.cmd_id = cmd_id;
            return this;
        }

        public Builder machine_code(ByteString machine_code) {
            this.machine_code = machine_code;
            return this;
        }

        /**
         * No field here is marked REQUIRED and checkRequiredFields is not called, so build()
         * accepts a builder with every field unset and yields a message of nulls.
         */
        public RelayPkg build() {
            return new RelayPkg(this);
        }
    }
}
