/*
 * Immutable protobuf reply to an offline registration, with a required unsigned result code on tag
 * 1 plus optional error_msg, uuid and openid strings on tags 2 to 4. A Builder collects the
 * values, and build checks that result is present before the private constructor copies them and
 * keeps the builder's unknown fields. Value equality and a cached hash cover all four fields.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RegistOfflineRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;
	public static final String DEFAULT_ERROR_MSG = "";
	public static final String DEFAULT_UUID = "";
	public static final String DEFAULT_OPENID = "";

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = STRING)
	public final String error_msg;//错误信息

	@ProtoField(tag = 3, type = STRING)
	public final String uuid;

	@ProtoField(tag = 4, type = STRING)
	public final String openid;

	public RegistOfflineRsp(Integer result, String error_msg, String uuid, String openid) {
		this.result = result;
		this.error_msg = error_msg;
		this.uuid = uuid;
		this.openid = openid;
	}

	private RegistOfflineRsp(Builder builder) {
		this(builder.result, builder.error_msg, builder.uuid, builder.openid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof RegistOfflineRsp))
			return false;
		RegistOfflineRsp o = (RegistOfflineRsp) obj;
		return equals(result, o.result) && equals(error_msg, o.error_msg) && equals(uuid, o.uuid)
				&& equals(openid, o.openid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result != 0)
			return result;
		// Inside hashCode the local named result shadows the field, so the field is reached as
		// this.result; without the qualifier the cached value would be hashed instead.
		result = this.result != null ? this.result.hashCode() : 0;
		// Each further field multiplies by 37 first. Result 0 with empty error_msg, uuid and
		// openid hashes to 0, which leaves the cache at 0, so the hash is recomputed on every
		// call.
		result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
		result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
		result = result * 37 + (openid != null ? openid.hashCode() : 0);
		hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<RegistOfflineRsp> {

		public Integer result;
		public String error_msg;
		public String uuid;
		public String openid;

		public Builder() {
		}

		public Builder(RegistOfflineRsp message) {
			super(message);
			// A null source skips copying and leaves every field null.
			if (message == null)
				return;
			this.result = message.result;
			this.error_msg = message.error_msg;
			this.uuid = message.uuid;
			this.openid = message.openid;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder error_msg(String error_msg) {
			this.error_msg = error_msg;
			return this;
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		@Override
		public RegistOfflineRsp build() {
			checkRequiredFields();
			return new RegistOfflineRsp(this);
		}
	}
}
