/*
 * Wraps a single optional user id as a request message. Its build() runs no required-field check,
 * so a request with a null user_id is allowed. Equality and the cached hash depend only on that
 * one field.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetFriendsReq extends Message {

	@ProtoField(tag = 1)
	public final UserId user_id;

	private GetFriendsReq(Builder builder) {
		this(builder.user_id);
		setBuilder(builder);
	}

	public GetFriendsReq(UserId user_id) {
		this.user_id = user_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetFriendsReq))
			return false;
		GetFriendsReq other = (GetFriendsReq) obj;
		return equals(user_id, other.user_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0)
			this.hashCode = hashCode = (user_id != null ? user_id.hashCode() : 0);
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetFriendsReq> {

		public UserId user_id;

		public Builder() {
			super();
		}

		public Builder(GetFriendsReq message) {
			super(message);
			if (message == null)
				return;
			this.user_id = message.user_id;
		}

		public Builder user_id(UserId user_id) {
			this.user_id = user_id;
			return this;
		}

		@Override
		public GetFriendsReq build() {
			return new GetFriendsReq(this);
		}
	}

}
