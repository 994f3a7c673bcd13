/*
 * Immutable Wire message with a single UINT32 result on tag 1, created directly or through
 * Builder.build(); equality and the cached hash depend only on that field. An unset result stays
 * null rather than taking DEFAULT_RESULT, and values above 2147483647 read back as negative.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetFriendFlagRsp extends Message
{
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);

	@ProtoField(tag=1, type=Message.Datatype.UINT32)
	public final Integer result;

	private SetFriendFlagRsp(SetFriendFlagRsp.Builder builder)
	{
		this(builder.result);
		// Attaches any unknown fields carried by the builder after the constructor has set result.
		setBuilder(builder);
		// Never runs; only keeps a reference to Hack.
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	public SetFriendFlagRsp(Integer result)
	{
		this.result = result;
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof SetFriendFlagRsp))
			return false;
		return equals(this.result, ((SetFriendFlagRsp)other).result);
	}

	@Override
	public int hashCode()
	{
		int i = this.hashCode;
		if (i == 0)
		{
			// The hash is simply the Integer's value, so a result of 3 hashes to 3; a result of 0
			// or null leaves the cache at 0, so it is recomputed on each call.
			i = this.result != null ? this.result.hashCode() : 0;
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<SetFriendFlagRsp>
	{
		public Integer result;

		public Builder()
		{
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		public Builder(SetFriendFlagRsp rsp)
		{
			// Starts from an existing response so its result can be changed; a null argument
			// leaves result unset.
			super(rsp);
			if (rsp != null)
			{
				this.result = rsp.result;
			}
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		@Override
		public SetFriendFlagRsp build()
		{
			return new SetFriendFlagRsp(this);
		}

		public Builder result(Integer result)
		{
			this.result = result;
			return this;
		}
	}
}
