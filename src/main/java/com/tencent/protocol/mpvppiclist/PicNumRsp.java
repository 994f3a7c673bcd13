/*
 * Carries the answer to a picture-count request as an immutable Wire protobuf message. It has a
 * required result code, an optional error message as raw bytes, and six optional unsigned 32-bit
 * counters for the overall total, the per-kill-type totals and the current date's total. Builder
 * gathers the values, and build() rejects a builder whose result is null before handing it to the
 * private constructor. equals compares all eight fields, and hashCode caches its value in the base
 * class after the first computation.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicNumRsp extends Message {
	/**
	 * Schema defaults for the fields. The constructors never substitute them, so any field left
	 * unset stays null on the message, including result when the public constructor is used.
	 */
	public static final Integer DEFAULT_RESULT = 0;

	public static final ByteString DEFAULT_ERR_MSG = ByteString.EMPTY;

	public static final Integer DEFAULT_PIC_NUM_TOTAL = 0;

	public static final Integer DEFAULT_FOUR_KILL_TOTAL = 0;

	public static final Integer DEFAULT_FIVE_KILL_TOTAL = 0;

	public static final Integer DEFAULT_SUPER_TOTAL = 0;

	public static final Integer DEFAULT_CURRENT_DATE_TOTAL = 0;

	public static final Integer DEFAULT_THREE_KILL_TOTAL = 0;

	/**
	 * The only REQUIRED field, so it is the one checked by Builder.build(); the rest may be null.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
	public final Integer result;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString err_msg;

	/**
	 * Every counter is UINT32 held in a signed Integer, so a count above 2147483647 arrives
	 * negative; for example, 4294967295 reads as -1.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer pic_num_total;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer four_kill_total;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer five_kill_total;

	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer super_total;

	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer current_date_total;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer three_kill_total;

	/**
	 * Takes the builder's values, then registers the builder via setBuilder so its unknown fields
	 * move onto the message. Every field is final, so later builder changes do not affect it.
	 */
	private PicNumRsp(Builder builder) {
		this(builder.result, builder.err_msg, builder.pic_num_total, builder.four_kill_total,
				builder.five_kill_total, builder.super_total, builder.current_date_total,
				builder.three_kill_total);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PicNumRsp(Integer result, ByteString err_msg, Integer pic_num_total, Integer four_kill_total,
			Integer five_kill_total, Integer super_total, Integer current_date_total, Integer three_kill_total) {
		this.result = result;
		this.err_msg = err_msg;
		this.pic_num_total = pic_num_total;
		this.four_kill_total = four_kill_total;
		this.five_kill_total = five_kill_total;
		this.super_total = super_total;
		this.current_date_total = current_date_total;
		this.three_kill_total = three_kill_total;
		// Keeps the class referencing the patch dex so it is not pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof PicNumRsp))
			return false;
		PicNumRsp o = (PicNumRsp) obj;
		return equals(result, o.result) && equals(err_msg, o.err_msg) && equals(pic_num_total, o.pic_num_total)
				&& equals(four_kill_total, o.four_kill_total) && equals(five_kill_total, o.five_kill_total)
				&& equals(super_total, o.super_total) && equals(current_date_total, o.current_date_total)
				&& equals(three_kill_total, o.three_kill_total);
	}

	@Override
	public int hashCode() {
		// The local variable named result shadows the result field, which is why the field is read
		// as this.result below. A cached 0 means not yet computed.
		int result = hashCode;
		if (result == 0) {
			// Each further field folds in as result*37+fieldHash, with null counting as 0. So for
			// result 0 with err_msg and all counters null the hash stays 0, and it is recomputed
			// on every call.
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
			result = result * 37 + (pic_num_total != null ? pic_num_total.hashCode() : 0);
			result = result * 37 + (four_kill_total != null ? four_kill_total.hashCode() : 0);
			result = result * 37 + (five_kill_total != null ? five_kill_total.hashCode() : 0);
			result = result * 37 + (super_total != null ? super_total.hashCode() : 0);
			result = result * 37 + (current_date_total != null ? current_date_total.hashCode() : 0);
			result = result * 37 + (three_kill_total != null ? three_kill_total.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PicNumRsp> {

		public Integer result;

		public ByteString err_msg;

		public Integer pic_num_total;

		public Integer four_kill_total;

		public Integer five_kill_total;

		public Integer super_total;

		public Integer current_date_total;

		public Integer three_kill_total;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Copies all eight fields from an existing response so they can be modified; a null
		 * message leaves the builder empty.
		 */
		public Builder(PicNumRsp message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.result = message.result;
			this.err_msg = message.err_msg;
			this.pic_num_total = message.pic_num_total;
			this.four_kill_total = message.four_kill_total;
			this.five_kill_total = message.five_kill_total;
			this.super_total = message.super_total;
			this.current_date_total = message.current_date_total;
			this.three_kill_total = message.three_kill_total;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder err_msg(ByteString err_msg) {
			this.err_msg = err_msg;
			return this;
		}

		public Builder pic_num_total(Integer pic_num_total) {
			this.pic_num_total = pic_num_total;
			return this;
		}

		public Builder four_kill_total(Integer four_kill_total) {
			this.four_kill_total = four_kill_total;
			return this;
		}

		public Builder five_kill_total(Integer five_kill_total) {
			this.five_kill_total = five_kill_total;
			return this;
		}

		public Builder super_total(Integer super_total) {
			this.super_total = super_total;
			return this;
		}

		public Builder current_date_total(Integer current_date_total) {
			this.current_date_total = current_date_total;
			return this;
		}

		public Builder three_kill_total(Integer three_kill_total) {
			this.three_kill_total = three_kill_total;
			return this;
		}

		@Override
		public PicNumRsp build() {
			// Throws IllegalStateException when result is still null, so a builder filled only
			// with counters cannot be built until result is set.
			checkRequiredFields();
			return new PicNumRsp(this);
		}
	}

}
