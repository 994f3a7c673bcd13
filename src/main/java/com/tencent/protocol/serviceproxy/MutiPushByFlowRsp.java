/*
 * A Wire protobuf response with a required result and a repeated list of ConnInfo entries in
 * conns_success. It is built through the nested Builder, whose build() checks result before
 * construction. The public constructor passes the list through immutableCopyOf. equals and
 * hashCode cover both fields, and the hash is cached in the base Message.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MutiPushByFlowRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final List<ConnInfo> DEFAULT_CONNS_SUCCESS = Collections.emptyList();

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer result;

	/**
	 * Each ConnInfo entry is encoded as its own submessage, in list order.
	 */
	@ProtoField(tag = 2, label = REPEATED)
	public final List<ConnInfo> conns_success;

	public MutiPushByFlowRsp(Integer result, List<ConnInfo> conns_success) {
		this.result = result;
		this.conns_success = immutableCopyOf(conns_success);
		// Never runs; the Hack reference keeps the class patchable by the hotfix loader
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private MutiPushByFlowRsp(Builder builder) {
		this(builder.result, builder.conns_success);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof MutiPushByFlowRsp)) return false;
		MutiPushByFlowRsp o = (MutiPushByFlowRsp)other;
		return equals(result, o.result)
				&& equals(conns_success, o.conns_success);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = this.result != null ? this.result.hashCode() : 0;
			// A null list counts as 1, so result 0 with conns_success null hashes to 0*37+1 = 1.
			// Because that is non-zero, it is cached after the first call.
			result = result * 37 + (conns_success != null ? conns_success.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MutiPushByFlowRsp> {

		public Integer result;
		public List<ConnInfo> conns_success;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(MutiPushByFlowRsp message) {
			super(message);
			if (message == null) return;
			this.result = message.result;
			// conns_success goes through copyOf before the builder stores it.
			this.conns_success = copyOf(message.conns_success);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		/**
		 * Each call replaces the stored list after checkForNulls screens its elements.
		 */
		public Builder conns_success(List<ConnInfo> conns_success) {
			this.conns_success = checkForNulls(conns_success);
			return this;
		}

		@Override
		public MutiPushByFlowRsp build() {
			// Throws if result is null; conns_success is optional.
			checkRequiredFields();
			return new MutiPushByFlowRsp(this);
		}
	}
}
