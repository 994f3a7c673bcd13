/*
 * Holds one immutable protobuf message of five unsigned 32-bit fields, tags 1 to 5, made either
 * through the all-fields constructor or through a Builder. equals and hashCode cover all five
 * fields in tag order, and the hash is cached after its first use.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LastWeekBattle extends Message {

    /**
     * These 0 defaults are never applied here. An unset field stays null, and a null field is not
     * equal to one holding 0.
     */
    public static final Integer DEFAULT_WIN_NUM = 0;
    public static final Integer DEFAULT_TOTAL_NUM = 0;
    public static final Integer DEFAULT_KILL_NUM = 0;
    public static final Integer DEFAULT_DEAD_NUM = 0;
    public static final Integer DEFAULT_AID_NUM = 0;

    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer win_num;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer total_num;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer kill_num;
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer dead_num;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer aid_num;

    public LastWeekBattle(Integer win_num, Integer total_num, Integer kill_num, Integer dead_num, Integer aid_num) {
        this.win_num = win_num;
        this.total_num = total_num;
        this.kill_num = kill_num;
        this.dead_num = dead_num;
        this.aid_num = aid_num;
    }

    /**
     * Reached only from build(). It forwards the builder's fields in tag order, then hands the
     * builder to the Wire base class through setBuilder.
     */
    private LastWeekBattle(Builder builder) {
        this(builder.win_num, builder.total_num, builder.kill_num, builder.dead_num, builder.aid_num);
        setBuilder(builder);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LastWeekBattle)) {
            return false;
        }
        LastWeekBattle m = (LastWeekBattle) object;
        return equals(this.win_num, m.win_num) && equals(this.total_num, m.total_num) && equals(this.kill_num, m.kill_num) && equals(this.dead_num, m.dead_num) && equals(this.aid_num, m.aid_num);
    }

    @Override
    public int hashCode() {
        // A 0 in the inherited cache means the hash is not yet computed, so a message with all
        // fields null recomputes its hash on every call.
        int hashCode = this.hashCode;
        if (hashCode != 0) {
            return hashCode;
        }

        // Uses the same multiply-by-37 chain, written as one nested expression, so win_num ends up
        // weighted by 37 to the 4th power. For example, win_num 1 and aid_num 2 with the other
        // fields null give i = 1874161 and a hash of 1874163.
        int i = (((((((this.win_num != null ? this.win_num.hashCode() : 0) * 37)
                + (this.total_num != null ? this.total_num.hashCode() : 0)) * 37)
                + (this.kill_num != null ? this.kill_num.hashCode() : 0)) * 37)
                + (this.dead_num != null ? this.dead_num.hashCode() : 0)) * 37;

        int i2 = 0;
        if (this.aid_num != null) {
            i2 = this.aid_num.hashCode();
        }

        hashCode = i2 + i;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LastWeekBattle> {
        public Integer aid_num;
        public Integer dead_num;
        public Integer kill_num;
        public Integer total_num;
        public Integer win_num;

        public Builder() {
        }

        /**
         * A null message leaves all five fields null, the same as the no-argument constructor.
         */
        public Builder(LastWeekBattle message) {
            super(message);

            if (message != null) {
                this.win_num = message.win_num;
                this.total_num = message.total_num;
                this.kill_num = message.kill_num;
                this.dead_num = message.dead_num;
                this.aid_num = message.aid_num;
            }
        }

        public Builder win_num(Integer win_num) {
            this.win_num = win_num;
            return this;
        }

        public Builder total_num(Integer total_num) {
            this.total_num = total_num;
            return this;
        }

        public Builder kill_num(Integer kill_num) {
            this.kill_num = kill_num;
            return this;
        }

        public Builder dead_num(Integer dead_num) {
            this.dead_num = dead_num;
            return this;
        }

        public Builder aid_num(Integer aid_num) {
            this.aid_num = aid_num;
            return this;
        }

        /**
         * Each call returns a new immutable message built from the builder's current values, so
         * building again after further setter calls does not alter earlier results.
         */
        public LastWeekBattle build() {
            return new LastWeekBattle(this);
        }
    }
}
