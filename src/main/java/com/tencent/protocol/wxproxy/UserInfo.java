/*
 * Immutable protobuf message holding one user's profile as byte strings, plus an unsigned sex
 * code. Callers fill a Builder through its chained setters. build() checks the one required field
 * and passes the builder's values to the public constructor, and Wire encodes each field under its
 * tag. equals and hashCode cover all nine fields, and the hash is cached in Message's hashCode
 * field after it is first computed.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserInfo extends Message {

	/**
	 * These defaults are never applied by either constructor, so an unset field stays null on the
	 * message and readers must substitute the default themselves.
	 */
	public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
	public static final ByteString DEFAULT_UNIONID = ByteString.EMPTY;
	public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
	public static final Integer DEFAULT_SEX = 0;
	public static final ByteString DEFAULT_LANGUAGE = ByteString.EMPTY;
	public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
	public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;
	public static final ByteString DEFAULT_COUNTRY = ByteString.EMPTY;
	public static final ByteString DEFAULT_HEADIMGURL = ByteString.EMPTY;

	/**
	 * Tag 1 is the only REQUIRED field here, so openid is the only one that build() insists on.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString openid;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString unionid;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString nickname;

	/**
	 * The wire type is unsigned 32-bit but the Java type is signed, so wire values above
	 * 2147483647 read back as negative numbers; for example, 4294967295 becomes -1.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer sex;

	@ProtoField(tag = 5, type = Message.Datatype.BYTES)
	public final ByteString language;

	@ProtoField(tag = 6, type = Message.Datatype.BYTES)
	public final ByteString city;

	@ProtoField(tag = 7, type = Message.Datatype.BYTES)
	public final ByteString province;

	@ProtoField(tag = 8, type = Message.Datatype.BYTES)
	public final ByteString country;

	@ProtoField(tag = 9, type = Message.Datatype.BYTES)
	public final ByteString headimgurl;

	/**
	 * Stores each argument as given, with no null checks or defaults, so calling it directly
	 * bypasses the required-field check in Builder.build().
	 */
	public UserInfo(ByteString openid, ByteString unionid, ByteString nickname,
			Integer sex, ByteString language, ByteString city,
			ByteString province, ByteString country, ByteString headimgurl) {

		this.openid = openid;
		this.unionid = unionid;
		this.nickname = nickname;
		this.sex = sex;
		this.language = language;
		this.city = city;
		this.province = province;
		this.country = country;
		this.headimgurl = headimgurl;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private UserInfo(Builder builder) {
		this(builder.openid, builder.unionid, builder.nickname, builder.sex,
				builder.language, builder.city, builder.province,
				builder.country, builder.headimgurl);
		// Passes the builder to Message so that any unknown tags the builder carried stay attached
		// to the built message.
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static final class Builder extends Message.Builder<UserInfo> {

		public ByteString openid;
		public ByteString unionid;
		public ByteString nickname;
		public Integer sex;
		public ByteString language;
		public ByteString city;
		public ByteString province;
		public ByteString country;
		public ByteString headimgurl;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Copies every field of an existing message so it can be changed and rebuilt.
		 * super(message) also carries over that message's unknown fields, and a null message
		 * leaves an empty builder.
		 */
		public Builder(UserInfo message) {
			super(message);
			if (message == null)
				return;
			this.openid = message.openid;
			this.unionid = message.unionid;
			this.nickname = message.nickname;
			this.sex = message.sex;
			this.language = message.language;
			this.city = message.city;
			this.province = message.province;
			this.country = message.country;
			this.headimgurl = message.headimgurl;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder openid(ByteString openid) {
			this.openid = openid;
			return this;
		}

		public Builder unionid(ByteString unionid) {
			this.unionid = unionid;
			return this;
		}

		public Builder nickname(ByteString nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder sex(Integer sex) {
			this.sex = sex;
			return this;
		}

		public Builder language(ByteString language) {
			this.language = language;
			return this;
		}

		public Builder city(ByteString city) {
			this.city = city;
			return this;
		}

		public Builder province(ByteString province) {
			this.province = province;
			return this;
		}

		public Builder country(ByteString country) {
			this.country = country;
			return this;
		}

		public Builder headimgurl(ByteString headimgurl) {
			this.headimgurl = headimgurl;
			return this;
		}

		@Override
		public UserInfo build() {
			// Fails while openid is still null; the other eight fields may be left unset.
			checkRequiredFields();
			return new UserInfo(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UserInfo))
			return false;
		UserInfo other = (UserInfo) obj;
		// Message.equals(a, b) treats two nulls as equal, so a field left unset on both sides
		// still matches.
		return equals(openid, other.openid) && equals(unionid, other.unionid)
				&& equals(nickname, other.nickname) && equals(sex, other.sex)
				&& equals(language, other.language) && equals(city, other.city)
				&& equals(province, other.province)
				&& equals(country, other.country)
				&& equals(headimgurl, other.headimgurl);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means the hash has not been computed yet, so a hash that is itself
		// 0, as when every field is null, is recomputed on each call. Each step multiplies by 37
		// and adds the next field's hash, or 0 for null. For example, with only openid set to hash
		// h the result is h·37^8, with int overflow wrapping.
		int result = hashCode;
		if (result == 0) {
			result = openid != null ? openid.hashCode() : 0;
			result = result * 37 + (unionid != null ? unionid.hashCode() : 0);
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (language != null ? language.hashCode() : 0);
			result = result * 37 + (city != null ? city.hashCode() : 0);
			result = result * 37 + (province != null ? province.hashCode() : 0);
			result = result * 37 + (country != null ? country.hashCode() : 0);
			result = result * 37
					+ (headimgurl != null ? headimgurl.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
