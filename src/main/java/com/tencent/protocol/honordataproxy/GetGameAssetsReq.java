/*
 * Request message naming two user ids and a uint32 access type. All three are optional, so build()
 * performs no required-field check. Builder setters chain, and build() passes the builder to the
 * private constructor, which assigns the three fields through the public one. Equality compares
 * all three fields, and the hash folds them in declaration order with multiplier 37 and caches the
 * result.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetGameAssetsReq extends Message {

	/**
	 * The constructor does not apply this default, so an unset access_type stays null.
	 */
	public static final Integer DEFAULT_ACCESS_TYPE = 0;

	@ProtoField(tag = 1)
	public final UserId user_id;

	/**
	 * Tag numbers identify fields on the wire, so renumbering a field breaks decoding by peers
	 * that use the old schema.
	 */
	@ProtoField(tag = 2)
	public final UserId client_user_id;

	@ProtoField(type = Datatype.UINT32, tag = 3)
	public final Integer access_type;

	private GetGameAssetsReq(Builder builder) {
		this(builder.user_id, builder.client_user_id, builder.access_type);
		setBuilder(builder);
	}

	public GetGameAssetsReq(UserId user_id, UserId client_user_id,
			Integer access_type) {
		this.user_id = user_id;
		this.client_user_id = client_user_id;
		this.access_type = access_type;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetGameAssetsReq))
			return false;
		GetGameAssetsReq other = (GetGameAssetsReq) obj;
		return equals(user_id, other.user_id)
				&& equals(client_user_id, other.client_user_id)
				&& equals(access_type, other.access_type);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (user_id != null ? user_id.hashCode() : 0);
			// For example, user_id null, client_user_id null and access_type 2 give (0*37+0)*37+2
			// = 2.
			hashCode = hashCode * 37
					+ (client_user_id != null ? client_user_id.hashCode() : 0);
			hashCode = hashCode * 37
					+ (access_type != null ? access_type.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetGameAssetsReq> {

		public UserId user_id;
		public UserId client_user_id;

		public Integer access_type;

		public Builder() {
			super();
		}

		public Builder(GetGameAssetsReq message) {
			super(message);
			if (message == null)
				return;
			this.user_id = message.user_id;
			this.client_user_id = message.client_user_id;
			this.access_type = message.access_type;
		}

		public Builder user_id(UserId user_id) {
			this.user_id = user_id;
			return this;
		}

		public Builder client_user_id(UserId client_user_id) {
			this.client_user_id = client_user_id;
			return this;
		}

		public Builder access_type(Integer access_type) {
			this.access_type = access_type;
			return this;
		}

		@Override
		public GetGameAssetsReq build() {
			// Any field may still be null here, since none of them is required.
			return new GetGameAssetsReq(this);
		}
	}

}
