/*
 * Defines a Wire protobuf request message with three required fields: a UserId sub-message and two
 * uint32 values. Callers fill in the Builder, and build() calls checkRequiredFields, which throws
 * if any of the three is null, before the private constructor copies the values and attaches the
 * builder through setBuilder. equals and hashCode cover the same three fields, and the hash is
 * cached after it is first computed.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class HeroPlayersReq extends Message {
    public static final Integer DEFAULT_HERO_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_LIST_TYPE = Integer.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer hero_id;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer list_type;
    /**
     * The annotation has no type attribute because the field is a nested message; its kind follows
     * from the declared UserId type.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final UserId user_id;

    public static final class Builder extends com.squareup.wire.Message.Builder<HeroPlayersReq> {
        public Integer hero_id;
        public Integer list_type;
        public UserId user_id;

        public Builder() {
            // Never runs; references Hack for the Nuwa patch loader
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * If the message is null, all three fields stay null, so build() throws until each of them
         * is set.
         */
        public Builder(HeroPlayersReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            // The UserId is shared by reference with the source message, not copied in depth.
            this.user_id = message.user_id;
            this.hero_id = message.hero_id;
            this.list_type = message.list_type;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder user_id(UserId user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder hero_id(Integer hero_id) {
            this.hero_id = hero_id;
            return this;
        }

        public Builder list_type(Integer list_type) {
            this.list_type = list_type;
            return this;
        }

        public HeroPlayersReq build() {
            checkRequiredFields();
            return new HeroPlayersReq(this);
        }
    }

    private HeroPlayersReq(Builder builder) {
        this(builder.user_id, builder.hero_id, builder.list_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Unlike build(), this constructor does not check required fields, so it accepts null for any
     * of the three.
     */
    public HeroPlayersReq(UserId user_id, Integer hero_id, Integer list_type) {
        this.user_id = user_id;
        this.hero_id = hero_id;
        this.list_type = list_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeroPlayersReq)) {
            return false;
        }
        HeroPlayersReq o = (HeroPlayersReq) obj;
        if (equals(this.user_id, o.user_id) && equals(this.hero_id, o.hero_id) && equals(this.list_type, o.list_type)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Worked example: with user_id null, hero_id 5 and list_type 2, the total is 0*37 = 0,
        // then (0+5)*37 = 185, then 185+2 = 187.
        int i = 0;
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        int hashCode2;
        if (this.user_id != null) {
            hashCode = this.user_id.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode *= 37;
        if (this.hero_id != null) {
            hashCode2 = this.hero_id.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode = (hashCode + hashCode2) * 37;
        if (this.list_type != null) {
            i = this.list_type.hashCode();
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }
}
