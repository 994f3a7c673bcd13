/*
 * Request message listing byte-string uuids to look up in one batch, plus an optional owner uuid.
 * The Builder's list setter passes the list through checkForNulls. build() constructs without any
 * required-field check, so both fields may be left unset. Equality compares the list and the
 * owner, and the hash is cached after its first use.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetGameInfoBatchByUuidReq extends Message {

	public static final List<ByteString> DEFAULT_UUID_LIST = Collections
			.emptyList();
	/**
	 * The constructor does not substitute this empty default, so an unset owner_uuid stays null.
	 */
	public static final ByteString DEFAULT_OWNER_UUID = ByteString.EMPTY;

	/**
	 * Repeated bytes field in which each element is one uuid, kept in list order.
	 */
	@ProtoField(label = Label.REPEATED, type = Datatype.BYTES, tag = 1)
	public final List<ByteString> uuid_list;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString owner_uuid;

	private GetGameInfoBatchByUuidReq(Builder builder) {
		this(builder.uuid_list, builder.owner_uuid);
		setBuilder(builder);
	}

	public GetGameInfoBatchByUuidReq(List<ByteString> uuid_list,
			ByteString owner_uuid) {
		this.uuid_list = immutableCopyOf(uuid_list);
		this.owner_uuid = owner_uuid;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetGameInfoBatchByUuidReq))
			return false;
		GetGameInfoBatchByUuidReq other = (GetGameInfoBatchByUuidReq) obj;
		return equals(uuid_list, other.uuid_list)
				&& equals(owner_uuid, other.owner_uuid);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// A null list starts the hash at 1, not 0. An empty list also hashes to 1 under the
			// List contract, so with owner_uuid null both cases give 1*37+0 = 37.
			hashCode = (uuid_list != null ? uuid_list.hashCode() : 1);
			hashCode = hashCode * 37
					+ (owner_uuid != null ? owner_uuid.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends
			Message.Builder<GetGameInfoBatchByUuidReq> {

		public List<ByteString> uuid_list;
		public ByteString owner_uuid;

		public Builder() {
			super();
		}

		public Builder(GetGameInfoBatchByUuidReq message) {
			super(message);
			if (message == null)
				return;
			// The list goes through copyOf, while the owner ByteString is taken as it is.
			this.uuid_list = copyOf(message.uuid_list);
			this.owner_uuid = message.owner_uuid;
		}

		public Builder uuid_list(List<ByteString> uuid_list) {
			this.uuid_list = checkForNulls(uuid_list);
			return this;
		}

		public Builder owner_uuid(ByteString owner_uuid) {
			this.owner_uuid = owner_uuid;
			return this;
		}

		@Override
		public GetGameInfoBatchByUuidReq build() {
			return new GetGameInfoBatchByUuidReq(this);
		}
	}

}
