/*
 * Defines a Wire protobuf message with no fields, so any two instances are interchangeable. equals
 * accepts any RandRecommendPlayerTimerReq and hashCode is always 0, which keeps the two
 * consistent. The Builder carries nothing, and build skips the required-field check.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;

// 定时请求更新数据
public final class RandRecommendPlayerTimerReq extends Message {

	public RandRecommendPlayerTimerReq() {
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private RandRecommendPlayerTimerReq(Builder builder) {
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null, because instanceof is false for null.
		return (other instanceof RandRecommendPlayerTimerReq);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends
			Message.Builder<RandRecommendPlayerTimerReq> {

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(RandRecommendPlayerTimerReq message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public RandRecommendPlayerTimerReq build() {
			// There is no checkRequiredFields call because there are no fields to check.
			return new RandRecommendPlayerTimerReq(this);
		}
	}
}
