/*
 * Request message with no fields, made directly or through the nested Builder. Since it carries no
 * data, any two instances compare equal and every instance hashes to 0.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;

public final class SaveHeroCounterDailyReq extends Message {

    public SaveHeroCounterDailyReq() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private SaveHeroCounterDailyReq(Builder builder) {
        // setBuilder copies the builder's unknown fields onto the message, so data read from the
        // wire without a matching field survives a rebuild.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        // With no fields, equality rests only on the runtime type, and unknown fields are not
        // compared.
        return other instanceof SaveHeroCounterDailyReq;
    }

    @Override
    public int hashCode() {
        // A constant 0 keeps hashCode consistent with equals, which treats all instances as equal.
        return 0;
    }

    public static final class Builder extends Message.Builder<SaveHeroCounterDailyReq> {

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SaveHeroCounterDailyReq message) {
            // super(message) carries the given message's unknown fields over to the new builder.
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public SaveHeroCounterDailyReq build() {
            return new SaveHeroCounterDailyReq(this);
        }
    }
}
