/*
 * Response to a batch lookup, holding a required uint32 result code and a repeated list of
 * GameInfoWithUuid entries. Builder setters fill both fields, with the list screened by
 * checkForNulls. build() checks the required result before handing the builder to the private
 * constructor. Equality and the cached hash cover both fields.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetGameInfoBatchByUuidRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;
	/**
	 * This empty-list default is for readers and is not applied by this class itself.
	 */
	public static final List<GameInfoWithUuid> DEFAULT_BASIC_INFO_LIST = Collections
			.emptyList();

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	/**
	 * Repeated nested messages; no Datatype is given because the element type is a message.
	 */
	@ProtoField(label = Label.REPEATED, tag = 2)
	public final List<GameInfoWithUuid> basic_info_list;

	private GetGameInfoBatchByUuidRsp(Builder builder) {
		this(builder.result, builder.basic_info_list);
		setBuilder(builder);
	}

	public GetGameInfoBatchByUuidRsp(Integer result,
			List<GameInfoWithUuid> basic_info_list) {
		this.result = result;
		this.basic_info_list = immutableCopyOf(basic_info_list);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetGameInfoBatchByUuidRsp))
			return false;
		GetGameInfoBatchByUuidRsp other = (GetGameInfoBatchByUuidRsp) obj;
		return equals(result, other.result)
				&& equals(basic_info_list, other.basic_info_list);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			// A null list adds 1. For example, result 0 with an empty list gives 0*37+1 = 1, which
			// is non-zero and so stays cached.
			hashCode = hashCode * 37
					+ (basic_info_list != null ? basic_info_list.hashCode() : 1);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends
			Message.Builder<GetGameInfoBatchByUuidRsp> {

		public Integer result;
		public List<GameInfoWithUuid> basic_info_list;

		public Builder() {
			super();
		}

		public Builder(GetGameInfoBatchByUuidRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.basic_info_list = copyOf(message.basic_info_list);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder basic_info_list(List<GameInfoWithUuid> basic_info_list) {
			this.basic_info_list = checkForNulls(basic_info_list);
			return this;
		}

		@Override
		public GetGameInfoBatchByUuidRsp build() {
			// Throws if result is unset. An unset list is allowed because the repeated field is
			// not marked required.
			checkRequiredFields();
			return new GetGameInfoBatchByUuidRsp(this);
		}
	}

}
