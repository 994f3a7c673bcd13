/*
 * Immutable Wire message of eight optional fields: a STRING openid on tag 1 followed by seven
 * UINT32 values on tags 2 to 8. It is created directly or through Builder.build(), which passes
 * the builder's fields to the public constructor and then attaches its unknown fields. Equality
 * compares all eight fields with null-safe checks, and the hash is folded from them in tag order
 * and cached. Fields left unset stay null; the DEFAULT_ constants, all zero or empty, are not
 * applied by this class.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TodayAssist extends Message
{
	public static final String DEFAULT_OPENID = "";

	public static final Integer DEFAULT_AREAID = Integer.valueOf(0);

	public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);

	public static final Integer DEFAULT_HONOR_SNAPSHOT = Integer.valueOf(0);

	public static final Integer DEFAULT_WIFI_SNAPSHOT = Integer.valueOf(0);

	public static final Integer DEFAULT_SHIELD_CALL = Integer.valueOf(0);

	public static final Integer DEFAULT_SHIELD_MESSAGE = Integer.valueOf(0);

	public static final Integer DEFAULT_SHIELD_NOTIFY = Integer.valueOf(0);

	@ProtoField(tag=1, type=Message.Datatype.STRING)
	public final String openid;

	/**
	 * This and the later UINT32 fields arrive as signed Integers, so a value above 2147483647
	 * reads as negative unless it is widened with Integer.toUnsignedLong.
	 */
	@ProtoField(tag=2, type=Message.Datatype.UINT32)
	public final Integer areaid;

	@ProtoField(tag=3, type=Message.Datatype.UINT32)
	public final Integer update_time;

	@ProtoField(tag=4, type=Message.Datatype.UINT32)
	public final Integer honor_snapshot;

	@ProtoField(tag=5, type=Message.Datatype.UINT32)
	public final Integer wifi_snapshot;

	@ProtoField(tag=6, type=Message.Datatype.UINT32)
	public final Integer shield_call;

	@ProtoField(tag=7, type=Message.Datatype.UINT32)
	public final Integer shield_message;

	@ProtoField(tag=8, type=Message.Datatype.UINT32)
	public final Integer shield_notify;

	private TodayAssist(TodayAssist.Builder builder)
	{
		// The argument order must match the public constructor's parameters exactly; since seven
		// of them are Integer, swapping two would still compile but would put the values into the
		// wrong fields.
		this(builder.openid, builder.areaid, builder.update_time, builder.honor_snapshot, builder.wifi_snapshot, builder.shield_call, builder.shield_message, builder.shield_notify);
		setBuilder(builder);
		// Never runs; only keeps a reference to Hack.
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	public TodayAssist(String openid, Integer areaid, Integer update_time, Integer honor_snapshot, Integer wifi_snapshot, Integer shield_call, Integer shield_message, Integer shield_notify)
	{
		this.openid = openid;
		this.areaid = areaid;
		this.update_time = update_time;
		this.honor_snapshot = honor_snapshot;
		this.wifi_snapshot = wifi_snapshot;
		this.shield_call = shield_call;
		this.shield_message = shield_message;
		this.shield_notify = shield_notify;
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof TodayAssist))
			return false;
		TodayAssist assist = (TodayAssist)other;
		// Checks all eight fields with the null-safe helper; any one that differs, including null
		// against 0, makes the messages unequal.
		return equals(this.openid, assist.openid) && equals(this.areaid, assist.areaid) && equals(this.update_time, assist.update_time) && equals(this.honor_snapshot, assist.honor_snapshot) && equals(this.wifi_snapshot, assist.wifi_snapshot) && equals(this.shield_call, assist.shield_call) && equals(this.shield_message, assist.shield_message) && equals(this.shield_notify, assist.shield_notify);
	}

	@Override
	public int hashCode()
	{
		// A stored 0 means not yet computed; a message whose fields all hash to 0 recomputes each
		// time and gets 0 again.
		int i = this.hashCode;
		if (i == 0)
		{
			// The fold follows tag order; for example openid null, areaid 1 and the rest null give
			// 1 * 37^6 = 2565726409, which overflows int and wraps to -1729240887.
			i = this.openid != null ? this.openid.hashCode() : 0;
			i = i * 37 + (this.areaid != null ? this.areaid.hashCode() : 0);
			i = i * 37 + (this.update_time != null ? this.update_time.hashCode() : 0);
			i = i * 37 + (this.honor_snapshot != null ? this.honor_snapshot.hashCode() : 0);
			i = i * 37 + (this.wifi_snapshot != null ? this.wifi_snapshot.hashCode() : 0);
			i = i * 37 + (this.shield_call != null ? this.shield_call.hashCode() : 0);
			i = i * 37 + (this.shield_message != null ? this.shield_message.hashCode() : 0);
			i = i * 37 + (this.shield_notify != null ? this.shield_notify.hashCode() : 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<TodayAssist>
	{
		public Integer areaid;
		public Integer honor_snapshot;
		public String openid;
		public Integer shield_call;
		public Integer shield_message;
		public Integer shield_notify;
		public Integer update_time;
		public Integer wifi_snapshot;

		public Builder()
		{
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		/**
		 * Copies all eight fields so one message can be changed and rebuilt; a null argument
		 * leaves every field unset.
		 */
		public Builder(TodayAssist assist)
		{
			super(assist);
			if (assist != null)
			{
				this.openid = assist.openid;
				this.areaid = assist.areaid;
				this.update_time = assist.update_time;
				this.honor_snapshot = assist.honor_snapshot;
				this.wifi_snapshot = assist.wifi_snapshot;
				this.shield_call = assist.shield_call;
				this.shield_message = assist.shield_message;
				this.shield_notify = assist.shield_notify;
			}
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		@Override
		public TodayAssist build()
		{
			// Does no validation and no defaulting, so fields that were never set become null in
			// the message.
			return new TodayAssist(this);
		}

		/**
		 * Setters store their value and return this so that calls can be chained; none of them
		 * checks its argument.
		 */
		public Builder areaid(Integer areaid)
		{
			this.areaid = areaid;
			return this;
		}

		public Builder honor_snapshot(Integer honor_snapshot)
		{
			this.honor_snapshot = honor_snapshot;
			return this;
		}

		public Builder openid(String openid)
		{
			this.openid = openid;
			return this;
		}

		public Builder shield_call(Integer shield_call)
		{
			this.shield_call = shield_call;
			return this;
		}

		public Builder shield_message(Integer shield_message)
		{
			this.shield_message = shield_message;
			return this;
		}

		public Builder shield_notify(Integer shield_notify)
		{
			this.shield_notify = shield_notify;
			return this;
		}

		public Builder update_time(Integer update_time)
		{
			this.update_time = update_time;
			return this;
		}

		public Builder wifi_snapshot(Integer wifi_snapshot)
		{
			this.wifi_snapshot = wifi_snapshot;
			return this;
		}
	}
}
