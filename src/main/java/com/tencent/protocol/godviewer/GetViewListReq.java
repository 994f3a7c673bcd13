/*
 * Holds the parameters of one list request as an immutable Wire protobuf message with eight fields
 * tagged 1 to 8. Six of the fields are REQUIRED; offset and count are the only optional ones.
 * Callers fill a Builder through its chained setters and call build(), which rejects a missing
 * required field. build() then sends the builder's values through the private constructor into the
 * public one. equals and hashCode both cover all eight fields, and the hash is cached in the
 * inherited hashCode field after the first call.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetViewListReq extends Message {

    /**
     * These are Wire defaults for readers of absent fields. The constructors never apply them, so
     * an unset field stays null in the message. count is the only one with a nonzero default, 10.
     */
    public static final String DEFAULT_APPVERSION = "";
    public static final String DEFAULT_GAMETOKEN = "";
    public static final String DEFAULT_OPENID = "";
    public static final Integer DEFAULT_PLATID = 0;
    public static final HeroType DEFAULT_REPLAYTYPE = HeroType.em_hot_hero_type;
    public static final Integer DEFAULT_AREAID = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_COUNT = 10;
    /**
     * Each tag is the field number on the wire and must not change. REQUIRED fields are the ones
     * checkRequiredFields in build() tests for null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer platid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
    public final String appversion;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.ENUM)
    public final HeroType replaytype;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer areaid;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer count;
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.STRING)
    public final String openid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.STRING)
    public final String gametoken;

    /**
     * Stores each argument as given, nulls included, with parameters in tag order 1 to 8. Four
     * parameters are Integer and three are String, so swapping two of the same type still compiles
     * and silently moves values between fields.
     */
    public GetViewListReq(Integer platid, String appversion, HeroType replaytype, Integer areaid, Integer offset, Integer count, String openid, String gametoken) {
        this.platid = platid;
        this.appversion = appversion;
        this.replaytype = replaytype;
        this.areaid = areaid;
        this.offset = offset;
        this.count = count;
        this.openid = openid;
        this.gametoken = gametoken;
        // Never runs; keeps a reference to the hotfix hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetViewListReq(Builder builder) {
        this(builder.platid, builder.appversion, builder.replaytype, builder.areaid, builder.offset, builder.count, builder.openid, builder.gametoken);
        // Hands the builder to the Wire base class, which takes over any unknown fields the
        // builder carried from a copied message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Checks identity first, then compares every field with the base class's null-tolerant
        // equals helper, so two messages with the same fields left null are equal.
        if (other == this) return true;
        if (!(other instanceof GetViewListReq)) return false;
        GetViewListReq o = (GetViewListReq) other;
        return equals(platid, o.platid)
                && equals(appversion, o.appversion)
                && equals(replaytype, o.replaytype)
                && equals(areaid, o.areaid)
                && equals(offset, o.offset)
                && equals(count, o.count)
                && equals(openid, o.openid)
                && equals(gametoken, o.gametoken);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache, with 0 meaning not yet computed. A message whose hash
        // really is 0 is simply recomputed each call, which gives the same answer because every
        // field is final.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow.
            // With only count set to 10, the steps give 0, 0, 0, 0, 0, 10, 370, 13690. replaytype
            // adds the enum's identity hash, so that part is not stable between JVM runs.
            result = platid != null ? platid.hashCode() : 0;
            result = result * 37 + (appversion != null ? appversion.hashCode() : 0);
            result = result * 37 + (replaytype != null ? replaytype.hashCode() : 0);
            result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (openid != null ? openid.hashCode() : 0);
            result = result * 37 + (gametoken != null ? gametoken.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area with public fields. Setters return this for chaining, and nothing is
     * validated until build().
     */
    public static final class Builder extends Message.Builder<GetViewListReq> {

        public Integer platid;
        public String appversion;
        public HeroType replaytype;
        public Integer areaid;
        public Integer offset;
        public Integer count;
        public String openid;
        public String gametoken;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing message's values so they can be changed and rebuilt. A null
         * message returns early and leaves every field null, the same as the no-argument
         * constructor.
         */
        public Builder(GetViewListReq message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.platid = message.platid;
            this.appversion = message.appversion;
            this.replaytype = message.replaytype;
            this.areaid = message.areaid;
            this.offset = message.offset;
            this.count = message.count;
            this.openid = message.openid;
            this.gametoken = message.gametoken;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Setters accept null, which clears a field. Clearing a required one makes build() fail.
         */
        public Builder platid(Integer platid) {
            this.platid = platid;
            return this;
        }

        public Builder appversion(String appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder replaytype(HeroType replaytype) {
            this.replaytype = replaytype;
            return this;
        }

        public Builder areaid(Integer areaid) {
            this.areaid = areaid;
            return this;
        }

        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder gametoken(String gametoken) {
            this.gametoken = gametoken;
            return this;
        }

        @Override
        public GetViewListReq build() {
            // Fails if platid, appversion, replaytype, areaid, openid or gametoken is null; offset
            // and count may stay null.
            checkRequiredFields();
            return new GetViewListReq(this);
        }
    }
}
