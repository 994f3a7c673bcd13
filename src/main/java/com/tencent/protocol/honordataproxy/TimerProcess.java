/*
 * Message with no fields, created directly or through its nested Builder. Instances differ only in
 * unknown fields, which equals and hashCode ignore.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;

public final class TimerProcess extends Message {

    public TimerProcess() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private TimerProcess(Builder builder) {
        // setBuilder moves the builder's unknown fields onto this message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Any TimerProcess equals any other, so the constant hash of 0 keeps hashed collections
        // consistent.
        return other instanceof TimerProcess;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<TimerProcess> {

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(TimerProcess message) {
            // super(message) keeps the given message's unknown fields on the new builder.
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public TimerProcess build() {
            return new TimerProcess(this);
        }
    }
}
