/*
 * Immutable Wire protobuf message that holds, for each of five categories (can_tuan, golden, kill,
 * damage and assist), an openid byte string paired with a UINT32 value, plus a standalone
 * can_tuan_sum. Values are collected on the nested Builder, whose build() passes itself to the
 * private constructor; callers may also use the public constructor directly. Equality and hashing
 * cover all eleven fields in tag order, and the hash is cached in the base class's hashCode field
 * after its first computation.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;

/**
 * 最佳球员分数详情
 */
public final class BestPlayerDetail extends Message {

    /**
     * Nothing in this class applies these DEFAULT_ constants: the constructor stores arguments as
     * given, so an unset field reads as null, and a caller wanting empty bytes or 0 must
     * substitute the matching constant itself.
     */
    public static final ByteString DEFAULT_BEST_CAN_TUAN_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_BEST_CAN_TUAN_VAL = 0;
    public static final ByteString DEFAULT_BEST_GOLDEN_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_BEST_GOLDEN_VAL = 0;
    public static final ByteString DEFAULT_BEST_KILL_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_BEST_KILL_VAL = 0;
    public static final ByteString DEFAULT_BEST_DAMAGE_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_BEST_DAMAGE_VAL = 0;
    public static final ByteString DEFAULT_BEST_ASSIST_OPENID = ByteString.EMPTY;
    public static final Integer DEFAULT_BEST_ASSIST_VAL = 0;
    public static final Integer DEFAULT_CAN_TUAN_SUM = 0;
    /**
     * Tags 1 to 10 alternate an openid (odd tag, BYTES) with its value (even tag, UINT32); the
     * wire format identifies fields by tag number rather than by name, so renumbering one makes
     * previously encoded data land in the wrong field.
     */
    @ProtoField(tag = 1, type = BYTES)
    public final ByteString best_can_tuan_openid;
    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back negative
     * here; the same holds for every UINT32 field in this class.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer best_can_tuan_val;
    @ProtoField(tag = 3, type = BYTES)
    public final ByteString best_golden_openid;
    @ProtoField(tag = 4, type = UINT32)
    public final Integer best_golden_val;
    @ProtoField(tag = 5, type = BYTES)
    public final ByteString best_kill_openid;
    @ProtoField(tag = 6, type = UINT32)
    public final Integer best_kill_val;
    @ProtoField(tag = 7, type = BYTES)
    public final ByteString best_damage_openid;
    @ProtoField(tag = 8, type = UINT32)
    public final Integer best_damage_val;
    @ProtoField(tag = 9, type = BYTES)
    public final ByteString best_assist_openid;
    @ProtoField(tag = 10, type = UINT32)
    public final Integer best_assist_val;
    /**
     * can_tuan_sum has no openid partner and sits alone at tag 11.
     */
    @ProtoField(tag = 11, type = UINT32)
    public final Integer can_tuan_sum;

    /**
     * Assigns each argument directly with no null check or default substitution; ByteString and
     * Integer are immutable, so sharing the caller's references lets no later change leak in.
     */
    public BestPlayerDetail(ByteString best_can_tuan_openid, Integer best_can_tuan_val, ByteString best_golden_openid, Integer best_golden_val, ByteString best_kill_openid, Integer best_kill_val, ByteString best_damage_openid, Integer best_damage_val, ByteString best_assist_openid, Integer best_assist_val, Integer can_tuan_sum) {
        this.best_can_tuan_openid = best_can_tuan_openid;
        this.best_can_tuan_val = best_can_tuan_val;
        this.best_golden_openid = best_golden_openid;
        this.best_golden_val = best_golden_val;
        this.best_kill_openid = best_kill_openid;
        this.best_kill_val = best_kill_val;
        this.best_damage_openid = best_damage_openid;
        this.best_damage_val = best_damage_val;
        this.best_assist_openid = best_assist_openid;
        this.best_assist_val = best_assist_val;
        this.can_tuan_sum = can_tuan_sum;
    }

