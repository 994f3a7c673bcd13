/*
 * Immutable Wire protobuf message that pairs an interface type with repeated server entries and
 * ports. Callers fill a Builder, and build checks that inf_type is set before the private
 * constructor stores the lists in unmodifiable form. Builder(message) turns a message back into an
 * editable builder. equals and a cached hashCode cover all three fields.
 */
package com.tencent.protocol.accesscomm;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class InfSvrResult extends Message {

    /**
     * Defaults a reader can fall back on when a field is absent. The list defaults are empty,
     * immutable lists.
     */
    public static final InfType DEFAULT_INF_TYPE = InfType.InfCmd;
    public static final List<InterfaceSvr> DEFAULT_INF_SVR = Collections.emptyList();
    public static final List<Integer> DEFAULT_INF_PORT = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.ENUM)
    public final InfType inf_type;

    @ProtoField(label = Label.REPEATED, tag = 2)
    public final List<InterfaceSvr> inf_svr;

    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT32)
    public final List<Integer> inf_port;

    public InfSvrResult(InfType inf_type, List<InterfaceSvr> inf_svr, List<Integer> inf_port) {
        this.inf_type = inf_type;
        // Lists are copied into immutable form, so later changes to the caller's list do not reach
        // this message.
        this.inf_svr = immutableCopyOf(inf_svr);
        this.inf_port = immutableCopyOf(inf_port);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private InfSvrResult(Builder builder) {
        this(builder.inf_type, builder.inf_svr, builder.inf_port);
        // Carries over any unknown fields the builder collected.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class Builder extends Message.Builder<InfSvrResult> {

        public InfType inf_type;
        public List<InterfaceSvr> inf_svr;
        public List<Integer> inf_port;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(InfSvrResult message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            // A null message leaves every builder field null.
            if (message == null)
                return;
            this.inf_type = message.inf_type;
            this.inf_svr = copyOf(message.inf_svr);
            this.inf_port = copyOf(message.inf_port);
        }

        public Builder inf_type(InfType inf_type) {
            this.inf_type = inf_type;
            return this;
        }

        public Builder inf_svr(List<InterfaceSvr> inf_svr) {
            this.inf_svr = checkForNulls(inf_svr);
            return this;
        }

        public Builder inf_port(List<Integer> inf_port) {
            this.inf_port = checkForNulls(inf_port);
            return this;
        }

        @Override
        public InfSvrResult build() {
            // Fails if inf_type, the only required field, is still null. The repeated fields may
            // be left unset.
            checkRequiredFields();
            return new InfSvrResult(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof InfSvrResult))
            return false;
        InfSvrResult o = (InfSvrResult) other;
        return equals(inf_type, o.inf_type) && equals(inf_svr, o.inf_svr) && equals(inf_port, o.inf_port);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means "not yet computed", so a message whose hash comes out 0 is recomputed on
        // every call. The enum adds its identity hash, so the value differs between JVM runs.
        if (result == 0) {
            result = inf_type != null ? inf_type.hashCode() : 0;
            result = result * 37 + (inf_svr != null ? inf_svr.hashCode() : 1);
            result = result * 37 + (inf_port != null ? inf_port.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
