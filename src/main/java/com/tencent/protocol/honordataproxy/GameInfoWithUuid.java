/*
 * Wraps a GameInfo together with an optional uuid byte string in an immutable Wire message. A
 * Builder collects both values, and build() runs no required-field check before going through the
 * two-argument, builder and all-fields constructors. equals and hashCode use both fields and pass
 * through to GameInfo's own equals and hashCode, and this message caches its hash.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GameInfoWithUuid extends Message
{

	/**
	 * This field is assigned in the static block at the end of the class.
	 */
	public static final ByteString DEFAULT_UUID;
	@ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.BYTES)
	public final ByteString uuid;
	/**
	 * basic_info is compared and hashed through GameInfo's own methods, so the nested AreaInfo
	 * takes part as well.
	 */
	@ProtoField(tag = 2)
	public final GameInfo basic_info;

	public static final class Builder extends com.squareup.wire.Message.Builder<GameInfoWithUuid>
	{

		public ByteString uuid;
		public GameInfo basic_info;

		@Override
		public com.tencent.protocol.honordataproxy.GameInfoWithUuid build()
		{
			return new com.tencent.protocol.honordataproxy.GameInfoWithUuid(this, null);
		}
		
		public Builder uuid(ByteString uuid) {
			this.uuid = uuid;
			return this;
		}
		
		public Builder basic_info(GameInfo basic_info) {
			this.basic_info = basic_info;
			return this;
		}



		public Builder(com.tencent.protocol.honordataproxy.GameInfoWithUuid gameinfowithuuid)
		{
			super(gameinfowithuuid);
			if(gameinfowithuuid == null)
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				// The builder shares the source's GameInfo instance rather than rebuilding it.
				this.uuid = gameinfowithuuid.uuid;
				this.basic_info = gameinfowithuuid.basic_info;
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


	private GameInfoWithUuid(Builder builder)
	{
		this(builder.uuid, builder.basic_info);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public GameInfoWithUuid(ByteString uuid, GameInfo basic_info)
	{
		this.uuid = uuid;
		this.basic_info = basic_info;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	GameInfoWithUuid(Builder builder, Object unused)
	{
		this(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		if(!(obj instanceof GameInfoWithUuid))
		{
			return false;
		} else
		{
			GameInfoWithUuid gameinfowithuuid = (GameInfoWithUuid)obj;
			return equals(uuid, gameinfowithuuid.uuid) && equals(basic_info, gameinfowithuuid.basic_info);
		}
	}

	@Override
	public int hashCode()
	{
		// The hash is 37*hash(uuid) + basic_info.hashCode(). If uuid is null and basic_info has no
		// fields set, both hashes are 0, so neither message caches its hash and both recompute on
		// every call.
		int i = hashCode;
		if(i == 0)
		{
			int j;
			int k;
			if (uuid != null) {
				j = uuid.hashCode();
			}else{
				j = 0;
			}
			i = 37 * (j + 0);

			j = i;
			if(basic_info != null)
				k = basic_info.hashCode();
			else
				k = 0;
			i = j + k;
			hashCode = i;
		}
		return i;
	}

	static 
	{
		// The static block sets the default uuid to the empty ByteString.
		DEFAULT_UUID = ByteString.EMPTY;
	}
}
