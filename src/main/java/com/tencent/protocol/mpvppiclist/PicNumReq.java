/*
 * Carries a picture-count request as an immutable Wire protobuf message with two required fields:
 * a uuid as raw bytes and an area id as an unsigned 32-bit number. Builder collects both values,
 * and build() refuses to create the message while either is still null. The public constructor
 * performs no such check.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicNumReq extends Message {
	public static final ByteString DEFAULT_UUID = ByteString.EMPTY;

	public static final Integer DEFAULT_AREA_ID = 0;

	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
	public final ByteString uuid;

	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
	public final Integer area_id;

	private PicNumReq(Builder builder) {
		this(builder.uuid, builder.area_id);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PicNumReq(ByteString uuid, Integer area_id) {
		this.uuid = uuid;
		this.area_id = area_id;
		// Keeps the class referencing the patch dex so it is not pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PicNumReq))
			return false;
		PicNumReq o = (PicNumReq) obj;
		return equals(uuid, o.uuid) && equals(area_id, o.area_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Folds fields as result*37+fieldHash, with null counting as 0. For a null uuid and
			// area_id 5 the hash is 0*37+5 = 5, and it is cached unless it comes out 0.
			result = uuid != null ? uuid.hashCode() : 0;
			result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PicNumReq> {

		public ByteString uuid;

		public Integer area_id;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(PicNumReq message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.uuid = message.uuid;
			this.area_id = message.area_id;
		}

		public Builder uuid(ByteString uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		@Override
		public PicNumReq build() {
			// Throws IllegalStateException naming any REQUIRED field still null, so both uuid and
			// area_id must be set before building.
			checkRequiredFields();
			return new PicNumReq(this);
		}
	}

}