    /**
     * Used only by Builder.build(); it delegates to the public constructor so field assignment
     * lives in one place, then calls setBuilder once every field is set.
     */
    private BestPlayerDetail(Builder builder) {
        this(builder.best_can_tuan_openid, builder.best_can_tuan_val, builder.best_golden_openid, builder.best_golden_val, builder.best_kill_openid, builder.best_kill_val, builder.best_damage_openid, builder.best_damage_val, builder.best_assist_openid, builder.best_assist_val, builder.can_tuan_sum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        // The identity check short-circuits self-comparison and instanceof also rejects null;
        // fields are then compared in tag order through the base class's two-argument equals
        // helper, stopping at the first mismatch.
        if (o == this) return true;
        if (!(o instanceof BestPlayerDetail)) return false;
        BestPlayerDetail o2 = (BestPlayerDetail) o;
        return equals(best_can_tuan_openid, o2.best_can_tuan_openid)
                   && equals(best_can_tuan_val, o2.best_can_tuan_val)
                   && equals(best_golden_openid, o2.best_golden_openid)
                   && equals(best_golden_val, o2.best_golden_val)
                   && equals(best_kill_openid, o2.best_kill_openid)
                   && equals(best_kill_val, o2.best_kill_val)
                   && equals(best_damage_openid, o2.best_damage_openid)
                   && equals(best_damage_val, o2.best_damage_val)
                   && equals(best_assist_openid, o2.best_assist_openid)
                   && equals(best_assist_val, o2.best_assist_val)
                   && equals(can_tuan_sum, o2.can_tuan_sum);
    }

    @Override
    public int hashCode() {
        // The hash is stored in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose combined hash is 0, such as one with every field null, is therefore
        // recomputed on every call. The cache stays correct only because all fields are final.
        int result = hashCode;
        if (result == 0) {
            // Each step computes result * 37 + fieldHash, with null counting as 0 and int overflow
            // wrapping silently; for example a null best_can_tuan_openid and best_can_tuan_val 3
            // give 0 * 37 + 3 = 3 after two steps.
            result = best_can_tuan_openid != null ? best_can_tuan_openid.hashCode() : 0;
            result = result * 37 + (best_can_tuan_val != null ? best_can_tuan_val.hashCode() : 0);
            result = result * 37 + (best_golden_openid != null ? best_golden_openid.hashCode() : 0);
            result = result * 37 + (best_golden_val != null ? best_golden_val.hashCode() : 0);
            result = result * 37 + (best_kill_openid != null ? best_kill_openid.hashCode() : 0);
            result = result * 37 + (best_kill_val != null ? best_kill_val.hashCode() : 0);
            result = result * 37 + (best_damage_openid != null ? best_damage_openid.hashCode() : 0);
            result = result * 37 + (best_damage_val != null ? best_damage_val.hashCode() : 0);
            result = result * 37 + (best_assist_openid != null ? best_assist_openid.hashCode() : 0);
            result = result * 37 + (best_assist_val != null ? best_assist_val.hashCode() : 0);
            result = result * 37 + (can_tuan_sum != null ? can_tuan_sum.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message: fields are public and may be set directly or through the
     * chained setters, and any of them may be left null.
     */
    public static final class Builder extends Message.Builder<BestPlayerDetail> {

        public ByteString best_can_tuan_openid;
        public Integer best_can_tuan_val;
        public ByteString best_golden_openid;
        public Integer best_golden_val;
        public ByteString best_kill_openid;
        public Integer best_kill_val;
        public ByteString best_damage_openid;
        public Integer best_damage_val;
        public ByteString best_assist_openid;
        public Integer best_assist_val;
        public Integer can_tuan_sum;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message for copy-and-modify use; passing null returns
         * right after super(message) and leaves every field null.
         */
        public Builder(BestPlayerDetail message) {
            super(message);
            if (message == null) return;
            this.best_can_tuan_openid = message.best_can_tuan_openid;
            this.best_can_tuan_val = message.best_can_tuan_val;
            this.best_golden_openid = message.best_golden_openid;
            this.best_golden_val = message.best_golden_val;
            this.best_kill_openid = message.best_kill_openid;
            this.best_kill_val = message.best_kill_val;
            this.best_damage_openid = message.best_damage_openid;
            this.best_damage_val = message.best_damage_val;
            this.best_assist_openid = message.best_assist_openid;
            this.best_assist_val = message.best_assist_val;
            this.can_tuan_sum = message.can_tuan_sum;
        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls can be
         * chained.
         */
        public Builder best_can_tuan_openid(ByteString best_can_tuan_openid) {
            this.best_can_tuan_openid = best_can_tuan_openid;
            return this;
        }

        public Builder best_can_tuan_val(Integer best_can_tuan_val) {
            this.best_can_tuan_val = best_can_tuan_val;
            return this;
        }

        public Builder best_golden_openid(ByteString best_golden_openid) {
            this.best_golden_openid = best_golden_openid;
            return this;
        }

        public Builder best_golden_val(Integer best_golden_val) {
            this.best_golden_val = best_golden_val;
            return this;
        }

        public Builder best_kill_openid(ByteString best_kill_openid) {
            this.best_kill_openid = best_kill_openid;
            return this;
        }

        public Builder best_kill_val(Integer best_kill_val) {
            this.best_kill_val = best_kill_val;
            return this;
        }

        public Builder best_damage_openid(ByteString best_damage_openid) {
            this.best_damage_openid = best_damage_openid;
            return this;
        }

        public Builder best_damage_val(Integer best_damage_val) {
            this.best_damage_val = best_damage_val;
            return this;
        }

        public Builder best_assist_openid(ByteString best_assist_openid) {
            this.best_assist_openid = best_assist_openid;
            return this;
        }

        public Builder best_assist_val(Integer best_assist_val) {
            this.best_assist_val = best_assist_val;
            return this;
        }

        public Builder can_tuan_sum(Integer can_tuan_sum) {
            this.can_tuan_sum = can_tuan_sum;
            return this;
        }

        @Override
        public BestPlayerDetail build() {
            return new BestPlayerDetail(this);
        }
    }

}
