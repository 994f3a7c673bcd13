/*
 * Immutable protobuf request to register offline, holding a required uuid string, an optional
 * openid and an optional raw sig_info byte string on tags 1 to 3. Callers fill a Builder and call
 * build, which rejects a missing uuid, and then the private constructor stores the three values
 * and the builder's unknown fields. Equality is by value over all fields, with ByteString compared
 * by content.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RegistOfflineReq extends Message {

	public static final String DEFAULT_UUID = "";
	public static final String DEFAULT_OPENID = "";
	/**
	 * ByteString.EMPTY is a zero-length byte string, the bytes counterpart of the empty-string
	 * defaults above.
	 */
	public static final ByteString DEFAULT_SIG_INFO = ByteString.EMPTY;

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String uuid;//uuid

	@ProtoField(tag = 2, type = STRING)
	public final String openid;//openid

	@ProtoField(tag = 3, type = BYTES)
	public final ByteString sig_info;

	public RegistOfflineReq(String uuid, String openid, ByteString sig_info) {
		this.uuid = uuid;
		this.openid = openid;
		this.sig_info = sig_info;
	}

	private RegistOfflineReq(Builder builder) {
		this(builder.uuid, builder.openid, builder.sig_info);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof RegistOfflineReq))
			return false;
		RegistOfflineReq o = (RegistOfflineReq) obj;
		// The static equals helper from Message treats two nulls as equal, so optional fields left
		// unset on both sides match.
		return equals(uuid, o.uuid) && equals(openid, o.openid) && equals(sig_info, o.sig_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result != 0)
			return result;
		result = uuid != null ? uuid.hashCode() : 0;
		result = result * 37 + (openid != null ? openid.hashCode() : 0);
		result = result * 37 + (sig_info != null ? sig_info.hashCode() : 0);
		hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<RegistOfflineReq> {

		public String uuid;
		public String openid;
		public ByteString sig_info;

		public Builder() {
		}

		public Builder(RegistOfflineReq message) {
			super(message);
			if (message == null)
				return;
			this.uuid = message.uuid;
			this.openid = message.openid;
			this.sig_info = message.sig_info;
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		public Builder sig_info(ByteString sig_info) {
			this.sig_info = sig_info;
			return this;
		}

		@Override
		public RegistOfflineReq build() {
			// checkRequiredFields throws when uuid is null, so a request made through build always
			// carries one.
			checkRequiredFields();
			return new RegistOfflineReq(this);
		}
	}
}
