/*
 * Immutable Wire protobuf request that carries three byte-string fields, of which only uuid is
 * required; game_token and plat_open_id may be left null. A Builder collects the values, and
 * build() checks the required field before it passes the builder to the private constructor. The
 * public constructor stores its arguments with no check. equals and hashCode compare the three
 * fields, and the hash is cached in the base class after the first computation.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetSubHeroListReq extends Message {

    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;
    public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;
    /**
     * Tag 2 is not used. BYTES fields hold raw bytes as a ByteString, with no character decoding.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString uuid;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString game_token;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;

    /**
     * There is no null check here, so a message built this way can lack uuid even though the
     * schema marks it required.
     */
    public GetSubHeroListReq(ByteString uuid, ByteString game_token, ByteString plat_open_id) {
        this.uuid = uuid;
        this.game_token = game_token;
        this.plat_open_id = plat_open_id;
        // Nuwa hotfix: keeps the class from being marked as pre-verified
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetSubHeroListReq(Builder builder) {
        this(builder.uuid, builder.game_token, builder.plat_open_id);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof GetSubHeroListReq)) {
            return false;
        }
        GetSubHeroListReq o = (GetSubHeroListReq)obj;
        return (equals(uuid, o.uuid)) && (equals(game_token, o.game_token)) && (equals(plat_open_id, o.plat_open_id));
    }

    public int hashCode() {
        int result = hashCode;
        if(result == 0) {
            // Null fields count as 0, so a message with all three fields null hashes to 0. Because
            // 0 means not cached, that hash is recomputed on every call.
            result = uuid != null?uuid.hashCode():0;
            result = result * 37 + (game_token != null?game_token.hashCode():0);
            result = result * 37 + (plat_open_id != null?plat_open_id.hashCode():0);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<GetSubHeroListReq> {

        public ByteString uuid;
        public ByteString game_token;
        public ByteString plat_open_id;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies all three fields from an existing message; a null message yields an empty
         * builder.
         */
        public Builder(GetSubHeroListReq message) {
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
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        public GetSubHeroListReq.Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        public GetSubHeroListReq.Builder game_token(ByteString game_token) {
            this.game_token = game_token;
            return this;
        }

        public GetSubHeroListReq.Builder plat_open_id(ByteString plat_open_id) {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public GetSubHeroListReq build() {
            // Fails when uuid is null; the two optional fields are not checked.
            checkRequiredFields();
            return new GetSubHeroListReq(this);
        }
    }

}
