/*
 * Immutable protobuf request to register online: the offline request's three fields plus an
 * optional machine_code byte string on tag 4. Only uuid is marked required, so build fails without
 * it, while openid, sig_info and machine_code may stay null. Builder setters return the builder
 * for chaining, and the private constructor both stores the values and keeps the builder's unknown
 * fields through setBuilder.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RegistOnlineReq extends Message {

	public static final String DEFAULT_UUID = "";
	public static final String DEFAULT_OPENID = "";
	public static final ByteString DEFAULT_SIG_INFO = ByteString.EMPTY;
	public static final ByteString DEFAULT_MACHINE_CODE = ByteString.EMPTY;

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String uuid;//uuid

	@ProtoField(tag = 2, type = STRING)
	public final String openid;//openid

	@ProtoField(tag = 3, type = BYTES)
	public final ByteString sig_info;

	@ProtoField(tag = 4, type = BYTES)
	public final ByteString machine_code;

	/**
	 * This constructor does not call checkRequiredFields, so it accepts a null uuid that build
	 * would refuse.
	 */
	public RegistOnlineReq(String uuid, String openid, ByteString sig_info, ByteString machine_code) {
		this.uuid = uuid;
		this.openid = openid;
		this.sig_info = sig_info;
		this.machine_code = machine_code;
	}

	private RegistOnlineReq(Builder builder) {
		this(builder.uuid, builder.openid, builder.sig_info, builder.machine_code);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof RegistOnlineReq))
			return false;
		RegistOnlineReq o = (RegistOnlineReq) obj;
		// All four fields must match, so two requests that differ only in their machine_code bytes
		// are unequal.
		return equals(uuid, o.uuid) && equals(openid, o.openid) && equals(sig_info, o.sig_info)
				&& equals(machine_code, o.machine_code);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result != 0)
			return result;
		result = uuid != null ? uuid.hashCode() : 0;
		result = result * 37 + (openid != null ? openid.hashCode() : 0);
		result = result * 37 + (sig_info != null ? sig_info.hashCode() : 0);
		// machine_code is folded in last. With only uuid set, the hash is uuid's hash times 37
		// cubed, that is 50653 times it, wrapping on int overflow.
		result = result * 37 + (machine_code != null ? machine_code.hashCode() : 0);
		hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<RegistOnlineReq> {

		public String uuid;
		public String openid;
		public ByteString sig_info;
		public ByteString machine_code;

		public Builder() {
		}

		public Builder(RegistOnlineReq message) {
			// super copies the source's unknown fields before the tagged fields are taken over
			// below.
			super(message);
			if (message == null)
				return;
			this.uuid = message.uuid;
			this.openid = message.openid;
			this.sig_info = message.sig_info;
			this.machine_code = message.machine_code;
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

		public Builder machine_code(ByteString machine_code) {
			this.machine_code = machine_code;
			return this;
		}

		@Override
		public RegistOnlineReq build() {
			checkRequiredFields();
			return new RegistOnlineReq(this);
		}
	}
}
