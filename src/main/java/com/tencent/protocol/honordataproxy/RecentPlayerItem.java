/*
 * Groups an embedded GameInfo message (tag 1) with two optional UINT32 numbers, start_time (tag 2)
 * and game_duration (tag 3), as a Wire protobuf message. A Builder gathers the three values, and
 * build hands it straight to the private constructor. That constructor reuses the public one and
 * then records the builder. equals compares all three fields in tag order, and hashCode folds them
 * with a factor of 37, caching the result in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RecentPlayerItem extends Message {

	/**
	 * These are the defaults for the two numeric fields; game_info has none, and the constructor
	 * stores null arguments unchanged.
	 */
	public static final Integer DEFAULT_START_TIME = 0;
	public static final Integer DEFAULT_GAME_DURATION = 0;

	@ProtoField(tag = 1)
	public final GameInfo game_info;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer start_time;

	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer game_duration;

	public RecentPlayerItem(GameInfo game_info, Integer start_time,
			Integer game_duration) {
		this.game_info = game_info;
		this.start_time = start_time;
		this.game_duration = game_duration;
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private RecentPlayerItem(Builder builder) {
		this(builder.game_info, builder.start_time, builder.game_duration);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RecentPlayerItem))
			return false;
		RecentPlayerItem o = (RecentPlayerItem) other;
		return equals(game_info, o.game_info)
				&& equals(start_time, o.start_time)
				&& equals(game_duration, o.game_duration);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Example: null game_info, start_time 10 and game_duration 60 give ((0*37)+10)*37+60 =
			// 430.
			int result = (game_info != null ? game_info.hashCode() : 0);
			result = result * 37
					+ (start_time != null ? start_time.hashCode() : 0);
			result = result * 37
					+ (game_duration != null ? game_duration.hashCode() : 0);
			this.hashCode = result;
			return result;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RecentPlayerItem> {

		public GameInfo game_info;

		public Integer start_time;

		public Integer game_duration;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(RecentPlayerItem message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			// game_info is assigned directly, so the builder and the source message refer to the
			// same GameInfo object.
			this.game_info = message.game_info;
			this.start_time = message.start_time;
			this.game_duration = message.game_duration;
		}

		public Builder game_info(GameInfo game_info) {
			this.game_info = game_info;
			return this;
		}

		/** 战局开始时间 */
		public Builder start_time(Integer start_time) {
			this.start_time = start_time;
			return this;
		}

		/** 战局时长(单位秒) */
		public Builder game_duration(Integer game_duration) {
			this.game_duration = game_duration;
			return this;
		}

		@Override
		public RecentPlayerItem build() {
			// All three fields are optional, so there is no checkRequiredFields call, and an
			// untouched builder yields a message whose fields are all null.
			return new RecentPlayerItem(this);
		}
	}
}
