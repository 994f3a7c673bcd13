/*
 * Immutable Wire protobuf message that holds identity fields (uuid, game_token, plat_open_id),
 * three required numeric area and account fields, and two optional counters, offset and page_size.
 * Callers fill a Builder through its chained setters and then call build(). build() checks that
 * every REQUIRED field is set before it passes the builder to the private constructor. The public
 * constructor stores its arguments unchanged, so it skips that check. equals and hashCode compare
 * all eight fields, and the hash is computed once and kept in the base class's hashCode field.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetMyHeroListReq extends Message {

    /**
     * No constructor applies these defaults. A field that is not set stays null, and these
     * constants, an empty ByteString or 0, are the values a reader falls back to.
     */
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;
    public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;
    public static final Integer DEFAULT_AREA_OS_TYPE = 0;
    public static final Integer DEFAULT_AREA_ID = 0;
    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;
    public static final Integer DEFAULT_OFFSET = 0;
    public static final Integer DEFAULT_PAGE_SIZE = 0;
    /**
     * Tags 1, 3 to 7, 10 and 11 are the wire field numbers, and this message does not use tags 2,
     * 8 and 9. Changing a tag breaks compatibility with peers that encode the old number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString uuid;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString game_token;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString plat_open_id;
    /**
     * UINT32 is carried in a signed Integer, so a wire value above Integer.MAX_VALUE reads as
     * negative here.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer area_os_type;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer area_id;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer account_type;
    /**
     * offset and page_size are optional, so build() accepts null for them. The six fields above
     * must be non-null for build() to succeed.
     */
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer offset;
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer page_size;

    /**
     * Performs no required-field check and keeps whatever references are passed, including null.
     */
    public GetMyHeroListReq(ByteString uuid, ByteString game_token, ByteString plat_open_id, Integer area_os_type, Integer area_id, Integer account_type, Integer offset, Integer page_size) {
        this.uuid = uuid;
        this.game_token = game_token;
        this.plat_open_id = plat_open_id;
        this.area_os_type = area_os_type;
        this.area_id = area_id;
        this.account_type = account_type;
        this.offset = offset;
        this.page_size = page_size;
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetMyHeroListReq(Builder builder) {
        this(builder.uuid, builder.game_token, builder.plat_open_id, builder.area_os_type, builder.area_id, builder.account_type, builder.offset, builder.page_size);
        // Hands the builder to the Wire base class so that builder state kept there, such as
        // unknown fields, is carried into the message.
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof GetMyHeroListReq)) {
            return false;
        }
        GetMyHeroListReq o = (GetMyHeroListReq)obj;
        // Each pair goes through the base class's null-tolerant equals, so two messages that leave
        // the same field null still compare equal.
        return (equals(uuid, o.uuid)) && (equals(game_token, o.game_token)) && (equals(plat_open_id, o.plat_open_id)) && (equals(area_os_type, o.area_os_type)) && (equals(area_id, o.area_id)) && (equals(account_type, o.account_type)) && (equals(offset, o.offset)) && (equals(page_size, o.page_size));
    }

    public int hashCode() {
        // A value of 0 marks the hash as not yet computed. A message whose fields all hash to 0,
        // for example all null, is therefore recomputed on every call.
        int result = hashCode;
        if(result == 0) {
            result = uuid != null?uuid.hashCode():0;
            // Null fields contribute 0, and each step multiplies the running value by 37, so field
            // order matters. For example, area_id = 2 with every other field null gives 2·37·37·37
            // = 101306.
            result = result * 37 + (game_token != null?game_token.hashCode():0);
            result = result * 37 + (plat_open_id != null?plat_open_id.hashCode():0);
            result = result * 37 + (area_os_type != null?area_os_type.hashCode():0);
            result = result * 37 + (area_id != null?area_id.hashCode():0);
            result = result * 37 + (account_type != null?account_type.hashCode():0);
            result = result * 37 + (offset != null?offset.hashCode():0);
            result = result * 37 + (page_size != null?page_size.hashCode():0);
            hashCode = result;
        }

        return result;
    }

    /**
     * Mutable staging area for a message. Its public fields can be set directly or through the
     * chained setters, which store values without any checks.
     */
    public static final class Builder extends Message.Builder<GetMyHeroListReq> {

        public ByteString uuid;
        public ByteString game_token;
        public ByteString plat_open_id;
        public Integer area_os_type;
        public Integer area_id;
        public Integer account_type;
        public Integer offset;
        public Integer page_size;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field of an existing message, so a caller can change a few fields and build
         * a new message. A null message leaves all fields null.
         */
        public Builder(GetMyHeroListReq message) {
            super(message);
            if(message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            } else {
                this.uuid = message.uuid;
                this.game_token = message.game_token;
                this.plat_open_id = message.plat_open_id;
                this.area_os_type = message.area_os_type;
                this.area_id = message.area_id;
                this.account_type = message.account_type;
                this.offset = message.offset;
                this.page_size = message.page_size;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetMyHeroListReq.Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        public GetMyHeroListReq.Builder game_token(ByteString game_token) {
            this.game_token = game_token;
            return this;
        }

        public GetMyHeroListReq.Builder plat_open_id(ByteString plat_open_id) {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public GetMyHeroListReq.Builder area_os_type(Integer area_os_type) {
            this.area_os_type = area_os_type;
            return this;
        }

        public GetMyHeroListReq.Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public GetMyHeroListReq.Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public GetMyHeroListReq.Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        public GetMyHeroListReq.Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        public GetMyHeroListReq build() {
            // Throws if any REQUIRED field is still null; only offset and page_size may be left
            // unset.
            checkRequiredFields();
            return new GetMyHeroListReq(this);
        }
    }

}
