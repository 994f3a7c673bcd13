/*
 * A Wire protobuf message with a required byte-string uuid, a repeated openid list, and optional
 * type and message_info. The public constructor passes openid through immutableCopyOf and stores
 * the other fields as given. The Builder's list setter screens its input with checkForNulls, and
 * build() checks that uuid is set before constructing. equals and hashCode cover all four fields
 * in tag order.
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

public final class KickUser extends Message {

	/**
	 * Here uuid is raw bytes, unlike the String uuid of KickBySelfReq, so the two cannot be
	 * swapped without an encoding step.
	 */
	public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
	public static final List<ByteString> DEFAULT_OPENID = Collections.emptyList();
	public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
	public static final ByteString DEFAULT_MESSAGE_INFO = ByteString.EMPTY;

	@ProtoField(tag = 1, type = BYTES, label = REQUIRED)
	public final ByteString uuid;

	/**
	 * Each list element is one openid entry on the wire, kept in list order.
	 */
	@ProtoField(tag = 2, type = BYTES, label = REPEATED)
	public final List<ByteString> openid;

	@ProtoField(tag = 3, type = UINT32)
	public final Integer type;

	@ProtoField(tag = 4, type = BYTES)
	public final ByteString message_info;

	public KickUser(ByteString uuid, List<ByteString> openid, Integer type, ByteString message_info) {
		this.uuid = uuid;
		this.openid = immutableCopyOf(openid);
		this.type = type;
		this.message_info = message_info;
		// Never runs; the Hack reference keeps the class patchable by the hotfix loader
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private KickUser(Builder builder) {
		this(builder.uuid, builder.openid, builder.type, builder.message_info);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof KickUser)) return false;
		KickUser o = (KickUser)other;
		return equals(uuid, o.uuid)
				&& equals(openid, o.openid)
				&& equals(type, o.type)
				&& equals(message_info, o.message_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = uuid != null ? uuid.hashCode() : 0;
			// A null list adds 1 rather than 0. With every field null the hash is
			// ((0*37+1)*37+0)*37+0 = 1369.
			result = result * 37 + (openid != null ? openid.hashCode() : 1);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (message_info != null ? message_info.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<KickUser> {

		public ByteString uuid;
		public List<ByteString> openid;
		public Integer type;
		public ByteString message_info;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(KickUser message) {
			super(message);
			if (message == null) return;
			this.uuid = message.uuid;
			// The list goes through copyOf, while the ByteString and Integer values are shared as
			// they are.
			this.openid = copyOf(message.openid);
			this.type = message.type;
			this.message_info = message.message_info;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder uuid(ByteString uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder openid(List<ByteString> openid) {
			// checkForNulls screens the list's elements before it is stored. Each call replaces
			// the stored list rather than adding to it.
			this.openid = checkForNulls(openid);
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder message_info(ByteString message_info) {
			this.message_info = message_info;
			return this;
		}

		@Override
		public KickUser build() {
			// Only uuid is required; openid, type and message_info may be left unset.
			checkRequiredFields();
			return new KickUser(this);
		}
	}
}
