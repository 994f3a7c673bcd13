/*
 * Defines a Wire protobuf request message with one required UserId and five optional uint32
 * values. The Builder collects the values through chaining setters, and build() calls
 * checkRequiredFields, so a missing user_id is the only thing that makes it throw. The private
 * constructor copies the fields and attaches the builder through setBuilder. Builder(HeroRankReq)
 * makes it possible to rebuild an existing request with, for example, only offset changed. equals
 * and hashCode cover all six fields.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HeroRankReq extends Message {
    /**
     * All five optional fields default to zero, but the constructors never apply these defaults,
     * so an unset field stays null.
     */
    public static final Integer DEFAULT_GRADE_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
    public static final Integer DEFAULT_OFFSET = Integer.valueOf(0);
    public static final Integer DEFAULT_POS_TYPES = Integer.valueOf(0);
    public static final Integer DEFAULT_TIME_TYPE = Integer.valueOf(0);
    /**
     * The tags in use are 1 to 4, 10 and 11; tags 5 to 9 are not used by this message.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer grade_type;
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer limit;
    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer pos_types;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer time_type;
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final UserId user_id;

    public static final class Builder extends com.squareup.wire.Message.Builder<HeroRankReq> {
        public Integer grade_type;
        public Integer limit;
        public Integer offset;
        public Integer pos_types;
        public Integer time_type;
        public UserId user_id;

        public Builder() {
            // Never runs; references Hack for the Nuwa patch loader
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies the six fields by reference. A null message leaves every field null, so user_id
         * must be set before build() is called.
         */
        public Builder(HeroRankReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.user_id = message.user_id;
            this.pos_types = message.pos_types;
            this.grade_type = message.grade_type;
            this.time_type = message.time_type;
            this.offset = message.offset;
            this.limit = message.limit;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder pos_types(Integer pos_types) {
            this.pos_types = pos_types;
            return this;
        }

        public Builder grade_type(Integer grade_type) {
            this.grade_type = grade_type;
            return this;
        }

        public Builder time_type(Integer time_type) {
            this.time_type = time_type;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public HeroRankReq build() {
            checkRequiredFields();
            return new HeroRankReq(this);
        }
    }

    private HeroRankReq(Builder builder) {
        this(builder.user_id, builder.pos_types, builder.grade_type, builder.time_type, builder.offset, builder.limit);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * This constructor does not check required fields: it accepts a null user_id, which build()
     * would reject.
     */
    public HeroRankReq(UserId user_id, Integer pos_types, Integer grade_type, Integer time_type, Integer offset, Integer limit) {
        this.user_id = user_id;
        this.pos_types = pos_types;
        this.grade_type = grade_type;
        this.time_type = time_type;
        this.offset = offset;
        this.limit = limit;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeroRankReq)) {
            return false;
        }
        HeroRankReq o = (HeroRankReq) obj;
        // user_id is compared through UserId's own equals, so the two sub-messages must match in
        // every field that method checks.
        if (equals(this.user_id, o.user_id) && equals(this.pos_types, o.pos_types) && equals(this.grade_type, o.grade_type) && equals(this.time_type, o.time_type) && equals(this.offset, o.offset) && equals(this.limit, o.limit)) {
            return true;
        }
        return false;
    }

    /**
     * The running total is moved between hashCode, hashCode2 and hashCode3, but every step still
     * computes (previous + field) * 37. The order is user_id, pos_types, grade_type, time_type,
     * offset, and limit is added last without a multiplication.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        // Zero means no cached value yet. A request whose fields are all null hashes to 0, so its
        // hash is recomputed on every call.
        if (result != 0) {
            return result;
        }
        int hashCode;
        int hashCode2;
        int hashCode3;
        if (this.user_id != null) {
            hashCode = this.user_id.hashCode();
        } else {
            hashCode = 0;
        }
        // Example with only offset 10 and limit 20 set: each step before offset stays 0, offset
        // gives (10+0)*37 = 370, and adding limit gives 390.
        int i2 = hashCode * 37;
        if (this.pos_types != null) {
            hashCode = this.pos_types.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + i2) * 37;
        if (this.grade_type != null) {
            hashCode2 = this.grade_type.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode2 + hashCode) * 37;
        if (this.time_type != null) {
            hashCode = this.time_type.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.offset != null) {
            hashCode3 = this.offset.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode = (hashCode3 + hashCode) * 37;
        if (this.limit != null) {
            i = this.limit.hashCode();
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }
}
