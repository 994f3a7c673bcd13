/*
 * Wire protobuf response to a user authentication request: a required unsigned result code and
 * optional error bytes. The Builder gathers the two values, and build() verifies that result is
 * present before constructing the immutable message. equals and hashCode are null-safe over both
 * fields.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QtUserAuthRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString errmsg;

	private QtUserAuthRsp(Builder builder) {
		this(builder.result, builder.errmsg);
		setBuilder(builder);
	}

	/**
	 * Stores the arguments as given, so a null errmsg stays null rather than becoming
	 * DEFAULT_ERRMSG.
	 */
	public QtUserAuthRsp(Integer result, ByteString errmsg) {
		this.result = result;
		this.errmsg = errmsg;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof QtUserAuthRsp))
			return false;
		QtUserAuthRsp other = (QtUserAuthRsp) obj;
		return equals(result, other.result) && equals(errmsg, other.errmsg);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// Example: result 5 and a null errmsg give 5*37 + 0 = 185, which is cached for later
		// calls.
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			hashCode = hashCode * 37 + (errmsg != null ? errmsg.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<QtUserAuthRsp> {

		public Integer result;
		public ByteString errmsg;

		public Builder() {
		}

		public Builder(QtUserAuthRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errmsg = message.errmsg;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder errmsg(ByteString errmsg) {
			this.errmsg = errmsg;
			return this;
		}

		@Override
		public QtUserAuthRsp build() {
			checkRequiredFields();
			return new QtUserAuthRsp(this);
		}
	}
}
