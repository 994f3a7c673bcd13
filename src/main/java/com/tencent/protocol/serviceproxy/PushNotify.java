/*
 * Wire message that carries only a repeated list of byte strings. The nested Builder collects the
 * list, and build goes straight to the private constructor because no field is labelled REQUIRED.
 * equals and hashCode depend on the list alone, with the hash cached in the inherited hashCode
 * field.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class PushNotify extends Message {
    public static final List<ByteString> DEFAULT_BODY;
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.BYTES)
    public final List<ByteString> body;

    static {
        DEFAULT_BODY = Collections.emptyList();
    }

    private PushNotify(Builder builder) {
        this(builder.body);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PushNotify(List<ByteString> body) {
        this.body = immutableCopyOf(body);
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
        } else if (!(other instanceof PushNotify)) {
            return false;
        } else {
            PushNotify o = (PushNotify) other;
            // z starts true, and only a differing body sets it to false.
            if (!equals(this.body, o.body)) {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the list's own hash, or 1 when body is null. An empty list also hashes to 1
        // under the List contract, so null and empty share a hash, and equals still tells them
        // apart.
        int i = 1;
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        if (this.body != null) {
            i = this.body.hashCode();
        }
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends Message.Builder<PushNotify> {
        public List<ByteString> body;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(PushNotify message) {
            super(message);
            if (message != null) {
                this.body = PushNotify.copyOf(message.body);
            }
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder body(List<ByteString> body) {
            this.body = checkForNulls(body);
            return this;
        }

        @Override
        public PushNotify build() {
            // There is no checkRequiredFields call here, so an untouched builder still builds,
            // passing a null body to immutableCopyOf.
            return new PushNotify(this);
        }
    }
}
