/*
 * Immutable Wire protobuf message for entering a room: a required room id, an optional sub-room
 * id, and required uuid and nick byte strings. A Builder gathers the values, and build() runs the
 * base class's required-field check before the private constructor copies them. The public
 * constructor stores its arguments without any check. equals and hashCode cover all four fields.
 */
package com.tencent.protocol.serviceproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Room_EnterReq extends Message {

	public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
	public static final Integer DEFAULT_SUB_ROOMID = Integer.valueOf(0);
	public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
	public static final ByteString DEFAULT_NICK = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer roomid;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer sub_roomid;

	@ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString uuid;

	@ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString nick;

	private Room_EnterReq(Builder builder) {
		// this(...) has to be the first statement, so setBuilder runs only after the fields are
		// assigned.
		this(builder.roomid, builder.sub_roomid, builder.uuid, builder.nick);
		setBuilder(builder);
	}

	public Room_EnterReq(Integer roomid, Integer sub_roomid, ByteString uuid,
			ByteString nick) {
		this.roomid = roomid;
		this.sub_roomid = sub_roomid;
		this.uuid = uuid;
		this.nick = nick;
	}

	public boolean equals(Object other) {
		boolean result = true;
		if (other != this) {
			if (!(other instanceof Room_EnterReq)) {
				result = false;
			} else {
				Room_EnterReq rel = (Room_EnterReq) other;
				if ((equals(this.roomid, rel.roomid))
						&& (equals(this.sub_roomid, rel.sub_roomid))
						&& (equals(this.uuid, rel.uuid))
						&& (equals(this.nick, rel.nick))) {
					result = true;
				} else
					result = false;
			}
		}
		return result;
	}

	public int hashCode() {
		// Zero means not yet computed, so a hash that truly equals 0 is recomputed on every call.
		// Example: roomid 1, sub_roomid 2, uuid and nick null gives j = 37*(37+2) = 1443, m =
		// 37*1443 = 53391, hash 53391.
		int _hashCode = this.hashCode;
		if (_hashCode == 0) {
			int i = this.roomid != null ? this.roomid.hashCode() : 0;
			int j = 37 * (37 * i + (this.sub_roomid != null ? this.sub_roomid.hashCode() : 0));
			int k = this.uuid != null ? this.uuid.hashCode() : 0;
			int m = 37 * (k + j);
			int n = this.nick != null ? this.nick.hashCode() : 0;
			_hashCode = n + m;
			this.hashCode = _hashCode;
		}
		return _hashCode;
	}

	/**
	 * Mutable holder with public fields; setters return this for chaining, and each build() makes
	 * a new message from the current values.
	 */
	public static final class Builder extends Message.Builder<Room_EnterReq> {

		public Integer roomid;

		public Integer sub_roomid;

		public ByteString uuid;

		public ByteString nick;

		public Builder() {
		}

		public Builder(Room_EnterReq message) {
			super(message);
			if (message == null)
				return;
			this.roomid = message.roomid;
			this.sub_roomid = message.sub_roomid;
			this.uuid = message.uuid;
			this.nick = message.nick;
		}

		public Builder roomid(Integer roomid) {
			this.roomid = roomid;
			return this;
		}

		public Builder sub_roomid(Integer sub_roomid) {
			this.sub_roomid = sub_roomid;
			return this;
		}

		public Builder uuid(ByteString uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder nick(ByteString nick) {
			this.nick = nick;
			return this;
		}

		public Room_EnterReq build() {
			// Fails when roomid, uuid or nick, the REQUIRED fields, is still null; sub_roomid may
			// be left unset.
			checkRequiredFields();
			return new Room_EnterReq(this);
		}
	}
}
