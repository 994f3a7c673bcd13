/*
 * Immutable Wire request with an optional app id and a repeated list of user ids held as raw
 * bytes. Builder gathers both fields and rejects null list elements as they are set. build()
 * checks nothing, because neither field is required. The constructor stores the list through
 * immutableCopyOf instead of keeping the caller's list object.
 */
package com.tencent.protocol.mtgpuserinfo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetUserInfoReq extends Message {

	public static final Integer DEFAULT_APP_ID = 0;
	public static final List<ByteString> DEFAULT_UUID_LIST = Collections.emptyList();

	@ProtoField(type = Datatype.UINT32, tag = 1)
	public final Integer app_id;

	@ProtoField(label = Label.REPEATED, type = Datatype.BYTES, tag = 2)
	public final List<ByteString> uuid_list;

	private GetUserInfoReq(Builder builder) {
		this(builder.app_id, builder.uuid_list);
		setBuilder(builder);
	}

	public GetUserInfoReq(Integer app_id, List<ByteString> uuid_list) {
		this.app_id = app_id;
		this.uuid_list = immutableCopyOf(uuid_list);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetUserInfoReq))
			return false;
		GetUserInfoReq other = (GetUserInfoReq) obj;
		return equals(app_id, other.app_id) && equals(uuid_list, other.uuid_list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = app_id != null ? app_id.hashCode() : 0;
			// A null list adds 1, the same as an empty list's hashCode, so the two hash alike. For
			// example, app_id 5 with no ids gives 5*37+1=186.
			result = result * 37 + (uuid_list != null ? uuid_list.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetUserInfoReq> {

		public Integer app_id;
		public List<ByteString> uuid_list;

		public Builder() {
		}

		public Builder(GetUserInfoReq message) {
			super(message);
			if (message == null)
				return;
			this.app_id = message.app_id;
			// copyOf gives the builder its own list, so editing it before the next build leaves
			// the source message's list untouched.
			this.uuid_list = copyOf(message.uuid_list);
		}

		public Builder app_id(Integer app_id) {
			this.app_id = app_id;
			return this;
		}

		public Builder uuid_list(List<ByteString> uuid_list) {
			// checkForNulls throws if any element is null, so the bad element surfaces at the
			// setter instead of later.
			this.uuid_list = checkForNulls(uuid_list);
			return this;
		}

		@Override
		public GetUserInfoReq build() {
			return new GetUserInfoReq(this);
		}
	}
}
