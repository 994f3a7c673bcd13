/*
 * Immutable protobuf reply for a logout. It carries a required unsigned result code on tag 1 and
 * an optional error text on tag 2. Instances come from decoding or from Builder, whose build
 * checks that result is set before the private constructor copies the fields and keeps the
 * builder's unknown fields through setBuilder.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class QTLogoutRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;
	public static final String DEFAULT_ERRMSG = "";

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = STRING)
	public final String errMsg;//错误信息

	public QTLogoutRsp(Integer result, String errMsg) {
		this.result = result;
		this.errMsg = errMsg;
	}

	private QTLogoutRsp(Builder builder) {
		this(builder.result, builder.errMsg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof QTLogoutRsp))
			return false;
		QTLogoutRsp o = (QTLogoutRsp) obj;
		return equals(result, o.result) && equals(errMsg, o.errMsg);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
		// example, result 5 with no errMsg gives 5*37+0 = 185 once, and later calls reuse it.
		int result = hashCode;
		if (result != 0)
			return result;
		result = this.result != null ? this.result.hashCode() : 0;
		result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
		hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<QTLogoutRsp> {

		public Integer result;
		public String errMsg;

		public Builder() {
		}

		public Builder(QTLogoutRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errMsg = message.errMsg;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder errMsg(String errMsg) {
			this.errMsg = errMsg;
			return this;
		}

		@Override
		public QTLogoutRsp build() {
			// Throws if result is still null. The public constructor skips this check.
			checkRequiredFields();
			return new QTLogoutRsp(this);
		}
	}
}
