/*
 * Immutable Wire protobuf reply to leaving a room: a required numeric result and an optional error
 * string. build() requires result to be set, while the public constructor stores whatever it is
 * given. equals and hashCode both depend on the two fields, so two replies with the same result
 * but different error text are unequal.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Room_LeaveRsp extends Message
{
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final String DEFAULT_ERRMSG = "";

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String errMsg;

	private Room_LeaveRsp(Builder builder)
	{
		this(builder.result, builder.errMsg);
		setBuilder(builder);
	}

	public Room_LeaveRsp(Integer result, String errMsg)
	{
		this.result = result;
		this.errMsg = errMsg;
	}

	public boolean equals(Object other)
	{
		boolean result = true;
		if (other == this)
			return result;
		if (!(other instanceof Room_LeaveRsp))
		{
			result = false;
			return result;
		}
		Room_LeaveRsp rel = (Room_LeaveRsp)other;
		if ((equals(this.result, rel.result)) && (equals(this.errMsg, rel.errMsg)))
			result = true;
		else
			result = false;
		return result;
	}

	public int hashCode()
	{
		int _hashCode = this.hashCode;
		if (_hashCode == 0)
		{
			int i = this.result != null ? this.result.hashCode() : 0;
			// The String hash of errMsg is added to 37 times result; for example, result 2 with a
			// null errMsg gives 74.
			_hashCode = 37 * i + (this.errMsg != null ? this.errMsg.hashCode() : 0);
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	public static final class Builder extends Message.Builder<Room_LeaveRsp>
	{
		public Integer result;
		public String errMsg;

		public Builder()
		{
		}

		public Builder(Room_LeaveRsp message)
		{
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errMsg = message.errMsg;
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

		public Room_LeaveRsp build()
		{
			// Throws when result is null; errMsg may be absent.
			checkRequiredFields();
			return new Room_LeaveRsp(this);
		}
	}
}
