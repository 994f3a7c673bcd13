/*
 * Immutable protobuf notice about reconnecting, keyed by a required 64-bit unsigned uin, with
 * optional clienttype and type values on tags 2 and 3. Builder gathers the fields, possibly
 * starting from an existing notice, and build validates uin before handing off to the private
 * constructor, which also attaches the builder's unknown fields. equals and hashCode cover all
 * three fields, so decoded copies compare by value.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ReconnectNotify extends Message {

	public static final Long DEFAULT_UIN = 0L;
	public static final Integer DEFAULT_CLIENTTYPE = 0;
	public static final Integer DEFAULT_TYPE = 0;

	@ProtoField(tag = 1, type = UINT64, label = REQUIRED)
	public final Long uin;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer clienttype;//客户端类型

	@ProtoField(tag = 3, type = UINT32)
	public final Integer type;//类型

	public ReconnectNotify(Long uin, Integer clienttype, Integer type) {
		this.uin = uin;
		this.clienttype = clienttype;
		this.type = type;
	}

	private ReconnectNotify(Builder builder) {
		this(builder.uin, builder.clienttype, builder.type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReconnectNotify))
			return false;
		ReconnectNotify o = (ReconnectNotify) obj;
		return equals(uin, o.uin) && equals(clienttype, o.clienttype) && equals(type, o.type);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result != 0)
			return result;
		// Fields fold in tag order with multiplier 37. For uin 1, clienttype 2 and type null this
		// gives (1*37+2)*37+0 = 1443, which is cached so later calls return it directly.
		result = uin != null ? uin.hashCode() : 0;
		result = result * 37 + (clienttype != null ? clienttype.hashCode() : 0);
		result = result * 37 + (type != null ? type.hashCode() : 0);
		hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<ReconnectNotify> {

		public Long uin;
		public Integer clienttype;
		public Integer type;

		public Builder() {
		}

		public Builder(ReconnectNotify message) {
			super(message);
			// A null message leaves an empty builder instead of failing.
			if (message == null)
				return;
			this.uin = message.uin;
			this.clienttype = message.clienttype;
			this.type = message.type;
		}

		public Builder uin(Long uin) {
			this.uin = uin;
			return this;
		}

		public Builder clienttype(Integer clienttype) {
			this.clienttype = clienttype;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		@Override
		public ReconnectNotify build() {
			checkRequiredFields();
			return new ReconnectNotify(this);
		}
	}
}
