/*
 * Immutable Wire request carrying one user's profile fields. All of them are optional: type codes
 * and gender are unsigned 32-bit numbers, and ids, URL and nickname are raw bytes. Callers set
 * only the fields they want to send on a Builder and call build(), which never fails for missing
 * fields, so every unset field stays null. Field tag 3 is not used, so the tags run 1, 2, then 4
 * through 9.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetUserInfoReq extends Message {

	/**
	 * No default here is applied by the code below; for example, a Builder with no gender set
	 * yields a null gender, not 0.
	 */
	public static final Integer DEFAULT_APP_ID = 0;
	public static final Integer DEFAULT_ACCOUNT_TYPE = 0;
	public static final Integer DEFAULT_OS_TYPE = 0;
	public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;
	public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
	public static final ByteString DEFAULT_HEAD_URL = ByteString.EMPTY;
	public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_GENDER = 0;

	@ProtoField(type = Datatype.UINT32, tag = 1)
	public final Integer app_id;

	@ProtoField(type = Datatype.UINT32, tag = 2)
	public final Integer account_type;

	/**
	 * Tag 4 follows tag 2 with 3 skipped. Renumbering any tag would break decoding by peers that
	 * use the current numbers.
	 */
	@ProtoField(type = Datatype.UINT32, tag = 4)
	public final Integer os_type;

	@ProtoField(type = Datatype.BYTES, tag = 5)
	public final ByteString plat_open_id;

	@ProtoField(type = Datatype.BYTES, tag = 6)
	public final ByteString uuid;

	@ProtoField(type = Datatype.BYTES, tag = 7)
	public final ByteString head_url;

	@ProtoField(type = Datatype.BYTES, tag = 8)
	public final ByteString nick_name;

	/**
	 * gender is a plain number. The mtgp_user_gender values 0, 1 and 2 fit in it, but nothing in
	 * this class limits it to them.
	 */
	@ProtoField(type = Datatype.UINT32, tag = 9)
	public final Integer gender;

	private SetUserInfoReq(Builder builder) {
		this(builder.app_id, builder.account_type, builder.os_type, builder.plat_open_id, builder.uuid,
				builder.head_url, builder.nick_name, builder.gender);
		setBuilder(builder);
	}

	/**
	 * The arguments follow field order. Swapping two arguments of the same type, such as uuid and
	 * head_url, still compiles but sends each value under the other's tag.
	 */
	public SetUserInfoReq(Integer app_id, Integer account_type, Integer os_type, ByteString plat_open_id,
			ByteString uuid, ByteString head_url, ByteString nick_name, Integer gender) {
		this.app_id = app_id;
		this.account_type = account_type;
		this.os_type = os_type;
		this.plat_open_id = plat_open_id;
		this.uuid = uuid;
		this.head_url = head_url;
		this.nick_name = nick_name;
		this.gender = gender;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SetUserInfoReq))
			return false;
		SetUserInfoReq other = (SetUserInfoReq) obj;
		// Each field goes through the null-aware helper, so two messages that leave the same
		// fields unset still compare equal.
		return equals(app_id, other.app_id) && equals(account_type, other.account_type)
				&& equals(os_type, other.os_type) && equals(plat_open_id, other.plat_open_id)
				&& equals(uuid, other.uuid) && equals(head_url, other.head_url) && equals(nick_name, other.nick_name)
				&& equals(gender, other.gender);
	}

	@Override
	public int hashCode() {
		// Fields are folded in tag order with a factor of 37, and a null counts as 0. For example,
		// a message with only gender 2 set hashes to 2, because the earlier nulls keep the running
		// value at 0. Larger combinations wrap on int overflow.
		int result = hashCode;
		if (result == 0) {
			result = app_id != null ? app_id.hashCode() : 0;
			result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
			result = result * 37 + (os_type != null ? os_type.hashCode() : 0);
			result = result * 37 + (plat_open_id != null ? plat_open_id.hashCode() : 0);
			result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
			result = result * 37 + (head_url != null ? head_url.hashCode() : 0);
			result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
			result = result * 37 + (gender != null ? gender.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SetUserInfoReq> {

		public Integer app_id;
		public Integer account_type;
		public Integer os_type;
		public ByteString plat_open_id;
		public ByteString uuid;
		public ByteString head_url;
		public ByteString nick_name;
		public Integer gender;

		public Builder() {
		}

		/**
		 * Seeding copies all eight fields and shares the ByteString objects, which are immutable,
		 * so the builder and the message cannot change each other's bytes.
		 */
		public Builder(SetUserInfoReq message) {
			super(message);
			if (message == null)
				return;
			this.app_id = message.app_id;
			this.account_type = message.account_type;
			this.os_type = message.os_type;
			this.plat_open_id = message.plat_open_id;
			this.uuid = message.uuid;
			this.head_url = message.head_url;
			this.nick_name = message.nick_name;
			this.gender = message.gender;
		}

		public Builder app_id(Integer app_id) {
			this.app_id = app_id;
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

		public Builder plat_open_id(ByteString plat_open_id) {
			this.plat_open_id = plat_open_id;
			return this;
		}

		public Builder uuid(ByteString uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder head_url(ByteString head_url) {
			this.head_url = head_url;
			return this;
		}

		public Builder nick_name(ByteString nick_name) {
			this.nick_name = nick_name;
			return this;
		}

		public Builder gender(Integer gender) {
			this.gender = gender;
			return this;
		}

		@Override
		public SetUserInfoReq build() {
			// No required-field check is made, so an empty builder yields a message with every
			// field null.
			return new SetUserInfoReq(this);
		}
	}
}
