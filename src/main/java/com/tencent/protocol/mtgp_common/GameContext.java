/*
 * Immutable Wire protobuf message holding a required game id, a required area id and optional role
 * bytes. Instances come from the public constructor, or from Builder.build(), which refuses to
 * build while either id is null. Builder can be seeded from an existing message, changed through
 * its chaining setters and built again. equals and hashCode cover all three fields.
 */
package com.tencent.protocol.mtgp_common;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GameContext extends Message {

	/**
	 * These defaults are not applied by the constructor or by Builder, so a field that is never
	 * set stays null instead of taking one of these values.
	 */
	public static final Integer DEFAULT_GAME_ID = 0;
	public static final Integer DEFAULT_AREA_ID = 0;
	public static final ByteString DEFAULT_ROLE = ByteString.EMPTY;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer game_id;

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
	public final Integer area_id;

	@ProtoField(type = Datatype.BYTES, tag = 3)
	public final ByteString role;

	private GameContext(Builder builder) {
		this(builder.game_id, builder.area_id, builder.role);
		setBuilder(builder);
	}

	public GameContext(Integer game_id, Integer area_id, ByteString role) {
		this.game_id = game_id;
		this.area_id = area_id;
		this.role = role;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GameContext))
			return false;
		GameContext other = (GameContext) obj;
		return equals(game_id, other.game_id) && equals(area_id, other.area_id) && equals(role, other.role);
	}

	@Override
	public int hashCode() {
		// Zero means the hash is not yet cached. For example, game_id 1, area_id 2 and a null role
		// give 1*37+2=39, then 39*37+0=1443, which is stored. A combination that really hashes to
		// 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = game_id != null ? game_id.hashCode() : 0;
			result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
			result = result * 37 + (role != null ? role.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GameContext> {

		public Integer game_id;
		public Integer area_id;
		public ByteString role;

		public Builder() {
		}

		public Builder(GameContext message) {
			super(message);
			if (message == null)
				return;
			this.game_id = message.game_id;
			this.area_id = message.area_id;
			this.role = message.role;
		}

		public Builder game_id(Integer game_id) {
			this.game_id = game_id;
			return this;
		}

		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		public Builder role(ByteString role) {
			this.role = role;
			return this;
		}

		@Override
		public GameContext build() {
			// Throws while game_id or area_id is null; role may stay null.
			checkRequiredFields();
			return new GameContext(this);
		}
	}
}
