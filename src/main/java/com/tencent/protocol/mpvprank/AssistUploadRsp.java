/*
 * Defines an immutable Wire protocol-buffer response message with a single unsigned result field
 * at tag 1, built either directly or through Builder.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AssistUploadRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;

	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer result;

	private AssistUploadRsp(Builder builder) {
		this(builder.result);
		setBuilder(builder);
	}

	public AssistUploadRsp(Integer result) {
		this.result = result;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof AssistUploadRsp)) return false;
		AssistUploadRsp o = (AssistUploadRsp) obj;
		return equals(result, o.result);
	}

	public int hashCode() {
		int result = hashCode;
		if(result == 0) {
			// this.result is needed because the local variable result shadows the field. Example:
			// result 5 hashes to 5 and is cached; result 0 or null yields 0, which the check above
			// treats as uncached, so it is recomputed on every call.
			result = this.result != null ? this.result.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<AssistUploadRsp> {

		public Integer result;

		public Builder() {
		}

		public Builder(AssistUploadRsp message) {
			super(message);
			if(message == null) return;
			this.result = message.result;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public AssistUploadRsp build() {
			return new AssistUploadRsp(this);
		}
	}

}
