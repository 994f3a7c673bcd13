/*
 * Holds a response carrying a result code and a list of hero ids as an immutable protobuf message
 * for the Wire runtime. Callers fill a Builder through its chained setters. build() first checks
 * that the required result is set, then hands the builder to the private constructor, which
 * assigns the fields through the public one. Equality compares both fields, and the hash is
 * computed once and cached in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFreeHeroIdRsp extends Message {

	/**
	 * The constructor does not apply this default, so an unset result stays null in the message.
	 */
	public static final Integer DEFAULT_RESULT = 0;
	public static final List<Integer> DEFAULT_HERO_ID_LIST = Collections
			.emptyList();

	/**
	 * uint32 on the wire is held in a signed Integer, so values above 2147483647 read as negative.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	@ProtoField(label = Label.REPEATED, type = Datatype.UINT32, tag = 2)
	public final List<Integer> hero_id_list;

	private GetFreeHeroIdRsp(Builder builder) {
		this(builder.result, builder.hero_id_list);
		setBuilder(builder);
	}

	public GetFreeHeroIdRsp(Integer result, List<Integer> hero_id_list) {
		this.result = result;
		this.hero_id_list = immutableCopyOf(hero_id_list);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetFreeHeroIdRsp))
			return false;
		GetFreeHeroIdRsp other = (GetFreeHeroIdRsp) obj;
		return equals(result, other.result)
				&& equals(hero_id_list, other.hero_id_list);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			// A null list adds 1 rather than 0. For example, result 0 with an empty list gives
			// 0*37+1 = 1.
			hashCode = hashCode * 37
					+ (hero_id_list != null ? hero_id_list.hashCode() : 1);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetFreeHeroIdRsp> {

		public Integer result;
		public List<Integer> hero_id_list;

		public Builder() {
			super();
		}

		public Builder(GetFreeHeroIdRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.hero_id_list = copyOf(message.hero_id_list);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder hero_id_list(List<Integer> hero_id_list) {
			// checkForNulls screens the list for null elements before it is stored.
			this.hero_id_list = checkForNulls(hero_id_list);
			return this;
		}

		@Override
		public GetFreeHeroIdRsp build() {
			checkRequiredFields();
			return new GetFreeHeroIdRsp(this);
		}
	}

}
