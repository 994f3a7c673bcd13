/*
 * Pairs an optional byte-string game token with a nested AreaInfo message in an immutable Wire
 * message. A Builder collects both values, and build() runs no required-field check before going
 * through the two-argument, builder and all-fields constructors. equals compares both fields, and
 * hashCode mixes them and caches the result.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GameInfo extends Message
{

	/**
	 * This field is assigned in the static block at the end of the class.
	 */
	public static final ByteString DEFAULT_GAME_TOKEN;
	@ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.BYTES)
	public final ByteString game_token;
	/**
	 * No datatype is given, so area_info is an embedded AreaInfo message, and its equality and
	 * hash come from AreaInfo itself.
	 */
	@ProtoField(tag = 2)
	public final AreaInfo area_info;

	public static final class Builder extends com.squareup.wire.Message.Builder<GameInfo>
	{

		public ByteString game_token;
		public AreaInfo area_info;

		@Override
		public com.tencent.protocol.honordataproxy.GameInfo build()
		{
			return new com.tencent.protocol.honordataproxy.GameInfo(this, null);
		}
		
		public Builder game_token(ByteString game_token) {
			this.game_token = game_token;
			return this;
		}
		
		public Builder area_info(AreaInfo area_info) {
			this.area_info = area_info;
			return this;
		}



		public Builder(com.tencent.protocol.honordataproxy.GameInfo gameinfo)
		{
			super(gameinfo);
			if(gameinfo == null)
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				// The builder refers to the same ByteString and AreaInfo objects as the source
				// message.
				this.game_token = gameinfo.game_token;
				this.area_info = gameinfo.area_info;
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			}
		}

		public Builder()
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}


	private GameInfo(Builder builder)
	{
		this(builder.game_token, builder.area_info);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public GameInfo(ByteString game_token, AreaInfo area_info)
	{
		this.game_token = game_token;
		this.area_info = area_info;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	GameInfo(Builder builder, Object unused)
	{
		this(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof GameInfo))
			return false;
		GameInfo gameinfo = (GameInfo)obj;
		return equals(game_token, gameinfo.game_token) && equals(area_info, gameinfo.area_info);
	}

	@Override
	public int hashCode()
	{
		int i = hashCode;
		// The hash is 37*hash(game_token) + hash(area_info), with null counted as 0. ByteString
		// hashes by content, so tokens with equal bytes hash alike. With both fields null the
		// result is 0, which is never treated as cached.
		if (i == 0)
		{
			int j;
			int l;
			if (game_token != null)
			{
				j = game_token.hashCode();
			} else
			{
				j = 0;
			}
			int k = 37 * (j + 0);
			j = k;
			if (area_info != null)
				l = area_info.hashCode();
			else
				l = 0;
			i = j + l;
			hashCode = i;
		}
		return i;
	}

	static 
	{
		// The static block sets the default token to the empty ByteString.
		DEFAULT_GAME_TOKEN = ByteString.EMPTY;
	}
}
