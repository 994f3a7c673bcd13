/*
 * An immutable Wire protobuf message with four required fields (uuid, flow, srctype, body) and an
 * optional uin. Callers fill a Builder, and build() checks the required fields before passing the
 * builder to the private constructor, which calls the public one. equals compares the five fields
 * in tag order, and hashCode combines them in the same order. hashCode caches its result in the
 * base Message's hashCode field. Builder(KickBySelfReq) starts a builder from an existing message
 * so it can be changed and rebuilt.
 */
package com.tencent.protocol.serviceproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class KickBySelfReq extends Message {

	public static final String DEFAULT_UUID = "";
	public static final Integer DEFAULT_FLOW = Integer.valueOf(0);
	public static final Integer DEFAULT_SRCTYPE = Integer.valueOf(0);
	public static final ByteString DEFAULT_BODY = ByteString.EMPTY;
	public static final Integer DEFAULT_UIN = Integer.valueOf(0);

	/**
	 * Tags 1 to 5 are the field numbers on the wire, so renumbering them breaks compatibility with
	 * any peer that encodes this message. The REQUIRED label is what checkRequiredFields enforces
	 * in build().
	 */
	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String uuid;

	/**
	 * UINT32 is held in a signed Integer, so wire values of 2^31 or more show up as negative
	 * numbers here.
	 */
	@ProtoField(tag = 2, type = UINT32, label = REQUIRED)
	public final Integer flow;

	@ProtoField(tag = 3, type = UINT32, label = REQUIRED)
	public final Integer srctype;

	@ProtoField(tag = 4, type = BYTES, label = REQUIRED)
	public final ByteString body;

	@ProtoField(tag = 5, type = UINT32)
	public final Integer uin;

	/**
	 * Fields are stored exactly as passed, and the DEFAULT_ constants are not substituted, so an
	 * unset field stays null. Calling this constructor directly skips the required-field check
	 * that build() performs.
	 */
	public KickBySelfReq(String uuid, Integer flow, Integer srctype, ByteString body, Integer uin) {
		this.uuid = uuid;
		this.flow = flow;
		this.srctype = srctype;
		this.body = body;
		this.uin = uin;
		// Never runs; the Hack reference keeps the class patchable by the hotfix loader
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private KickBySelfReq(Builder builder) {
		this(builder.uuid, builder.flow, builder.srctype, builder.body, builder.uin);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof KickBySelfReq)) return false;
		KickBySelfReq o = (KickBySelfReq)other;
		return equals(uuid, o.uuid)
				&& equals(flow, o.flow)
				&& equals(srctype, o.srctype)
				&& equals(body, o.body)
				&& equals(uin, o.uin);
	}

	@Override
	public int hashCode() {
		// A cached 0 means the hash has not been computed yet. A message whose hash really is 0 is
		// recomputed on every call, which gives the same answer because the fields are final.
		int result = hashCode;
		if (result == 0) {
			result = uuid != null ? uuid.hashCode() : 0;
			result = result * 37 + (flow != null ? flow.hashCode() : 0);
			result = result * 37 + (srctype != null ? srctype.hashCode() : 0);
			result = result * 37 + (body != null ? body.hashCode() : 0);
			result = result * 37 + (uin != null ? uin.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<KickBySelfReq> {

		public String uuid;
		public Integer flow;
		public Integer srctype;
		public ByteString body;
		public Integer uin;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(KickBySelfReq message) {
			super(message);
			// A null message leaves every field null, the same as the no-argument constructor.
			if (message == null) return;
			this.uuid = message.uuid;
			this.flow = message.flow;
			this.srctype = message.srctype;
			this.body = message.body;
			this.uin = message.uin;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder flow(Integer flow) {
			this.flow = flow;
			return this;
		}

		public Builder srctype(Integer srctype) {
			this.srctype = srctype;
			return this;
		}

		public Builder body(ByteString body) {
			this.body = body;
			return this;
		}

		public Builder uin(Integer uin) {
			this.uin = uin;
			return this;
		}

		@Override
		public KickBySelfReq build() {
			// Throws before construction if uuid, flow, srctype or body is still null; uin may be
			// left unset.
			checkRequiredFields();
			return new KickBySelfReq(this);
		}
	}
}
