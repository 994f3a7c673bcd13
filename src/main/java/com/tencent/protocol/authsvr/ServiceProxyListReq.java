/*
 * Wire protobuf request for a service proxy list, giving the client type, account name and type,
 * and an opaque mcode byte field. Every field is optional, so the Builder's build() constructs the
 * immutable message straight away without a required-field check, and any field may be null.
 * Equality and hashing cover all four fields, with null treated as equal to null.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ServiceProxyListReq extends Message {

	/**
	 * Defaults describe the value of an absent field; the constructor leaves missing fields null
	 * instead of applying them.
	 */
	public static final Integer DEFAULT_CLIENT_TYPE = Integer.valueOf(0);
	public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
	public static final ByteString DEFAULT_MCODE = ByteString.EMPTY;

	/**
	 * Unsigned 32-bit on the wire but stored as a signed Integer, so values above
	 * Integer.MAX_VALUE appear negative.
	 */
	@ProtoField(type = Datatype.UINT32, tag = 1)
	public final Integer client_type;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString account_name;

	@ProtoField(type = Datatype.UINT32, tag = 3)
	public final Integer account_type;

	@ProtoField(type = Datatype.BYTES, tag = 4)
	public final ByteString mcode;

	private ServiceProxyListReq(Builder builder) {
		this(builder.client_type, builder.account_name, builder.account_type, builder.mcode);
		setBuilder(builder);
	}

	public ServiceProxyListReq(Integer client_type, ByteString account_name, Integer account_type, ByteString mcode) {
		this.client_type = client_type;
		this.account_name = account_name;
		this.account_type = account_type;
		this.mcode = mcode;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ServiceProxyListReq))
			return false;
		ServiceProxyListReq other = (ServiceProxyListReq) obj;
		return equals(client_type, other.client_type) && equals(account_name, other.account_name) && equals(account_type, other.account_type) && equals(mcode, other.mcode);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// Example: client_type 1, account_type 2, others null. The hash goes 1, then 1*37+0 = 37,
		// then 37*37+2 = 1371, then 1371*37+0 = 50727.
		if (hashCode == 0) {
			hashCode = (client_type != null ? client_type.hashCode() : 0);
			hashCode = hashCode * 37 + (account_name != null ? account_name.hashCode() : 0);
			hashCode = hashCode * 37 + (account_type != null ? account_type.hashCode() : 0);
			hashCode = hashCode * 37 + (mcode != null ? mcode.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ServiceProxyListReq> {

		public Integer client_type;
		public ByteString account_name;
		public Integer account_type;
		public ByteString mcode;

		public Builder() {
		}

		public Builder(ServiceProxyListReq message) {
			super(message);
			if (message == null)
				return;
			this.client_type = message.client_type;
			this.account_name = message.account_name;
			this.account_type = message.account_type;
			this.mcode = message.mcode;
		}

		public Builder client_type(Integer client_type) {
			this.client_type = client_type;
			return this;
		}

		public Builder account_name(ByteString account_name) {
			this.account_name = account_name;
			return this;
		}

		public Builder account_type(Integer account_type) {
			this.account_type = account_type;
			return this;
		}

		public Builder mcode(ByteString mcode) {
			this.mcode = mcode;
			return this;
		}

		@Override
		public ServiceProxyListReq build() {
			// There is no checkRequiredFields call because the message declares no required
			// fields, so an empty builder yields a message with all fields null.
			return new ServiceProxyListReq(this);
		}
	}
}
