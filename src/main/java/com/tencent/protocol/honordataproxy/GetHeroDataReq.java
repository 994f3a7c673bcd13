/*
 * Request message asking for one hero's data for one user, with both the user id and the uint32
 * hero id marked required. build() enforces both fields before constructing. Equality and the
 * cached hash cover both fields.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetHeroDataReq extends Message {

	public static final Integer DEFAULT_HERO_ID = 0;

	/**
	 * Marked required, so build() fails while user_id is null, though the public constructor
	 * accepts null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1)
	public final UserId user_id;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
	public final Integer hero_id;

	private GetHeroDataReq(Builder builder) {
		this(builder.user_id, builder.hero_id);
		setBuilder(builder);
	}

	public GetHeroDataReq(UserId user_id, Integer hero_id) {
		this.user_id = user_id;
		this.hero_id = hero_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetHeroDataReq))
			return false;
		GetHeroDataReq other = (GetHeroDataReq) obj;
		return equals(user_id, other.user_id) && equals(hero_id, other.hero_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (user_id != null ? user_id.hashCode() : 0);
			// For example, user_id null and hero_id 7 give 0*37+7 = 7.
			hashCode = hashCode * 37 + (hero_id != null ? hero_id.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetHeroDataReq> {

		public UserId user_id;
		public Integer hero_id;

		public Builder() {
			super();
		}

		public Builder(GetHeroDataReq message) {
			super(message);
			if (message == null)
				return;
			this.user_id = message.user_id;
			this.hero_id = message.hero_id;
		}

		public Builder user_id(UserId user_id) {
			this.user_id = user_id;
			return this;
		}

		public Builder hero_id(Integer hero_id) {
			this.hero_id = hero_id;
			return this;
		}

		@Override
		public GetHeroDataReq build() {
			// Runs before construction, so a builder missing either required field never yields a
			// message.
			checkRequiredFields();
			return new GetHeroDataReq(this);
		}
	}

}
