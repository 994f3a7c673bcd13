/*
 * Immutable Wire protobuf message with seven optional fields on tags 1 to 7, created either
 * through the public constructor or through the nested Builder, whose build() passes itself to the
 * private constructor. Equality compares all seven declared fields, and the hash is computed once
 * and cached in the inherited hashCode field. Fields that are never set stay null: the DEFAULT_
 * constants are not applied here, so readers have to fall back to them themselves.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetFriendFlagReq extends Message
{
	public static final String DEFAULT_UUID = "";

	public static final Integer DEFAULT_TYPE = Integer.valueOf(0);

	public static final Integer DEFAULT_FRIEND_AREA_ID = Integer.valueOf(0);

	public static final String DEFAULT_FRIEND_OPENID = "";

	public static final String DEFAULT_FRIEND_NAME = "";

	public static final Integer DEFAULT_OP_TYPE = Integer.valueOf(0);

	public static final String DEFAULT_ROLEID = "";

	@ProtoField(tag=1, type=Message.Datatype.STRING)
	public final String uuid;

	/**
	 * UINT32 on the wire but held in a signed Integer, so any value above 2147483647 reads back as
	 * a negative number; the same holds for friend_area_id and op_type.
	 */
	@ProtoField(tag=2, type=Message.Datatype.UINT32)
	public final Integer type;

	@ProtoField(tag=3, type=Message.Datatype.UINT32)
	public final Integer friend_area_id;

	@ProtoField(tag=4, type=Message.Datatype.STRING)
	public final String friend_openid;

	@ProtoField(tag=5, type=Message.Datatype.STRING)
	public final String friend_name;

	@ProtoField(tag=6, type=Message.Datatype.UINT32)
	public final Integer op_type;

	@ProtoField(tag=7, type=Message.Datatype.STRING)
	public final String roleid;

	private SetFriendFlagReq(SetFriendFlagReq.Builder builder)
	{
		// Copies the fields through the public constructor, whose parameter order must match here,
		// then setBuilder attaches any unknown fields the builder carried so they are kept with
		// the message.
		this(builder.uuid, builder.type, builder.friend_area_id, builder.friend_openid, builder.friend_name, builder.op_type, builder.roleid);
		setBuilder(builder);
		// Never runs; only keeps a reference to Hack.
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	public SetFriendFlagReq(String uuid, Integer type, Integer friend_area_id, String friend_openid, String friend_name, Integer op_type, String roleid)
	{
		this.uuid = uuid;
		this.type = type;
		this.friend_area_id = friend_area_id;
		this.friend_openid = friend_openid;
		this.friend_name = friend_name;
		this.op_type = op_type;
		this.roleid = roleid;
		if (Boolean.FALSE)
			System.out.println(Hack.class);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof SetFriendFlagReq))
			return false;
		SetFriendFlagReq req = (SetFriendFlagReq)other;
		// Uses Message's null-safe equals helper, so two requests that both leave a field null
		// count as equal on that field; only these seven fields take part.
		return equals(this.uuid, req.uuid) && equals(this.type, req.type) && equals(this.friend_area_id, req.friend_area_id) && equals(this.friend_openid, req.friend_openid) && equals(this.friend_name, req.friend_name) && equals(this.op_type, req.op_type) && equals(this.roleid, req.roleid);
	}

	@Override
	public int hashCode()
	{
		// A cached value of 0 means not yet computed, so a message whose fields all hash to 0 (for
		// example all null) recomputes on every call and still gets the same result.
		int i = this.hashCode;
		if (i == 0)
		{
			// Each field is folded in as i * 37 + hash, with null counting as 0, and overflow
			// wraps silently; for example uuid null, type 2 and the rest null give 2 * 37^5 =
			// 138687914.
			i = this.uuid != null ? this.uuid.hashCode() : 0;
			i = i * 37 + (this.type != null ? this.type.hashCode() : 0);
			i = i * 37 + (this.friend_area_id != null ? this.friend_area_id.hashCode() : 0);
			i = i * 37 + (this.friend_openid != null ? this.friend_openid.hashCode() : 0);
			i = i * 37 + (this.friend_name != null ? this.friend_name.hashCode() : 0);
			i = i * 37 + (this.op_type != null ? this.op_type.hashCode() : 0);
			i = i * 37 + (this.roleid != null ? this.roleid.hashCode() : 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<SetFriendFlagReq>
	{
		public String friend_name;
		public String friend_openid;
		public Integer friend_area_id;
		public Integer op_type;
		public String roleid;
		public Integer type;
		public String uuid;

		public Builder()
		{
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		/**
		 * Copies every field of an existing request so that one field can be changed and the
		 * message rebuilt; the null check lets a null request give a builder with nothing set.
		 */
		public Builder(SetFriendFlagReq req)
		{
			super(req);
			if (req != null)
			{
				this.uuid = req.uuid;
				this.type = req.type;
				this.friend_area_id = req.friend_area_id;
				this.friend_openid = req.friend_openid;
				this.friend_name = req.friend_name;
				this.op_type = req.op_type;
				this.roleid = req.roleid;
			}
			if (Boolean.FALSE)
				System.out.println(Hack.class);
		}

		@Override
		public SetFriendFlagReq build()
		{
			// Does no validation, so unset builder fields reach the message as null.
			return new SetFriendFlagReq(this);
		}

		/**
		 * Each setter only stores its value and returns this, so calls can be chained before
		 * build().
		 */
		public Builder friend_area_id(Integer friend_area_id)
		{
			this.friend_area_id = friend_area_id;
			return this;
		}

		public Builder friend_name(String friend_name)
		{
			this.friend_name = friend_name;
			return this;
		}

		public Builder friend_openid(String friend_openid)
		{
			this.friend_openid = friend_openid;
			return this;
		}

		public Builder op_type(Integer op_type)
		{
			this.op_type = op_type;
			return this;
		}

		public Builder roleid(String roleid)
		{
			this.roleid = roleid;
			return this;
		}

		public Builder type(Integer type)
		{
			this.type = type;
			return this;
		}

		public Builder uuid(String uuid)
		{
			this.uuid = uuid;
			return this;
		}
	}
}
