/*
 * A Wire protobuf request carrying a required business_type, a repeated list of ConnInfo messages,
 * a repeated list of byte-string bodies, and optional roomid and sub_roomid. Callers fill the
 * Builder, whose list setters pass through checkForNulls. build() checks business_type, then the
 * private constructor calls the public one, which passes both lists through immutableCopyOf.
 * equals and hashCode combine all five fields in tag order, and hashCode caches its result in the
 * base Message.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MutiPushByFlowReq extends Message {

	public static final Integer DEFAULT_BUSINESS_TYPE = Integer.valueOf(0);
	public static final List<ConnInfo> DEFAULT_CONNS = Collections.emptyList();
	public static final List<ByteString> DEFAULT_BODY = Collections.emptyList();
	public static final Integer DEFAULT_ROOMID = Integer.valueOf(0);
	public static final Integer DEFAULT_SUB_ROOMID = Integer.valueOf(0);

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer business_type;

	/**
	 * ConnInfo is itself a message type, so no scalar Datatype is given. Each entry is encoded as
	 * its own submessage, in list order.
	 */
	@ProtoField(tag = 2, label = REPEATED)
	public final List<ConnInfo> conns;

	/**
	 * conns and body are separate lists; nothing here ties their lengths together or pairs their
	 * entries by index.
	 */
	@ProtoField(tag = 3, type = BYTES, label = REPEATED)
	public final List<ByteString> body;

	@ProtoField(tag = 4, type = UINT32)
	public final Integer roomid;

	@ProtoField(tag = 5, type = UINT32)
	public final Integer sub_roomid;

	public MutiPushByFlowReq(Integer business_type, List<ConnInfo> conns, List<ByteString> body, Integer roomid, Integer sub_roomid) {
		this.business_type = business_type;
		this.conns = immutableCopyOf(conns);
		this.body = immutableCopyOf(body);
		this.roomid = roomid;
		this.sub_roomid = sub_roomid;
		// Never runs; the Hack reference keeps the class patchable by the hotfix loader
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private MutiPushByFlowReq(Builder builder) {
		this(builder.business_type, builder.conns, builder.body, builder.roomid, builder.sub_roomid);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof MutiPushByFlowReq)) return false;
		MutiPushByFlowReq o = (MutiPushByFlowReq)other;
		return equals(business_type, o.business_type)
				&& equals(conns, o.conns)
				&& equals(body, o.body)
				&& equals(roomid, o.roomid)
				&& equals(sub_roomid, o.sub_roomid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = business_type != null ? business_type.hashCode() : 0;
			// Null lists count as 1 and null scalars as 0. Example: business_type 3 with
			// everything else null gives 3*37+1 = 112, then 112*37+1 = 4145, then 4145*37 =
			// 153365, then 153365*37 = 5674505.
			result = result * 37 + (conns != null ? conns.hashCode() : 1);
			result = result * 37 + (body != null ? body.hashCode() : 1);
			result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
			result = result * 37 + (sub_roomid != null ? sub_roomid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MutiPushByFlowReq> {

		public Integer business_type;
		public List<ConnInfo> conns;
		public List<ByteString> body;
		public Integer roomid;
		public Integer sub_roomid;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(MutiPushByFlowReq message) {
			super(message);
			if (message == null) return;
			this.business_type = message.business_type;
			// Both lists go through copyOf, while the Integer values are shared as they are.
			this.conns = copyOf(message.conns);
			this.body = copyOf(message.body);
			this.roomid = message.roomid;
			this.sub_roomid = message.sub_roomid;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder business_type(Integer business_type) {
			this.business_type = business_type;
			return this;
		}

		public Builder conns(List<ConnInfo> conns) {
			// Each call replaces the whole stored list after checkForNulls screens it.
			this.conns = checkForNulls(conns);
			return this;
		}

		public Builder body(List<ByteString> body) {
			this.body = checkForNulls(body);
			return this;
		}

		public Builder roomid(Integer roomid) {
			this.roomid = roomid;
			return this;
		}

		public Builder sub_roomid(Integer sub_roomid) {
			this.sub_roomid = sub_roomid;
			return this;
		}

		@Override
		public MutiPushByFlowReq build() {
			// Only business_type is required; conns, body, roomid and sub_roomid may be left
			// unset.
			checkRequiredFields();
			return new MutiPushByFlowReq(this);
		}
	}
}
