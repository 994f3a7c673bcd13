/*
 * Describes an empty Wire protobuf message with no fields. Every instance compares equal to every
 * other and all share hash code 0, so equals and hashCode agree. Its Builder only links the built
 * message back to itself through setBuilder.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;

public final class RandRecommendPlayerTimerRsp extends Message {

	public RandRecommendPlayerTimerRsp() {
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private RandRecommendPlayerTimerRsp(Builder builder) {
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		// The instanceof test rejects null; any other instance of this class matches.
		return (other instanceof RandRecommendPlayerTimerRsp);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends
			Message.Builder<RandRecommendPlayerTimerRsp> {

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(RandRecommendPlayerTimerRsp message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public RandRecommendPlayerTimerRsp build() {
			// There is nothing to validate, so build constructs the message directly.
			return new RandRecommendPlayerTimerRsp(this);
		}
	}
}
