/*
 * Immutable Wire protobuf request carrying two strings, my_openid (tag 1) and other_roleid (tag
 * 2). A Builder collects them through chained setters, and build() hands them to the private
 * constructor. Both fields take part in equals and hashCode.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class IsFriendReq extends Message {

	public static final String DEFAULT_MY_OPENID = "";

	public static final String DEFAULT_OTHER_ROLEID = "";

	@ProtoField(tag = 1, type = STRING)
	public final String my_openid;

	@ProtoField(tag = 2, type = STRING)
	public final String other_roleid;

	public IsFriendReq(String my_openid, String other_roleid) {
		this.my_openid = my_openid;
		this.other_roleid = other_roleid;
	}

	private IsFriendReq(Builder builder) {
		// The delegating constructor must run first, so setBuilder is reached only once both
		// fields are already set.
		this(builder.my_openid, builder.other_roleid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof IsFriendReq))
			return false;
		IsFriendReq other = (IsFriendReq) obj;
		return equals(my_openid, other.my_openid)
				&& equals(other_roleid, other.other_roleid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is seeded from my_openid, then multiplied by 37 before other_roleid is
			// added, so swapping the two strings gives a different mix. A computed 0 is stored but
			// treated as uncomputed on the next call.
			result = my_openid != null ? my_openid.hashCode() : 0;
			result = result * 37
					+ (other_roleid != null ? other_roleid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<IsFriendReq> {

		public String my_openid;
		public String other_roleid;

		public Builder() {
		}

		public Builder(IsFriendReq message) {
			super(message);
			if (message == null)
				return;
			this.my_openid = message.my_openid;
			this.other_roleid = message.other_roleid;
		}

		public Builder my_openid(String my_openid) {
			this.my_openid = my_openid;
			return this;
		}

		public Builder other_roleid(String other_roleid) {
			this.other_roleid = other_roleid;
			return this;
		}

		@Override
		public IsFriendReq build() {
			return new IsFriendReq(this);
		}
	}

}
