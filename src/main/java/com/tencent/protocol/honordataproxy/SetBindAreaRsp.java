/*
 * Response message holding a single required result code with tag 1. The nested Builder collects
 * the value, and build() checks that result is set before passing it to the private constructor.
 * equals and hashCode compare and hash only that field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetBindAreaRsp extends Message {

    /**
     * Holds 0, but no constructor fills it in, so an unset result stays null.
     */
    public static final Integer DEFAULT_RESULT = 0;

    /**
     * UINT32 is carried in a signed Integer, so wire values above 2147483647 read as negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.UINT32, tag = 1)
    public final Integer result;

    /**
     * This public constructor does no required-field check, unlike Builder.build(), so it accepts
     * null.
     */
    public SetBindAreaRsp(Integer result) {
        this.result = result;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private SetBindAreaRsp(Builder builder) {
        this(builder.result);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetBindAreaRsp)) {
            return false;
        }
        return equals(result, ((SetBindAreaRsp) other).result);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field, the hash is that field's hash: result 7 hashes to 7. A result of 0
            // or null hashes to 0 and is recomputed on each call, because 0 marks an empty cache.
            result = this.result != null ? this.result.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetBindAreaRsp> {

        public Integer result;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SetBindAreaRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        @Override
        public SetBindAreaRsp build() {
            // Throws IllegalStateException while result is still null, so a message made by
            // build() always carries a result.
            checkRequiredFields();
            return new SetBindAreaRsp(this);
        }
    }
}
