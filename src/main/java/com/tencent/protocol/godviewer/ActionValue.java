/*
 * Holds nine required unsigned counters, tags 1 to 9, as an immutable Wire message. A Builder
 * collects the values through chained setters. build() first runs checkRequiredFields, which
 * throws if any of the nine is still null. It then passes the builder to the private constructor,
 * which copies every field through the public constructor and hands the builder to the Message
 * base. The public constructor skips that check. equals and hashCode both read all nine fields in
 * the same order.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ActionValue extends Message {

    /**
     * Neither the constructors nor the builder use these constants. An unset field stays null, and
     * build() rejects null for every field in this message.
     */
    public static final Integer DEFAULT_KILL_VALUE = 0;
    public static final Integer DEFAULT_DEAD_VALUE = 0;
    public static final Integer DEFAULT_ASSISTS_VALUE = 0;
    public static final Integer DEFAULT_JINGJI_VALUE = 0;
    public static final Integer DEFAULT_DALONG_VALUE = 0;
    public static final Integer DEFAULT_XIAOLONG_VALUE = 0;
    public static final Integer DEFAULT_TOTAL_HARM_VALUE = 0;
    public static final Integer DEFAULT_TOTAL_ACCEPT_VALUE = 0;
    public static final Integer DEFAULT_TOTAL_OUT_VALUE = 0;

    /**
     * Every field is labelled REQUIRED, which is the label checkRequiredFields in build() tests.
     * UINT32 values above Integer.MAX_VALUE read back as negative Integers.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer kill_value;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer dead_value;

    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer assists_value;

    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer jingji_value;

    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.UINT32)
    public final Integer dalong_value;

    @ProtoField(label = Label.REQUIRED, tag = 6, type = Datatype.UINT32)
    public final Integer xiaolong_value;

    @ProtoField(label = Label.REQUIRED, tag = 7, type = Datatype.UINT32)
    public final Integer total_harm_value;

    @ProtoField(label = Label.REQUIRED, tag = 8, type = Datatype.UINT32)
    public final Integer total_accept_value;

    @ProtoField(label = Label.REQUIRED, tag = 9, type = Datatype.UINT32)
    public final Integer total_out_value;

    /**
     * Reached only from build(), after the required check has passed, so every field is non-null
     * here. setBuilder then lets the base take the builder's unknown fields.
     */
    private ActionValue(Builder builder) {
        this(builder.kill_value, builder.dead_value, builder.assists_value, builder.jingji_value,
                builder.dalong_value, builder.xiaolong_value, builder.total_harm_value, builder.total_accept_value,
                builder.total_out_value);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This path does not enforce the REQUIRED labels the way build() does. Null is accepted and
     * yields a message missing fields the schema demands.
     */
    public ActionValue(Integer kill_value, Integer dead_value, Integer assists_value, Integer jingji_value,
                       Integer dalong_value, Integer xiaolong_value, Integer total_harm_value, Integer total_accept_value,
                       Integer total_out_value) {
        this.kill_value = kill_value;
        this.dead_value = dead_value;
        this.assists_value = assists_value;
        this.jingji_value = jingji_value;
        this.dalong_value = dalong_value;
        this.xiaolong_value = xiaolong_value;
        this.total_harm_value = total_harm_value;
        this.total_accept_value = total_accept_value;
        this.total_out_value = total_out_value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ActionValue)) return false;
        ActionValue other = (ActionValue) obj;
        // Compares the nine fields in declaration order with the base's null-safe helper and stops
        // at the first mismatch. Unknown fields play no part.
        return equals(kill_value, other.kill_value)
                && equals(dead_value, other.dead_value)
                && equals(assists_value, other.assists_value)
                && equals(jingji_value, other.jingji_value)
                && equals(dalong_value, other.dalong_value)
                && equals(xiaolong_value, other.xiaolong_value)
                && equals(total_harm_value, other.total_harm_value)
                && equals(total_accept_value, other.total_accept_value)
                && equals(total_out_value, other.total_out_value);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field, with zero meaning not computed. Each step
        // multiplies by 37 and adds the next field's hash, with null as 0, and overflow wraps.
        // Only consistency with equals matters, so the wrap does no harm. With only
        // total_out_value set to 5 the hash is 5, while a nonzero kill_value is multiplied by 37
        // eight times and wraps.
        int result = hashCode;
        if (result == 0) {
            result = kill_value != null ? kill_value.hashCode() : 0;
            result = result * 37 + (dead_value != null ? dead_value.hashCode() : 0);
            result = result * 37 + (assists_value != null ? assists_value.hashCode() : 0);
            result = result * 37 + (jingji_value != null ? jingji_value.hashCode() : 0);
            result = result * 37 + (dalong_value != null ? dalong_value.hashCode() : 0);
            result = result * 37 + (xiaolong_value != null ? xiaolong_value.hashCode() : 0);
            result = result * 37 + (total_harm_value != null ? total_harm_value.hashCode() : 0);
            result = result * 37 + (total_accept_value != null ? total_accept_value.hashCode() : 0);
            result = result * 37 + (total_out_value != null ? total_out_value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The fields are public and may be set directly as well as through the setters. Either way,
     * build() checks that all nine are non-null before it makes a message.
     */
    public static final class Builder extends Message.Builder<ActionValue> {

        public Integer kill_value;
        public Integer dead_value;
        public Integer assists_value;
        public Integer jingji_value;
        public Integer dalong_value;
        public Integer xiaolong_value;
        public Integer total_harm_value;
        public Integer total_accept_value;
        public Integer total_out_value;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * A null message leaves all nine fields null, so build() throws until each one is set.
         */
        public Builder(ActionValue message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.kill_value = message.kill_value;
            this.dead_value = message.dead_value;
            this.assists_value = message.assists_value;
            this.jingji_value = message.jingji_value;
            this.dalong_value = message.dalong_value;
            this.xiaolong_value = message.xiaolong_value;
            this.total_harm_value = message.total_harm_value;
            this.total_accept_value = message.total_accept_value;
            this.total_out_value = message.total_out_value;
        }

        public Builder kill_value(Integer kill_value) {
            this.kill_value = kill_value;
            return this;
        }

        public Builder dead_value(Integer dead_value) {
            this.dead_value = dead_value;
            return this;
        }

        public Builder assists_value(Integer assists_value) {
            this.assists_value = assists_value;
            return this;
        }

        public Builder jingji_value(Integer jingji_value) {
            this.jingji_value = jingji_value;
            return this;
        }

        public Builder dalong_value(Integer dalong_value) {
            this.dalong_value = dalong_value;
            return this;
        }

        public Builder xiaolong_value(Integer xiaolong_value) {
            this.xiaolong_value = xiaolong_value;
            return this;
        }

        public Builder total_harm_value(Integer total_harm_value) {
            this.total_harm_value = total_harm_value;
            return this;
        }

        public Builder total_accept_value(Integer total_accept_value) {
            this.total_accept_value = total_accept_value;
            return this;
        }

        public Builder total_out_value(Integer total_out_value) {
            this.total_out_value = total_out_value;
            return this;
        }

        @Override
        public ActionValue build() {
            // Throws if any REQUIRED field is still null, before any message exists. A half-filled
            // builder therefore never yields an ActionValue through this path.
            checkRequiredFields();
            return new ActionValue(this);
        }
    }
}
