/*
 * Immutable Wire response carrying a required result code and a repeated list of UserInfo
 * messages. Builder.build() throws while result is null, so every built response has a code, and
 * users may be left unset. Builder can be seeded from a response, which copies the list into the
 * builder.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetUserInfoRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;
	public static final List<UserInfo> DEFAULT_USERS = Collections.emptyList();

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	@ProtoField(label = Label.REPEATED, tag = 2)
	public final List<UserInfo> users;

	private GetUserInfoRsp(Builder builder) {
		this(builder.result, builder.users);
		setBuilder(builder);
	}

	public GetUserInfoRsp(Integer result, List<UserInfo> users) {
		this.result = result;
		this.users = immutableCopyOf(users);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetUserInfoRsp))
			return false;
		GetUserInfoRsp other = (GetUserInfoRsp) obj;
		return equals(result, other.result) && equals(users, other.users);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The local int result shadows the field, so the field needs this.result here. Because
			// a null list adds 1 like an empty one, result 0 with no users hashes to 0*37+1=1.
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (users != null ? users.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetUserInfoRsp> {

		public Integer result;
		public List<UserInfo> users;

		public Builder() {
		}

		public Builder(GetUserInfoRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.users = copyOf(message.users);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder users(List<UserInfo> users) {
			// A null element in users is rejected here, when the list is set, not at build time.
			this.users = checkForNulls(users);
			return this;
		}

		@Override
		public GetUserInfoRsp build() {
			checkRequiredFields();
			return new GetUserInfoRsp(this);
		}
	}

}
