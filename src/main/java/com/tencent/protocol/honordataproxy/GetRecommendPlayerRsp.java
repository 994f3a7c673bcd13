/*
 * Holds a reply made of a required UINT32 result code (tag 1) and a repeated list of
 * RecommendPlayerItem entries (tag 2) for the Wire protobuf runtime. Callers either use the public
 * constructor directly or fill a Builder and call build. build checks the required fields and then
 * goes through the private constructor, so the message also records its builder. equals and
 * hashCode both use the two fields, and the hash is kept in the hashCode field inherited from
 * Message after it is first computed.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

// 推荐玩家
public final class GetRecommendPlayerRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;

	// 推荐列表
	public static final List<com.tencent.protocol.honordataproxy.RecommendPlayerItem> DEFAULT_PLAYERS = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, label = Message.Label.REPEATED)
	public final List<com.tencent.protocol.honordataproxy.RecommendPlayerItem> players;

	public GetRecommendPlayerRsp(
			Integer result,
			List<com.tencent.protocol.honordataproxy.RecommendPlayerItem> players) {
		this.result = result;
		// players goes through immutableCopyOf, while result is assigned exactly as passed.
		this.players = immutableCopyOf(players);
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private GetRecommendPlayerRsp(Builder builder) {
		this(builder.result, builder.players);
		// setBuilder runs only after the public constructor has set both fields, and it links this
		// message to the builder it came from.
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetRecommendPlayerRsp))
			return false;
		GetRecommendPlayerRsp o = (GetRecommendPlayerRsp) other;
		return equals(result, o.result) && equals(players, o.players);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// Zero means the hash has not been computed yet, so a message whose fields hash to exactly
		// 0 is rehashed on every call.
		if (hashCode == 0) {
			int result1 = (result != null ? result.hashCode() : 0);
			// A null list adds 1 instead of 0; for example, result 5 with null players gives
			// 5*37+1 = 186.
			result1 = result1 * 37 + (players != null ? players.hashCode() : 1);
			this.hashCode = result1;
			return result1;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetRecommendPlayerRsp> {

		public Integer result;

		public List<com.tencent.protocol.honordataproxy.RecommendPlayerItem> players;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(GetRecommendPlayerRsp message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.result = message.result;
			this.players = copyOf(message.players);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder players(
				List<com.tencent.protocol.honordataproxy.RecommendPlayerItem> players) {
			// The incoming list goes through checkForNulls before it is stored; the result setter
			// does no such check.
			this.players = checkForNulls(players);
			return this;
		}

		@Override
		public GetRecommendPlayerRsp build() {
			// This runs before construction, so the REQUIRED result field is checked before the
			// message exists; players is REPEATED and is not part of this check.
			checkRequiredFields();
			return new GetRecommendPlayerRsp(this);
		}
	}
}
