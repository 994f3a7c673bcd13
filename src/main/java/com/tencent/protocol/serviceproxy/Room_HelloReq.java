/*
 * Immutable Wire protobuf message holding three required unsigned values: room id, sub-room id and
 * a current time. The builder gathers them, and build() rejects the message if any is null, while
 * the public constructor accepts nulls. hashCode folds the three values with multiplier 37 and
 * caches the result in the base class.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Room_HelloReq extends Message
{
	public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
	public static final Integer DEFAULT_SUB_ROOMID = Integer.valueOf(0);
	/**
	 * All three fields are REQUIRED, so build() refuses a null rather than falling back to these
	 * zeros.
	 */
	public static final Integer DEFAULT_CUR_TIME = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer roomid;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer sub_roomid;

	/**
	 * Declared UINT32 but held in a signed Integer, so values at or above 2^31 appear negative in
	 * Java.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer cur_time;

	private Room_HelloReq(Builder builder)
	{
		this(builder.roomid, builder.sub_roomid, builder.cur_time);
		setBuilder(builder);
	}

	public Room_HelloReq(Integer roomid, Integer sub_roomid, Integer cur_time)
	{
		this.roomid = roomid;
		this.sub_roomid = sub_roomid;
		this.cur_time = cur_time;
	}

	public boolean equals(Object other)
	{
		boolean result = true;
		if (other == this)
			return result;
		if (!(other instanceof Room_HelloReq))
		{
			result = false;
			return result;
		}
		Room_HelloReq rel = (Room_HelloReq)other;
		if ((equals(this.roomid, rel.roomid)) && (equals(this.sub_roomid, rel.sub_roomid)) && (equals(this.cur_time, rel.cur_time)))
			result = true;
		else
			result = false;
		return result;
	}

	public int hashCode()
	{
		int _hashCode = this.hashCode;
		// Example: roomid 1, sub_roomid 2, cur_time 3 gives j = 37*(37*1 + 2) = 1443 and hash 1443
		// + 3 = 1446, stored so later calls skip the arithmetic.
		if (_hashCode == 0)
		{
			int i = this.roomid != null ? this.roomid.hashCode() : 0;
			int j = 37 * (37 * i + (this.sub_roomid != null ? this.sub_roomid.hashCode() : 0));
			int k = this.cur_time != null ? this.cur_time.hashCode() : 0;
			_hashCode = k + j;
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	public static final class Builder extends Message.Builder<Room_HelloReq>
	{
		public Integer roomid;
		public Integer sub_roomid;
		public Integer cur_time;

		public Builder()
		{
		}

		public Builder(Room_HelloReq message)
		{
			super(message);
			if (message == null)
				return;
			this.roomid = message.roomid;
			this.sub_roomid = message.sub_roomid;
			this.cur_time = message.cur_time;
		}

		public Builder roomid(Integer roomid)
		{
			this.roomid = roomid;
			return this;
		}

		public Builder sub_roomid(Integer sub_roomid)
		{
			this.sub_roomid = sub_roomid;
			return this;
		}

		public Builder cur_time(Integer cur_time)
		{
			this.cur_time = cur_time;
			return this;
		}

		public Room_HelloReq build()
		{
			checkRequiredFields();
			return new Room_HelloReq(this);
		}
	}
}
