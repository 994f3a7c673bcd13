/*
 * An immutable Wire protobuf message with eight optional fields: three text fields held as Java
 * Strings, three UINT32 numbers and two raw byte strings. It follows the same pattern as UserId.
 * There is a public all-fields constructor, a Builder whose build() runs through the private
 * constructor, and equals and hashCode over exactly these eight fields. The DEFAULT_ constants are
 * never applied, so an unset field stays null.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserItem extends Message {

    /**
     * No constructor assigns these constants, so an unset openid is null, not the empty string.
     */
    public static final String DEFAULT_OPENID = "";

    public static final Integer DEFAULT_WORLD_ID = 0;

    public static final Integer DEFAULT_RANK = 0;

    public static final String DEFAULT_LOGO = "";

    public static final String DEFAULT_NICK = "";

    public static final Integer DEFAULT_RANK_VALUE = 0;

    public static final ByteString DEFAULT_AREA_NAME = ByteString.EMPTY;

    public static final ByteString DEFAULT_AREA_ALIAS = ByteString.EMPTY;

    /**
     * The tags used are 1, 4 and 8 to 13; the numbers 2, 3 and 5 to 7 have no field in this class.
     * A tag, not the field name, identifies the value in encoded bytes, so changing one breaks
     * data already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String openid;

    /**
     * UINT32 is held in a signed Integer, so encoded values above 2147483647 read back as negative
     * numbers.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer world_id;

    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer rank;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String logo;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String nick;

    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer rank_value;

    /**
     * The BYTES fields stay as raw ByteString with no charset decoding, unlike the STRING fields,
     * which protobuf carries as UTF-8 text.
     */
    @ProtoField(tag = 12, type = Message.Datatype.BYTES)
    public final ByteString area_name;

    @ProtoField(tag = 13, type = Message.Datatype.BYTES)
    public final ByteString area_alias;

    /**
     * Stores each reference as given, with no null or range check; a null argument leaves that
     * field absent.
     */
    public UserItem(String openid, Integer world_id, Integer rank, String logo, String nick, Integer rank_value, ByteString area_name, ByteString area_alias) {
        this.openid = openid;
        this.world_id = world_id;
        this.rank = rank;
        this.logo = logo;
        this.nick = nick;
        this.rank_value = rank_value;
        this.area_name = area_name;
        this.area_alias = area_alias;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only through build(). setBuilder hands the builder to the Message base, which in
     * Wire carries over any unknown fields the builder collected.
     */
    private UserItem(Builder builder) {
        this(builder.openid, builder.world_id, builder.rank, builder.logo, builder.nick, builder.rank_value, builder.area_name, builder.area_alias);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object object) {
        // True only when all eight fields match pairwise through the inherited null-aware equals
        // helper, so two nulls count as equal. Null or another type fails instanceof and falls
        // through to false. An empty-string openid and a null openid compare unequal, and unknown
        // fields are not compared.
        boolean res = true;
        if (object == this) {
            return true;
        }
        if (object instanceof UserItem) {
            UserItem userItem = (UserItem) object;
            if (equals(openid, userItem.openid)) {
                if (equals(world_id, userItem.world_id)) {
                    if (equals(rank, userItem.rank)) {
                        if (equals(logo, userItem.logo)) {
                            if (equals(nick, userItem.nick)) {
                                if (equals(rank_value, userItem.rank_value)) {
                                    if (equals(area_name, userItem.area_name)) {
                                        if (equals(area_alias, userItem.area_alias)) {
                                            return res;
                                        }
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
        // Zero marks a hash not yet computed, and the cached value stays valid because the fields
        // are final. Example with only openid = "a" (hash 97): i runs 97, 3589, 132793, 4913341,
        // 181793617. At rank_value, 37 * 181793617 overflows and wraps to -1863570763. If every
        // field is null the result is 0 and is recomputed on each call.
        if (i == 0) {
            i = 37 * 0 + (openid != null ? openid.hashCode() : 0);
            i = 37 * i + (world_id != null ? world_id.hashCode() : 0);
            i = 37 * i + (rank != null ? rank.hashCode() : 0);
            i = 37 * i + (logo != null ? logo.hashCode() : 0);
            i = 37 * i + (nick != null ? nick.hashCode() : 0);
            i = 37 * i + (rank_value != null ? rank_value.hashCode() : 0);
            i = 37 * i + (area_name != null ? area_name.hashCode() : 0);
            i = 37 * i + (area_alias != null ? area_alias.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    /**
     * The mutable form for assembling a UserItem, through its public fields or the chaining
     * setters. build() copies the current references, so the builder can be reused or changed
     * afterwards without touching messages already built.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UserItem> {

        public String openid;

        public Integer world_id;

        public Integer rank;

        public String logo;

        public String nick;

        public Integer rank_value;

        public ByteString area_name;

        public ByteString area_alias;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field of an existing message so it can be edited, and super(message) gives
         * the message to the Wire base builder. A null message leaves all fields null, as the
         * no-argument constructor does.
         */
        public Builder(UserItem message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            } else {
                openid = message.openid;
                world_id = message.world_id;
                rank = message.rank;
                logo = message.logo;
                nick = message.nick;
                rank_value = message.rank_value;
                area_name = message.area_name;
                area_alias = message.area_alias;
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }

        /**
         * Setters store their argument unchecked, null included, and return this for chaining, as
         * in new Builder().openid(id).rank(3).build().
         */
        public Builder openid(String openid) {
            this.openid = openid;
            return this;
        }

        public Builder world_id(Integer world_id) {
            this.world_id = world_id;
            return this;
        }

        public Builder rank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public Builder logo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder nick(String nick) {
            this.nick = nick;
            return this;
        }

        public Builder rank_value(Integer rank_value) {
            this.rank_value = rank_value;
            return this;
        }

        public Builder area_name(ByteString area_name) {
            this.area_name = area_name;
            return this;
        }

        public Builder area_alias(ByteString area_alias) {
            this.area_alias = area_alias;
            return this;
        }

        /**
         * No required-field check is made; any field never set is null in the built message.
         */
        @Override
        public UserItem build() {
            return new UserItem(this);
        }
    }
}
