/*
 * Defines an immutable Wire message grouping a 64-bit uin, two 32-bit ids and a byte-string suid,
 * all of them optional. Values flow from the nested Builder's chained setters into the private
 * constructor, which copies them and calls setBuilder. Unlike the request and reply messages,
 * build() runs no required-field check, so an empty builder yields a message whose four fields are
 * all null. equals and hashCode use only these four fields.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class GameData extends Message {

	public static final Long DEFAULT_UIN = 0L;
	public static final Integer DEFAULT_GAME_ID = 0;
	public static final Integer DEFAULT_AREA_ID = 0;
	/**
	 * ByteString.EMPTY is the empty-bytes default. Like the other defaults, it is not applied to
	 * unset fields here.
	 */
	public static final ByteString DEFAULT_SUID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = UINT64)
	public final Long uin;

	@ProtoField(tag = 2, type = UINT32)
	public final Integer game_id;

	@ProtoField(tag = 3, type = UINT32)
	public final Integer area_id;

	@ProtoField(tag = 4, type = BYTES)
	public final ByteString suid;

	private GameData(Builder builder) {
		this(builder.uin, builder.game_id, builder.area_id, builder.suid);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
		setBuilder(builder);
	}

	public GameData(Long uin, Integer game_id, Integer area_id, ByteString suid) {
		this.uin = uin;
		this.game_id = game_id;
		this.area_id = area_id;
		this.suid = suid;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GameData))
			return false;
		GameData o = (GameData) obj;
		// suid is compared with ByteString.equals, which compares byte content, so two distinct
		// ByteString objects holding the same bytes are equal.
		return equals(uin, o.uin) && equals(game_id, o.game_id) && equals(area_id, o.area_id)
				&& equals(suid, o.suid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: uin=1L, game_id=2, area_id=null and suid=null give 1, then 1*37+2=39, then
			// 39*37+0=1443, then 1443*37+0=53391, which is then cached.
			result = uin != null ? uin.hashCode() : 0;
			result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
			result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
			result = result * 37 + (suid != null ? suid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GameData> {

		public Long uin;

		public Integer game_id;

		public Integer area_id;

		public ByteString suid;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(GameData message) {
			super(message);
			if (message == null) {
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			}
			uin = message.uin;
			game_id = message.game_id;
			area_id = message.area_id;
			suid = message.suid;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder uin(Long uin) {
			this.uin = uin;
			return this;
		}

		public Builder game_id(Integer game_id) {
			this.game_id = game_id;
			return this;
		}

		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		public Builder suid(ByteString suid) {
			this.suid = suid;
			return this;
		}

		/**
		 * There is no checkRequiredFields call because no field is REQUIRED, so build() cannot
		 * fail on missing values.
		 */
		public GameData build() {
			return new GameData(this);
		}
	}
}
