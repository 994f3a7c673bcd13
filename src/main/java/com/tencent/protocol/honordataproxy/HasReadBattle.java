/*
 * Carries two required fields as a Wire protobuf message: a BYTES game_id (tag 1) and a UINT32
 * first_read_time (tag 2). A Builder collects the values, and build checks both required fields
 * before handing the builder to the private constructor. That constructor delegates to the public
 * one and then records the builder. equals and hashCode use both fields, and the hash is cached in
 * the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

// 标记战绩已读
public final class HasReadBattle extends Message {

	/**
	 * These are the defaults given for the two fields; the constructors store null arguments as
	 * given and never put these values in their place.
	 */
	public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
	public static final Integer DEFAULT_FIRST_READ_TIME = 0;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString game_id;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer first_read_time;

	public HasReadBattle(ByteString game_id, Integer first_read_time) {
		this.game_id = game_id;
		this.first_read_time = first_read_time;
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private HasReadBattle(Builder builder) {
		this(builder.game_id, builder.first_read_time);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof HasReadBattle))
			return false;
		HasReadBattle o = (HasReadBattle) other;
		return equals(game_id, o.game_id)
				&& equals(first_read_time, o.first_read_time);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			int result = (game_id != null ? game_id.hashCode() : 0);
			// Each null field adds 0; for example, a null game_id with first_read_time 7 gives
			// 0*37+7 = 7.
			result = result * 37
					+ (first_read_time != null ? first_read_time.hashCode()
							: 0);
			this.hashCode = result;
			return result;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<HasReadBattle> {

		public ByteString game_id;

		public Integer first_read_time;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(HasReadBattle message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			// A null source message leaves both builder fields null, the same as the no-argument
			// constructor.
			if (message == null)
				return;
			this.game_id = message.game_id;
			this.first_read_time = message.first_read_time;
		}

		/** 对战ID */
		public Builder game_id(ByteString game_id) {
			this.game_id = game_id;
			return this;
		}

		/** 首次阅读时的时间戳 */
		public Builder first_read_time(Integer first_read_time) {
			this.first_read_time = first_read_time;
			return this;
		}

		@Override
		public HasReadBattle build() {
			// Both fields are labelled REQUIRED, so each one is subject to this check before the
			// private constructor runs.
			checkRequiredFields();
			return new HasReadBattle(this);
		}
	}
}
