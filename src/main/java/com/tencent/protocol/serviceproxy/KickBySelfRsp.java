/*
 * A Wire protobuf message holding a required result and an optional kicknum. It is built through
 * its nested Builder, which checks the required field in build() and then hands itself to the
 * private constructor. equals and hashCode cover both fields, and the hash is cached in the base
 * Message.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class KickBySelfRsp extends Message {

	/**
	 * These defaults are not applied by the constructors, so a kicknum that is never set stays
	 * null.
	 */
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final Integer DEFAULT_KICKNUM = Integer.valueOf(0);

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer kicknum;

	public KickBySelfRsp(Integer result, Integer kicknum) {
		this.result = result;
		this.kicknum = kicknum;
		// Never runs; the Hack reference keeps the class patchable by the hotfix loader
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private KickBySelfRsp(Builder builder) {
		this(builder.result, builder.kicknum);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof KickBySelfRsp)) return false;
		KickBySelfRsp o = (KickBySelfRsp)other;
		return equals(result, o.result)
				&& equals(kicknum, o.kicknum);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// this.result is needed because the local result shadows the field. Example: result 1
			// and kicknum 2 give 1*37+2 = 39. Result 0 with kicknum null gives 0, which counts as
			// not yet cached, so it is recomputed on each call.
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (kicknum != null ? kicknum.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<KickBySelfRsp> {

		public Integer result;
		public Integer kicknum;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(KickBySelfRsp message) {
			super(message);
			if (message == null) return;
			this.result = message.result;
			this.kicknum = message.kicknum;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder kicknum(Integer kicknum) {
			this.kicknum = kicknum;
			return this;
		}

		@Override
		public KickBySelfRsp build() {
			// Throws if result is null; kicknum is optional.
			checkRequiredFields();
			return new KickBySelfRsp(this);
		}
	}
}
