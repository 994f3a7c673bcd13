/*
 * Immutable protobuf message holding a token record: application and user ids, access and refresh
 * tokens as byte strings, and three unsigned 32-bit numbers for creation, update and expiry. A
 * Builder collects values through chained setters, build() hands them to the public constructor,
 * and Wire encodes each field under its tag. No field is required, so build() accepts a partly
 * filled or empty builder. equals and hashCode cover all eight fields, and the hash is cached
 * after its first computation.
 */
package com.tencent.protocol.wxproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class WxToken extends Message {

	/**
	 * These defaults are not applied on construction, so absent fields remain null.
	 */
	public static final ByteString DEFAULT_APPID = ByteString.EMPTY;
	public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
	public static final ByteString DEFAULT_UNIONID = ByteString.EMPTY;
	public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
	public static final ByteString DEFAULT_REFRESH_TOKEN = ByteString.EMPTY;
	public static final Integer DEFAULT_CREATE_TIME = 0;
	public static final Integer DEFAULT_UPDATE_TIME = 0;
	public static final Integer DEFAULT_EXPIRES = 0;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES)
	public final ByteString appid;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString openid;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString unionid;

	@ProtoField(tag = 4, type = Message.Datatype.BYTES)
	public final ByteString access_token;

	@ProtoField(tag = 5, type = Message.Datatype.BYTES)
	public final ByteString refresh_token;

	/**
	 * The three time fields are unsigned on the wire but signed Integers here, so values above
	 * 2147483647 appear negative.
	 */
	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer create_time;

	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer update_time;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer expires;

	public WxToken(ByteString appid, ByteString openid, ByteString unionid,
			ByteString access_token, ByteString refresh_token,
			Integer create_time, Integer update_time, Integer expires) {

		this.appid = appid;
		this.openid = openid;
		this.unionid = unionid;
		this.access_token = access_token;
		this.refresh_token = refresh_token;
		this.create_time = create_time;
		this.update_time = update_time;
		this.expires = expires;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * setBuilder keeps any unknown fields the builder carried on the built token.
	 */
	private WxToken(Builder builder) {
		this(builder.appid, builder.openid, builder.unionid,
				builder.access_token, builder.refresh_token,
				builder.create_time, builder.update_time, builder.expires);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static final class Builder extends Message.Builder<WxToken> {

		public ByteString appid;
		public ByteString openid;
		public ByteString unionid;
		public ByteString access_token;
		public ByteString refresh_token;
		public Integer create_time;
		public Integer update_time;
		public Integer expires;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Copies all eight fields, and through super the unknown fields too, so a token can be
		 * altered and rebuilt; a null message leaves an empty builder.
		 */
		public Builder(WxToken message) {
			super(message);
			if (message == null)
				return;
			this.appid = message.appid;
			this.openid = message.openid;
			this.unionid = message.unionid;
			this.access_token = message.access_token;
			this.refresh_token = message.refresh_token;
			this.create_time = message.create_time;
			this.update_time = message.update_time;
			this.expires = message.expires;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder appid(ByteString appid) {
			this.appid = appid;
			return this;
		}

		public Builder openid(ByteString openid) {
			this.openid = openid;
			return this;
		}

		public Builder unionid(ByteString unionid) {
			this.unionid = unionid;
			return this;
		}

		public Builder access_token(ByteString access_token) {
			this.access_token = access_token;
			return this;
		}

		public Builder refresh_token(ByteString refresh_token) {
			this.refresh_token = refresh_token;
			return this;
		}

		public Builder create_time(Integer create_time) {
			this.create_time = create_time;
			return this;
		}

		public Builder update_time(Integer update_time) {
			this.update_time = update_time;
			return this;
		}

		public Builder expires(Integer expires) {
			this.expires = expires;
			return this;
		}

		@Override
		public WxToken build() {
			// No checkRequiredFields call is made because no field is marked REQUIRED, so an empty
			// builder yields a token whose fields are all null.
			return new WxToken(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof WxToken))
			return false;
		WxToken other = (WxToken) obj;
		// Every one of the eight fields must match, and Message.equals counts two nulls as equal.
		return equals(appid, other.appid) && equals(openid, other.openid)
				&& equals(unionid, other.unionid)
				&& equals(access_token, other.access_token)
				&& equals(refresh_token, other.refresh_token)
				&& equals(create_time, other.create_time)
				&& equals(update_time, other.update_time)
				&& equals(expires, other.expires);
	}

	@Override
	public int hashCode() {
		// Uses the same 37-multiplier scheme as UserInfo, cached in the inherited hashCode field,
		// and an all-null token hashes to 0 and is recomputed each time. With only appid set to
		// hash h, the result is h·37^7.
		int result = hashCode;
		if (result == 0) {
			result = appid != null ? appid.hashCode() : 0;
			result = result * 37 + (openid != null ? openid.hashCode() : 0);
			result = result * 37 + (unionid != null ? unionid.hashCode() : 0);
			result = result * 37
					+ (access_token != null ? access_token.hashCode() : 0);
			result = result * 37
					+ (refresh_token != null ? refresh_token.hashCode() : 0);
			result = result * 37
					+ (create_time != null ? create_time.hashCode() : 0);
			result = result * 37
					+ (update_time != null ? update_time.hashCode() : 0);
			result = result * 37 + (expires != null ? expires.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
}
