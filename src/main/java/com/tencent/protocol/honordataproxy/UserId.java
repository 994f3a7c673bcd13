/*
 * An immutable Wire protobuf message with seven optional fields: three byte strings and four
 * UINT32 numbers. Instances come from the public all-fields constructor or from Builder, whose
 * build() goes through the private constructor so the builder also reaches the Message base.
 * equals and hashCode both cover exactly these seven fields. Neither applies the DEFAULT_
 * constants, so an unset field stays null throughout.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserId extends Message {

    /**
     * The constructors never substitute these constants, so a field left unset stays null rather
     * than taking its default.
     */
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;

    public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;

    public static final Integer DEFAULT_AREA_ID = 0;

    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;

    public static final Integer DEFAULT_OS_TYPE = 0;

    public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;

    public static final Integer DEFAULT_AREA_OS_TYPE = 0;

    /**
     * The tag, not the field name or its position, identifies the field in the encoded bytes, so
     * renumbering a tag breaks decoding of data already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString uuid;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;

    /**
     * UINT32 is held in a signed Integer, so encoded values above 2147483647 read back as negative
     * numbers.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer area_id;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer account_type;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer os_type;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString game_token;

    @ProtoField(tag = 7, type = Message.Datatype.UINT32)
    public final Integer area_os_type;

    /**
     * Stores each reference as given, with no null or range check; a null argument leaves that
     * field absent.
     */
    public UserId(ByteString uuid, ByteString plat_open_id, Integer area_id, Integer account_type, Integer os_type, ByteString game_token, Integer area_os_type) {
        this.uuid = uuid;
        this.plat_open_id = plat_open_id;
        this.area_id = area_id;
        this.account_type = account_type;
        this.os_type = os_type;
        this.game_token = game_token;
        this.area_os_type = area_os_type;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only build() calls this constructor. setBuilder hands the builder to the Message base, which
     * in Wire carries over any unknown fields the builder collected.
     */
    private UserId(Builder builder) {
        this(builder.uuid, builder.plat_open_id, builder.area_id, builder.account_type, builder.os_type, builder.game_token, builder.area_os_type);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        // Returns true only when all seven fields match pairwise through the inherited null-aware
        // equals helper, so two nulls count as equal. A null argument, or one of another type,
        // fails instanceof and falls through to false. A null field and a field holding its
        // DEFAULT_ value compare unequal, and unknown fields are not compared.
        boolean res = true;
        if (object == this) {
            return true;
        }
        if (object instanceof UserId) {
            UserId userId = (UserId) object;
            if (equals(uuid, userId.uuid)) {
                if (equals(plat_open_id, userId.plat_open_id)) {
                    if (equals(area_id, userId.area_id)) {
                        if (equals(account_type, userId.account_type)) {
                            if (equals(os_type, userId.os_type)) {
                                if (equals(game_token, userId.game_token)) {
                                    if (equals(area_os_type, userId.area_os_type)) {
                                        return res;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        res = false;
        return res;
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited hashCode field
        int i = hashCode;
        // Zero means the hash has not been computed yet, and the cached value stays valid because
        // every field is final. Example with only area_id = 1 set: i runs 0, 0, 1, 37, 1369,
        // 50653, 1874161. When all fields are null the result is 0, so it is recomputed on every
        // call. Large values wrap silently in int arithmetic.
        if (i == 0) {
            i = 37 * 0 + (uuid != null ? uuid.hashCode() : 0);
            i = 37 * i + (plat_open_id != null ? plat_open_id.hashCode() : 0);
            i = 37 * i + (area_id != null ? area_id.hashCode() : 0);
            i = 37 * i + (account_type != null ? account_type.hashCode() : 0);
            i = 37 * i + (os_type != null ? os_type.hashCode() : 0);
            i = 37 * i + (game_token != null ? game_token.hashCode() : 0);
            i = 37 * i + (area_os_type != null ? area_os_type.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    /**
     * The mutable form used to assemble a UserId; its public fields can be set directly or through
     * the chaining setters. build() copies the current references into a new message, so the
     * builder can be changed and reused without affecting messages already built.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserId> {

        public ByteString uuid;

        public ByteString plat_open_id;

        public Integer area_id;

        public Integer account_type;

        public Integer os_type;

        public ByteString game_token;

        public Integer area_os_type;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Seeds a builder from an existing message so it can be edited; super(message) passes the
         * message to the Wire base builder. A null message leaves every field null, just like the
         * no-argument constructor.
         */
        public Builder(UserId message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                uuid = message.uuid;
                plat_open_id = message.plat_open_id;
                area_id = message.area_id;
                account_type = message.account_type;
                os_type = message.os_type;
                game_token = message.game_token;
                area_os_type = message.area_os_type;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this so calls
         * chain, as in new Builder().uuid(id).area_id(1).build().
         */
        public Builder uuid(ByteString uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder plat_open_id(ByteString plat_open_id) {
            this.plat_open_id = plat_open_id;
            return this;
        }

        public Builder area_id(Integer area_id) {
            this.area_id = area_id;
            return this;
        }

        public Builder account_type(Integer account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder os_type(Integer os_type) {
            this.os_type = os_type;
            return this;
        }

        public Builder game_token(ByteString game_token) {
            this.game_token = game_token;
            return this;
        }

        public Builder area_os_type(Integer area_os_type) {
            this.area_os_type = area_os_type;
            return this;
        }

        @Override
        public UserId build() {
            return new UserId(this);
        }
    }
}
