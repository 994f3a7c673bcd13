/*
 * Immutable Wire protobuf response holding two uint32 values, result and is_friend, built through
 * the nested Builder's chained setters. Both fields take part in equals and hashCode.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;

public final class IsFriendRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

	public static final Integer DEFAULT_IS_FRIEND = Integer.valueOf(0);

	/**
	 * Both fields are uint32 on the wire but stored in signed Integers. Either one stays null if
	 * its builder setter was never called.
	 */
	@ProtoField(tag = 1, type = UINT32)
	public final Integer result;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer is_friend;

	public IsFriendRsp(Integer result, Integer is_friend) {
		this.result = result;
		this.is_friend = is_friend;
	}

	private IsFriendRsp(Builder builder) {
		this(builder.result, builder.is_friend);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof IsFriendRsp))
			return false;
		IsFriendRsp other = (IsFriendRsp) obj;
		return equals(result, other.result)
				&& equals(is_friend, other.is_friend);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The local variable named result shadows the field, so the field is reached through
			// this.result. For result=0 and is_friend=1 the hash is 0*37+1 = 1.
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (is_friend != null ? is_friend.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<IsFriendRsp> {

		public Integer result;

		public Integer is_friend;

		public Builder() {
		}

		public Builder(IsFriendRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.is_friend = message.is_friend;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder is_friend(Integer is_friend) {
			this.is_friend = is_friend;
			return this;
		}

		@Override
		public IsFriendRsp build() {
			return new IsFriendRsp(this);
		}
	}

}
