/*
 * Immutable Wire protobuf reply to a room-enter request, carrying a required numeric result plus
 * optional error text, room id and sub-room id. The Builder collects values, and build() checks
 * that result is set before calling the private constructor; the public constructor skips that
 * check. equals compares the four fields in declaration order with the base class's null-tolerant
 * helper, and hashCode caches its value in the base class.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Room_EnterRsp extends Message
{
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	/**
	 * Empty-string default for errMsg; nothing in this class fills the errMsg field with it, so an
	 * unset errMsg stays null.
	 */
	public static final String DEFAULT_ERRMSG = "";
	public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
	public static final Integer DEFAULT_SUB_ROOMID = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String errMsg;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer roomid;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer sub_roomid;

	private Room_EnterRsp(Builder builder)
	{
		this(builder.result, builder.errMsg, builder.roomid, builder.sub_roomid);
		setBuilder(builder);
	}

	public Room_EnterRsp(Integer result, String errMsg, Integer roomid, Integer sub_roomid)
	{
		this.result = result;
		this.errMsg = errMsg;
		this.roomid = roomid;
		this.sub_roomid = sub_roomid;
	}

	public boolean equals(Object other)
	{
		boolean result = true;
		if (other == this)
			return result;
		if (!(other instanceof Room_EnterRsp))
		{
			result = false;
			return result;
		}
		Room_EnterRsp rel = (Room_EnterRsp)other;
		if ((equals(this.result, rel.result)) && (equals(this.errMsg, rel.errMsg)) && (equals(this.roomid, rel.roomid)) && (equals(this.sub_roomid, rel.sub_roomid)))
			result = true;
		else
			result = false;
		return result;
	}

	public int hashCode()
	{
		// Cached hash example: result 0, errMsg null, roomid 5, sub_roomid 6 gives i = 0, j = 0, m
		// = 37*5 = 185, hash 185 + 6 = 191. The int arithmetic wraps on overflow without error.
		int _hashCode = this.hashCode;
		if (_hashCode == 0)
		{
			int i = this.result != null ? this.result.hashCode() : 0;
			int j = 37 * (37 * i + (this.errMsg != null ? this.errMsg.hashCode() : 0));
			int k = this.roomid != null ? this.roomid.hashCode() : 0;
			int m = 37 * (k + j);
			int n = this.sub_roomid != null ? this.sub_roomid.hashCode() : 0;
			_hashCode = n + m;
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	public static final class Builder extends Message.Builder<Room_EnterRsp>
	{
		public Integer result;
		public String errMsg;
		public Integer roomid;
		public Integer sub_roomid;

		public Builder()
		{
		}

		public Builder(Room_EnterRsp message)
		{
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errMsg = message.errMsg;
			this.roomid = message.roomid;
			this.sub_roomid = message.sub_roomid;
		}

		public Builder result(Integer result)
		{
			this.result = result;
			return this;
		}

		public Builder errMsg(String errMsg)
		{
			this.errMsg = errMsg;
			return this;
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

		public Room_EnterRsp build()
		{
			// Only result is REQUIRED, so a reply carrying just a result code builds successfully.
			checkRequiredFields();
			return new Room_EnterRsp(this);
		}
	}
}
