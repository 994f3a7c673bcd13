/*
 * Response message with no fields, created directly or through its nested Builder. It carries no
 * data, so every instance equals every other and all hash to 0.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;

public final class SaveHeroCounterDailyRsp extends Message {

    public SaveHeroCounterDailyRsp() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private SaveHeroCounterDailyRsp(Builder builder) {
        // Moves the builder's unknown fields onto this message, the only state it can hold.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Only the type is checked, so two responses with different unknown fields still compare
        // equal.
        return other instanceof SaveHeroCounterDailyRsp;
    }

    @Override
    public int hashCode() {
        // Fixed at 0 because equals never tells two instances apart.
        return 0;
    }

    public static final class Builder extends Message.Builder<SaveHeroCounterDailyRsp> {

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(SaveHeroCounterDailyRsp message) {
            // The base Builder constructor takes over any unknown fields of the passed message.
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public SaveHeroCounterDailyRsp build() {
            return new SaveHeroCounterDailyRsp(this);
        }
    }
}
