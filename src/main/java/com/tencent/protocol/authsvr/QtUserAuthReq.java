/*
 * Wire protobuf request that authenticates a user by identifier and access token, with an optional
 * client IP as an unsigned 32-bit number. Chained Builder setters collect the values, and build()
 * refuses to create the message unless both uuid and qt_access_token are non-null. The resulting
 * message is immutable, and equality and hashing cover all three fields.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QtUserAuthReq extends Message {

	public static final String DEFAULT_UUID = "";
	public static final ByteString DEFAULT_QT_ACCESS_TOKEN = ByteString.EMPTY;
	public static final Integer DEFAULT_CLIENTIP = Integer.valueOf(0);

	/**
	 * This field and qt_access_token are both required, so checkRequiredFields in build() rejects
	 * a builder missing either.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.STRING, tag = 1)
	public final String uuid;

	@ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 2)
	public final ByteString qt_access_token;

	@ProtoField(type = Datatype.UINT32, tag = 3)
	public final Integer clientip;

	private QtUserAuthReq(Builder builder) {
		this(builder.uuid, builder.qt_access_token, builder.clientip);
		setBuilder(builder);
	}

	public QtUserAuthReq(String uuid, ByteString qt_access_token, Integer clientip) {
		this.uuid = uuid;
		this.qt_access_token = qt_access_token;
		this.clientip = clientip;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof QtUserAuthReq))
			return false;
		QtUserAuthReq other = (QtUserAuthReq) obj;
		return equals(uuid, other.uuid) && equals(qt_access_token, other.qt_access_token) && equals(clientip, other.clientip);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// Zero marks an uncached hash. Each field is folded in as hash*37 plus its own hash code,
		// with null counting as 0.
		if (hashCode == 0) {
			hashCode = (uuid != null ? uuid.hashCode() : 0);
			hashCode = hashCode * 37 + (qt_access_token != null ? qt_access_token.hashCode() : 0);
			hashCode = hashCode * 37 + (clientip != null ? clientip.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<QtUserAuthReq> {

		public String uuid;
		public ByteString qt_access_token;
		public Integer clientip;

		public Builder() {
		}

		/**
		 * A null message leaves all fields unset, so calling build() afterwards fails on the
		 * required fields.
		 */
		public Builder(QtUserAuthReq message) {
			super(message);
			if (message == null)
				return;
			this.uuid = message.uuid;
			this.qt_access_token = message.qt_access_token;
			this.clientip = message.clientip;
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder qt_access_token(ByteString qt_access_token) {
			this.qt_access_token = qt_access_token;
			return this;
		}

		public Builder clientip(Integer clientip) {
			this.clientip = clientip;
			return this;
		}

		@Override
		public QtUserAuthReq build() {
			checkRequiredFields();
			return new QtUserAuthReq(this);
		}
	}
}
