/*
 * Bundles extra data sent alongside a picture upload as an immutable Wire protobuf message of five
 * optional fields. A picture type and a bound area id are unsigned 32-bit numbers, while a game
 * token, a platform open id and a game id are raw bytes. Builder fills these fields, and build()
 * passes them straight to the private constructor with no required-field check, so any of them may
 * be null. equals and hashCode cover all five fields, with the hash cached after its first
 * computation.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicUploadExt extends Message {
	public static final Integer DEFAULT_PIC_TYPE = 0;

	public static final ByteString DEFAULT_GAME_TOKEN = ByteString.EMPTY;

	public static final ByteString DEFAULT_PLAT_OPEN_ID = ByteString.EMPTY;

	public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;

	public static final Integer DEFAULT_BIND_AREA_ID = 0;

	/**
	 * Stored as a plain UINT32 number rather than the package's PIC_TYPE enum, so values with no
	 * enum constant are kept as they arrive.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer pic_type;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString game_token;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString plat_open_id;

	@ProtoField(tag = 4, type = Message.Datatype.BYTES)
	public final ByteString game_id;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer bind_area_id;

	/**
	 * Copies the builder's values, then lets setBuilder move the builder's unknown fields onto the
	 * message.
	 */
	private PicUploadExt(Builder builder) {
		this(builder.pic_type, builder.game_token, builder.plat_open_id, builder.game_id, builder.bind_area_id);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PicUploadExt(Integer pic_type, ByteString game_token, ByteString plat_open_id, ByteString game_id, Integer bind_area_id) {
		this.pic_type = pic_type;
		this.game_token = game_token;
		this.plat_open_id = plat_open_id;
		this.game_id = game_id;
		this.bind_area_id = bind_area_id;
		// Keeps the class referencing the patch dex so it is not pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PicUploadExt))
			return false;
		PicUploadExt o = (PicUploadExt) obj;
		return equals(pic_type, o.pic_type) && equals(game_token, o.game_token)
				&& equals(plat_open_id, o.plat_open_id)  && equals(game_id, o.game_id)
				&& equals(bind_area_id, o.bind_area_id);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means not yet computed. With pic_type 3 and every other field null
		// the hash is 3*37^4 = 5622483, while an all-null message hashes to 0 and is recomputed on
		// each call.
		int result = hashCode;
		if (result == 0) {
			result = pic_type != null ? pic_type.hashCode() : 0;
			result = result * 37 + (game_token != null ? game_token.hashCode() : 0);
			result = result * 37 + (plat_open_id != null ? plat_open_id.hashCode() : 0);
			result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
			result = result * 37 + (bind_area_id != null ? bind_area_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PicUploadExt> {

		public Integer pic_type;

		public ByteString game_token;

		public ByteString plat_open_id;

		public ByteString game_id;

		public Integer bind_area_id;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Starts from an existing message so single fields can be replaced; a null message leaves
		 * every field null.
		 */
		public Builder(PicUploadExt message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.pic_type = message.pic_type;
			this.game_token = message.game_token;
			this.plat_open_id = message.plat_open_id;
			this.game_id = message.game_id;
			this.bind_area_id = message.bind_area_id;
		}

		public Builder pic_type(Integer pic_type) {
			this.pic_type = pic_type;
			return this;
		}

		public Builder game_token(ByteString game_token) {
			this.game_token = game_token;
			return this;
		}

		public Builder plat_open_id(ByteString plat_open_id) {
			this.plat_open_id = plat_open_id;
			return this;
		}

		public Builder game_id(ByteString game_id) {
			this.game_id = game_id;
			return this;
		}

		public Builder bind_area_id(Integer bind_area_id) {
			this.bind_area_id = bind_area_id;
			return this;
		}

		@Override
		public PicUploadExt build() {
			return new PicUploadExt(this);
		}
	}

}
