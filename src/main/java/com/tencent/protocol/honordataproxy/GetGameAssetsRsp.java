/*
 * Response pairing a required uint32 result code with an optional nested GameAssets message.
 * build() checks the required result before constructing. The Builder copy constructor takes over
 * both fields from an existing message, so one field can be changed and the message rebuilt.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetGameAssetsRsp extends Message {

	public static final Integer DEFAULT_RESULT = 0;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	/**
	 * This is a nested message field, so its own equality and hash feed into this message's
	 * equality and hash.
	 */
	@ProtoField(tag = 2)
	public final GameAssets game_assets;

	private GetGameAssetsRsp(Builder builder) {
		this(builder.result, builder.game_assets);
		setBuilder(builder);
	}

	public GetGameAssetsRsp(Integer result, GameAssets game_assets) {
		this.result = result;
		this.game_assets = game_assets;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetGameAssetsRsp))
			return false;
		GetGameAssetsRsp other = (GetGameAssetsRsp) obj;
		return equals(result, other.result)
				&& equals(game_assets, other.game_assets);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			// A null game_assets adds 0. For example, result 3 with no assets gives 3*37+0 = 111.
			hashCode = hashCode * 37
					+ (game_assets != null ? game_assets.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<GetGameAssetsRsp> {

		public Integer result;

		public GameAssets game_assets;

		public Builder() {
			super();
		}

		public Builder(GetGameAssetsRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.game_assets = message.game_assets;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder game_assets(GameAssets game_assets) {
			this.game_assets = game_assets;
			return this;
		}

		@Override
		public GetGameAssetsRsp build() {
			// Throws if result is unset; game_assets may remain null.
			checkRequiredFields();
			return new GetGameAssetsRsp(this);
		}
	}

}
