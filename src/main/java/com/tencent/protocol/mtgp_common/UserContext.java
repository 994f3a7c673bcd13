/*
 * Immutable Wire message with one optional user id string, built either from the public
 * constructor or from Builder. Builder.build() runs no required-field check.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserContext extends Message {

	public static final String DEFAULT_USER_ID = "";

	@ProtoField(type = Datatype.STRING, tag = 1)
	public final String user_id;

	private UserContext(Builder builder) {
		this(builder.user_id);
		setBuilder(builder);
	}

	public UserContext(String user_id) {
		this.user_id = user_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UserContext))
			return false;
		UserContext other = (UserContext) obj;
		return equals(user_id, other.user_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Caches the id's hash in the base field. A null id, or an id whose hash is 0, stores 0,
		// so it is recomputed on every call.
		return result == 0 ? (hashCode = user_id != null ? user_id.hashCode() : 0) : result;
	}

	public static final class Builder extends Message.Builder<UserContext> {

		public String user_id;

		public Builder() {
		}

		public Builder(UserContext message) {
			super(message);
			if (message == null)
				return;
			this.user_id = message.user_id;
		}

		public Builder user_id(String user_id) {
			this.user_id = user_id;
			return this;
		}

		@Override
		public UserContext build() {
			return new UserContext(this);
		}
	}
}
