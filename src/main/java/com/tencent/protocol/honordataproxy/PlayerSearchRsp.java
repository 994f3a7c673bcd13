/*
 * Models a reply with a required UINT32 result (tag 1) and a repeated list of GameInfo messages
 * (tag 2) for the Wire runtime. A message is built by calling the Builder setters, then build,
 * which checks required fields and calls the private constructor. That constructor delegates to
 * the public one and then calls setBuilder. equals compares result and game_info, and hashCode
 * folds both into a value cached in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class PlayerSearchRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;
	public static final List<GameInfo> DEFAULT_GAME_INFO = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public final List<GameInfo> game_info;

	public PlayerSearchRsp(Integer result, List<GameInfo> game_info) {
		this.result = result;
		// game_info goes through immutableCopyOf, while result is assigned as passed.
		this.game_info = immutableCopyOf(game_info);
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private PlayerSearchRsp(Builder builder) {
		this(builder.result, builder.game_info);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PlayerSearchRsp))
			return false;
		PlayerSearchRsp o = (PlayerSearchRsp) other;
		return equals(result, o.result) && equals(game_info, o.game_info);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			int result1 = (result != null ? result.hashCode() : 0);
			// A null game_info adds 1 instead of 0; for example, result 2 with null game_info
			// gives 2*37+1 = 75.
			result1 = result1 * 37
					+ (game_info != null ? game_info.hashCode() : 1);
			this.hashCode = result1;
			return result1;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<PlayerSearchRsp> {

		public Integer result;

		public List<GameInfo> game_info;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(PlayerSearchRsp message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.result = message.result;
			// The list goes through copyOf while result is assigned directly, which matches how
			// the constructor treats the two fields.
			this.game_info = copyOf(message.game_info);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder game_info(List<GameInfo> game_info) {
			// The list passes through checkForNulls before the builder keeps it.
			this.game_info = checkForNulls(game_info);
			return this;
		}

		@Override
		public PlayerSearchRsp build() {
			// Only result is REQUIRED, so an unset game_info is not part of this check.
			checkRequiredFields();
			return new PlayerSearchRsp(this);
		}
	}
}
