/*
 * Immutable Wire protobuf message naming a room and sub-room to leave, both required.
 * Builder.build() checks that neither is null before constructing, while the public two-argument
 * constructor does not check. equals and hashCode cover exactly these two fields.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Room_LeaveReq extends Message
{
	public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
	public static final Integer DEFAULT_SUB_ROOMID = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer roomid;

	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer sub_roomid;

	private Room_LeaveReq(Builder builder)
	{
		this(builder.roomid, builder.sub_roomid);
		setBuilder(builder);
	}

	public Room_LeaveReq(Integer roomid, Integer sub_roomid)
	{
		this.roomid = roomid;
		this.sub_roomid = sub_roomid;
	}

	public boolean equals(Object other)
	{
		boolean result = true;
		if (other == this)
			return result;
		if (!(other instanceof Room_LeaveReq))
		{
			result = false;
			return result;
		}
		Room_LeaveReq rel = (Room_LeaveReq)other;
		if ((equals(this.roomid, rel.roomid)) && (equals(this.sub_roomid, rel.sub_roomid)))
			result = true;
		else
			result = false;
		return result;
	}

	public int hashCode()
	{
		// Example: roomid 1, sub_roomid 2 gives 37*1 + 2 = 39. A null field contributes 0, so with
		// both null the hash is 0 and the cache is never filled.
		int _hashCode = this.hashCode;
		if (_hashCode == 0)
		{
			int i = this.roomid != null ? this.roomid.hashCode() : 0;
			_hashCode = 37 * i + (this.sub_roomid != null ? this.sub_roomid.hashCode() : 0);
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	public static final class Builder extends Message.Builder<Room_LeaveReq>
	{
		public Integer roomid;
		public Integer sub_roomid;

		public Builder()
		{
		}

		/**
		 * A null message yields an empty builder; otherwise both values are copied so they can be
		 * changed before rebuilding.
		 */
		public Builder(Room_LeaveReq message)
		{
			super(message);
			if (message == null)
				return;
			this.roomid = message.roomid;
			this.sub_roomid = message.sub_roomid;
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

		public Room_LeaveReq build()
		{
			checkRequiredFields();
			return new Room_LeaveReq(this);
		}
	}
}
