/*
 * Immutable Wire protobuf message pairing a required unsigned uin with a required machinecode byte
 * string. Builder.build() refuses to construct it unless both are set, whereas the public
 * constructor takes any values. equals compares both fields, and hashCode caches 37 times the uin
 * hash plus the machinecode hash.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class STLoginContent extends Message {

	public static final Integer DEFAULT_UIN = Integer.valueOf(0);

	public static final ByteString DEFAULT_MACHINECODE = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer uin;

	/**
	 * ByteString compares and hashes by content, so equal bytes from different sources make equal
	 * messages.
	 */
	@ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString machinecode;

	private STLoginContent(Builder builder) {
		this(builder.uin, builder.machinecode);
		setBuilder(builder);
	}

	public STLoginContent(Integer uin, ByteString machinecode) {
		this.uin = uin;
		this.machinecode = machinecode;
	}

	public boolean equals(Object other) {
		boolean result = true;
		if (other == this) {
			return result;
		}

		if (!(other instanceof STLoginContent)) {
			result = false;

		} else {
			STLoginContent rel = (STLoginContent) other;
			if ((equals(this.uin, rel.uin))
					&& (equals(this.machinecode, rel.machinecode)))
				result = true;
			else {
				result = false;
			}
		}
		return result;
	}

	public int hashCode() {
		int _hashCode = this.hashCode;
		if (_hashCode == 0) {
			int i = this.uin != null ? this.uin.hashCode() : 0;
			// Example: uin 1 with a null machinecode gives 37; large uin values wrap silently on
			// overflow.
			_hashCode = 37
					* i
					+ (this.machinecode != null ? this.machinecode.hashCode()
							: 0);
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	public static final class Builder extends Message.Builder<STLoginContent> {
		public Integer uin;

		public ByteString machinecode;

		public Builder() {
		}

		/**
		 * Copies both fields from an existing message, or leaves them null when given null.
		 */
		public Builder(STLoginContent message) {
			super(message);
			if (message == null)
				return;
			this.uin = message.uin;
			this.machinecode = message.machinecode;
		}

		public Builder uin(Integer uin) {
			this.uin = uin;
			return this;
		}

		public Builder machinecode(ByteString machinecode) {
			this.machinecode = machinecode;
			return this;
		}

		public STLoginContent build() {
			checkRequiredFields();
			return new STLoginContent(this);
		}
	}
}
