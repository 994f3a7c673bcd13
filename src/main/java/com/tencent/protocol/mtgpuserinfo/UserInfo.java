/*
 * Holds one user's profile as eight optional protobuf fields: four UINT32 numbers and four byte
 * strings. Callers fill a Builder through its chained setters, or seed it from an existing
 * message. build() then hands the builder to the private constructor, which copies each field and
 * then the builder's unknown fields. equals and hashCode compare and mix all eight fields, and the
 * hash is computed once and cached on the instance. No field is marked required, so build() never
 * rejects a builder.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserInfo extends Message
{
	/**
	 * No constructor here applies these defaults, so an unset field stays null rather than taking
	 * its default.
	 */
	public static final Integer DEFAULT_APP_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_OS_TYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HEAD_URL = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer app_id;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer account_type;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer os_type;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString plat_open_id;
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString uuid;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString head_url;
    /**
     * Names and URLs are kept as raw bytes, not String, so this class picks no charset; decoding
     * is up to the caller.
     */
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString nick_name;
    /**
     * Stored as a plain Integer rather than mtgp_user_gender, so a value from that enum enters
     * through getValue().
     */
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer gender;

    // Used by Builder.build(); the second argument is ignored
    UserInfo(Builder builder, Builder ignored)
    {
        this(builder);
    }

    /**
     * Takes values as given, with no null or range check; any argument may be null, which Wire
     * treats as the field being absent.
     */
    public UserInfo(Integer app_id, Integer account_type, Integer os_type, ByteString open_id, ByteString uuid, ByteString head_url, ByteString nick_name, Integer gender)
    {
        this.app_id = app_id;
        this.account_type = account_type;
        this.os_type = os_type;
        this.plat_open_id = open_id;
        this.uuid = uuid;
        this.head_url = head_url;
        this.nick_name = nick_name;
        this.gender = gender;
    }

    private UserInfo(Builder builder)
    {
        this(builder.app_id, builder.account_type, builder.os_type, builder.plat_open_id, builder.uuid, builder.head_url, builder.nick_name, builder.gender);
        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        boolean result = false;
        if (other == this)
            result = true;
        else if (!(other instanceof UserInfo))
            result = false;
        else
        {
            UserInfo user_info = (UserInfo)other;
            // Fields are compared in declaration order with null-safe equality, and the chain
            // stops at the first mismatch; two messages whose fields are all null are equal.
            result = ((equals(app_id, user_info.app_id)) && (equals(account_type, user_info.account_type)) && (equals(os_type, user_info.os_type)) && (equals(plat_open_id, user_info.plat_open_id)) && (equals(uuid, user_info.uuid)) && (equals(head_url, user_info.head_url)) && (equals(nick_name, user_info.nick_name)) && (equals(gender, user_info.gender)));
        }

        return result;
    }

    public final int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0)
        {
        	// Each field's hash is folded in with multiplier 37 in declaration order, and null
        	// counts as 0; because hashCode starts at 0, app_id's hash is the first term. Setting
        	// only gender=1 gives 1, while setting only app_id=1 gives 37^7, which wraps around in
        	// int arithmetic.
        	hashCode = (((hashCode * 37 + (app_id != null ? app_id.hashCode() : 0)) * 37 + (
        			account_type != null ? account_type.hashCode() : 0)) * 37 + (
        			os_type != null ? os_type.hashCode() : 0)) * 37 + (
        			plat_open_id != null ? plat_open_id.hashCode() : 0);
        	hashCode = hashCode * 37 + (uuid != null ? uuid.hashCode() : 0);
        	hashCode = hashCode * 37 + (head_url != null ? head_url.hashCode() : 0);
        	hashCode = hashCode * 37 + (nick_name != null ? nick_name.hashCode() : 0);
        	hashCode = hashCode * 37 + (gender != null ? gender.hashCode() : 0);
            // A result of 0 looks the same as not cached, so such a message rehashes on every
            // call.
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<UserInfo>
    {
    	public Integer app_id;

        public Integer account_type;

        public Integer os_type;

        public ByteString plat_open_id;

        public ByteString uuid;

        public ByteString head_url;

        public ByteString nick_name;

        public Integer gender;

        public Builder()
        {
        }

        public Builder(UserInfo alltlv_user_info)
        {
            // Passing null yields an empty builder; otherwise all eight fields are copied by
            // reference, which is sound because Integer and ByteString values are immutable.
            super(alltlv_user_info);
            if (alltlv_user_info == null)
                return;
            app_id = alltlv_user_info.app_id;
            account_type = alltlv_user_info.account_type;
            os_type = alltlv_user_info.os_type;
            plat_open_id = alltlv_user_info.plat_open_id;
            uuid = alltlv_user_info.uuid;
            head_url = alltlv_user_info.head_url;
            nick_name = alltlv_user_info.nick_name;
            gender = alltlv_user_info.gender;
        }

        public final Builder app_id(Integer value)
        {
        	app_id = value;
            return this;
        }

        public final Builder account_type(Integer value)
        {
            account_type = value;
            return this;
        }

        public final Builder os_type(Integer value)
        {
            os_type = value;
            return this;
        }

        public final Builder plat_open_id(ByteString value)
        {
            plat_open_id = value;
            return this;
        }

        public final Builder uuid(ByteString value)
        {
            uuid = value;
            return this;
        }

        public final Builder head_url(ByteString value)
        {
            head_url = value;
            return this;
        }

        public final Builder nick_name(ByteString value)
        {
            nick_name = value;
            return this;
        }

        public final Builder gender(Integer value)
        {
            gender = value;
            return this;
        }

        public final UserInfo build()
        {
            // No checkRequiredFields() call is needed because no field is marked REQUIRED.
            return new UserInfo(this, null);
        }
    }
}
