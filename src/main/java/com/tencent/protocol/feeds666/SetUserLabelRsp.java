/*
 * Immutable Wire protobuf response holding only an unsigned 32-bit result code, together with a
 * Builder that sets it or copies it from an existing response.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetUserLabelRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer result;

	public SetUserLabelRsp(Integer result) {
		this.result = result;
	}

	private SetUserLabelRsp(SetUserLabelRsp.Builder builder) {
		this(builder.result);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SetUserLabelRsp))
			return false;
		SetUserLabelRsp o = (SetUserLabelRsp) obj;
		return equals(this.result, o.result);
	}

	public int hashCode() {
		int i = this.hashCode;
		// The hash is the Integer's own value, so result=5 gives 5. A result of 0 or null gives 0,
		// which is never cached and is recomputed on every call.
		if (i == 0)
			i = this.hashCode = this.result != null ? this.result.hashCode()
					: 0;
		return i;
	}

	public static final class Builder extends Message.Builder<SetUserLabelRsp> {
		public Integer result;

		public Builder() {
		}

		public Builder(SetUserLabelRsp message) {
			super(message);
			// A null message leaves result null, the same as the no-argument constructor.
			if (message == null)
				return;
			this.result = message.result;
		}

		public SetUserLabelRsp.Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public SetUserLabelRsp build() {
			return new SetUserLabelRsp(this);
		}
	}
}
