/*
 * Wire protobuf message carrying the outcome of a tourist authentication: a required numeric
 * result, optional error bytes, two string identifiers and two opaque byte tokens. Instances are
 * immutable. The nested Builder collects values through chained setters, and build() checks that
 * result is set before handing itself to the private constructor. That constructor copies every
 * field and keeps the builder's unknown fields through setBuilder. Equality and hashing cover all
 * six fields, null-safe.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QtTouristAuthRsp extends Message {

	/**
	 * Defaults give the value of an absent field; the constructor does not apply them, so an unset
	 * field stays null on the instance.
	 */
	public static final String DEFAULT_OPENID = "";
	public static final String DEFAULT_UUID = "";
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
	public static final ByteString DEFAULT_QTGTK = ByteString.EMPTY;
	public static final ByteString DEFAULT_XTOKEN = ByteString.EMPTY;

	/**
	 * Required, so build() fails while it is null; the unsigned 32-bit wire value is held in a
	 * signed Integer.
	 */
	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString errmsg;

	@ProtoField(type = Datatype.STRING, tag = 3)
	public final String uuid;

	@ProtoField(type = Datatype.STRING, tag = 4)
	public final String openid;

	@ProtoField(type = Datatype.BYTES, tag = 5)
	public final ByteString qtgtk;

	@ProtoField(type = Datatype.BYTES, tag = 6)
	public final ByteString xtoken;

	/**
	 * The public constructor copies the field values first; setBuilder then carries over any
	 * unknown fields the builder gathered while parsing.
	 */
	private QtTouristAuthRsp(Builder builder) {
		this(builder.result, builder.errmsg, builder.uuid, builder.openid, builder.qtgtk, builder.xtoken);
		setBuilder(builder);
	}

	public QtTouristAuthRsp(Integer result, ByteString errmsg, String uuid, String openid, ByteString qtgtk,
							ByteString xtoken) {
		this.result = result;
		this.errmsg = errmsg;
		this.uuid = uuid;
		this.openid = openid;
		this.qtgtk = qtgtk;
		this.xtoken = xtoken;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof QtTouristAuthRsp))
			return false;
		QtTouristAuthRsp other = (QtTouristAuthRsp) obj;
		return equals(result, other.result) && equals(errmsg, other.errmsg) && equals(uuid, other.uuid)
				&& equals(openid, other.openid) && equals(qtgtk, other.qtgtk) && equals(xtoken, other.xtoken);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field, where 0 means not yet computed. Example: result
		// 0 with every other field null gives 0 at each step, so such a message recomputes the
		// hash on every call.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			hashCode = hashCode * 37 + (errmsg != null ? errmsg.hashCode() : 0);
			hashCode = hashCode * 37 + (uuid != null ? uuid.hashCode() : 0);
			hashCode = hashCode * 37 + (openid != null ? openid.hashCode() : 0);
			hashCode = hashCode * 37 + (qtgtk != null ? qtgtk.hashCode() : 0);
			hashCode = hashCode * 37 + (xtoken != null ? xtoken.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<QtTouristAuthRsp> {

		public Integer result;
		public ByteString errmsg;
		public String uuid;
		public String openid;
		public ByteString qtgtk;
		public ByteString xtoken;

		public Builder() {
		}

		/**
		 * Copies a message's fields so they can be changed and rebuilt; a null message leaves
		 * every field null.
		 */
		public Builder(QtTouristAuthRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errmsg = message.errmsg;
			this.uuid = message.uuid;
			this.openid = message.openid;
			this.qtgtk = message.qtgtk;
			this.xtoken = message.xtoken;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder errmsg(ByteString errmsg) {
			this.errmsg = errmsg;
			return this;
		}

		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		public Builder qtgtk(ByteString qtgtk) {
			this.qtgtk = qtgtk;
			return this;
		}

		public Builder xtoken(ByteString xtoken) {
			this.xtoken = xtoken;
			return this;
		}

		@Override
		public QtTouristAuthRsp build() {
			// Throws when result is unset; the optional fields may stay null.
			checkRequiredFields();
			return new QtTouristAuthRsp(this);
		}
	}
}
