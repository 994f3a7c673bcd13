/*
 * Carries only a required uint32 result code as a response message. build() rejects a builder
 * whose result is unset, while the public constructor accepts null without any check.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetFriendsRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	private GetFriendsRsp(Builder builder) {
		this(builder.result);
		setBuilder(builder);
	}

	public GetFriendsRsp(Integer result) {
		this.result = result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetFriendsRsp))
			return false;
		GetFriendsRsp other = (GetFriendsRsp) obj;
		return equals(result, other.result);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0)
			this.hashCode = hashCode = (result != null ? result.hashCode() : 0);
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetFriendsRsp> {

		public Integer result;

		public Builder() {
			super();
		}

		public Builder(GetFriendsRsp message) {
			super(message);
			if (message == null)
				return;
			// Copying from an existing message lets a caller change the result and rebuild. A null
			// message leaves result null.
			this.result = message.result;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		@Override
		public GetFriendsRsp build() {
			checkRequiredFields();
			return new GetFriendsRsp(this);
		}
	}

}
