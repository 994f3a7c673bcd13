/*
 * Wire protocol-buffer message with final fields, holding a required byte body plus optional
 * repeated clienttype, openappid and areaid filters and an optional speed. Callers fill the nested
 * Builder. Its build checks the required fields and passes the builder to the private constructor.
 * That constructor forwards the builder's values to the public field-wise constructor and then
 * records the builder through setBuilder. equals and hashCode both work over the same five fields,
 * and the hash is cached in the inherited hashCode field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushByFilterReq extends Message {
    /**
     * These defaults are three empty lists, a zero speed and an empty body, but neither
     * constructor substitutes them, so an unset speed stays null in the built message.
     */
    public static final List<Integer> DEFAULT_CLIENTTYPE;
    public static final List<Long> DEFAULT_OPENAPPID;
    public static final List<Integer> DEFAULT_AREAID;
    public static final ByteString DEFAULT_BODY;
    public static final Integer DEFAULT_SPEED;
    /**
     * UINT32 values are held in a signed Integer, so anything above 2^31-1 reads as negative in
     * Java; the same applies to UINT64 values in the Long list of openappid.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 3, type = Message.Datatype.UINT32)
    public final List<Integer> areaid;
    /**
     * This is the only field labelled REQUIRED, so it is the one that checkRequiredFields in
     * Builder.build enforces.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.BYTES)
    public final ByteString body;
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.UINT32)
    public final List<Integer> clienttype;
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.UINT64)
    public final List<Long> openappid;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer speed;

    static {
        DEFAULT_CLIENTTYPE = Collections.emptyList();
        DEFAULT_OPENAPPID = Collections.emptyList();
        DEFAULT_AREAID = Collections.emptyList();
        DEFAULT_SPEED = Integer.valueOf(0);
        DEFAULT_BODY = ByteString.EMPTY;
    }

    /**
     * Forwards the builder's five fields in tag order, 1 to 5, to the public constructor, then
     * passes the builder to the inherited setBuilder.
     */
    private PushByFilterReq(Builder builder) {
        this(builder.clienttype, builder.openappid, builder.areaid, builder.speed, builder.body);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parameters follow tag order rather than declaration order; the repeated fields go through
     * immutableCopyOf, while speed and body keep the given references with no default applied for
     * null.
     */
    public PushByFilterReq(List<Integer> clienttype, List<Long> openappid, List<Integer> areaid, Integer speed, ByteString body) {
        this.clienttype = immutableCopyOf(clienttype);
        this.openappid = immutableCopyOf(openappid);
        this.areaid = immutableCopyOf(areaid);
        this.speed = speed;
        this.body = body;
        // Never runs; only keeps a reference to the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        } else if (!(other instanceof PushByFilterReq)) {
            return false;
        } else {
            PushByFilterReq o = (PushByFilterReq) other;
            // Fields are compared with the inherited two-argument equals helper in tag order, and
            // && stops at the first pair that differs.
            if (equals(this.clienttype, o.clienttype) && equals(this.openappid, o.openappid) && equals(this.areaid, o.areaid) && equals(this.speed, o.speed) && equals(this.body, o.body)) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2 = 0;
        // A nonzero cached value is returned at once; 0 means not yet computed, so a message whose
        // hash really is 0 recomputes it on every call and gets the same answer.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // A null list contributes 1 and a null scalar 0; each step multiplies the running value by
        // 37 and adds the next field's hash, wrapping on overflow. Example with three empty lists
        // (List hash 1), speed 2 and null body: 37, then (37+1)*37+1 = 1407, then (1407*37+2)*37 =
        // 1926257, plus 0 for body.
        int result = (this.clienttype != null ? this.clienttype.hashCode() : 1) * 37;
        if (this.openappid != null) {
            hashCode = this.openappid.hashCode();
        } else {
            hashCode = 1;
        }
        // The local hashCode is reused for openappid above and for speed below, so each branch
        // sets it before it is read.
        int result2 = ((result + hashCode) * 37) + (this.areaid != null ? this.areaid.hashCode() : 1);
        int i2 = result2 * 37;
        if (this.speed != null) {
            hashCode = this.speed.hashCode();
        } else {
            hashCode = 0;
        }
        result2 = (i2 + hashCode) * 37;
        if (this.body != null) {
            hashCode2 = this.body.hashCode();
        }
        i = result2 + hashCode2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends Message.Builder<PushByFilterReq> {
        public List<Integer> clienttype;
        public List<Long> openappid;
        public List<Integer> areaid;
        public Integer speed;
        public ByteString body;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushByFilterReq message) {
            super(message);
            if (message != null) {
                // A null message leaves every field null; otherwise the lists go through copyOf,
                // while speed and body take the same references, okio's ByteString being
                // immutable.
                this.clienttype = PushByFilterReq.copyOf(message.clienttype);
                this.openappid = PushByFilterReq.copyOf(message.openappid);
                this.areaid = PushByFilterReq.copyOf(message.areaid);
                this.speed = message.speed;
                this.body = message.body;
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder clienttype(List<Integer> clienttype) {
            // Unlike speed and body, each list setter routes its value through checkForNulls
            // before storing it.
            this.clienttype = checkForNulls(clienttype);
            return this;
        }

        public Builder openappid(List<Long> openappid) {
            this.openappid = checkForNulls(openappid);
            return this;
        }

        public Builder areaid(List<Integer> areaid) {
            this.areaid = checkForNulls(areaid);
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder body(ByteString body) {
            this.body = body;
            return this;
        }

        @Override
        public PushByFilterReq build() {
            // checkRequiredFields runs before construction, so a builder missing body never
            // reaches the private constructor.
            checkRequiredFields();
            return new PushByFilterReq(this);
        }
    }
}
