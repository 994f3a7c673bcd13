/*
 * Immutable Wire protobuf message with four fields: a name string, two uint32 counts and a string
 * called lable. Values are set on the nested Builder through chained setters, and build() passes
 * them to the private constructor. Equality and hashing compare all four fields in tag order.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class HonorItem extends Message {

	/**
	 * These are zero and empty-string values paired by name with the fields. No code in this class
	 * reads them, and a field whose setter was never called stays null.
	 */
	public static final Integer DEFAULT_ITEM_NUM = Integer.valueOf(0);
	public static final Integer DEFAULT_RANK_PERCENT = Integer.valueOf(0);
	public static final String DEFAULT_ITEM_NAME = "";

	public static final String DEFAULT_LABLE = "";

	@ProtoField(tag = 1, type = STRING)
	public final String item_name;

	/**
	 * Tag numbers identify fields in encoded bytes, so renumbering one breaks reading data written
	 * earlier. A uint32 value of 2^31 or more lands in this signed Integer as a negative number.
	 */
	@ProtoField(tag = 2, type = UINT32)
	public final Integer item_num;

	@ProtoField(tag = 3, type = UINT32)
	public final Integer rank_percent;

	@ProtoField(tag = 4, type = STRING)
	public final String lable;

	public HonorItem(String item_name, Integer item_num, Integer rank_percent,
			String lable) {
		this.item_name = item_name;
		this.item_num = item_num;
		this.rank_percent = rank_percent;
		this.lable = lable;
	}

	private HonorItem(Builder builder) {
		// Java requires the this(...) call to come first, so the builder is handed to the base
		// class only after every field is assigned.
		this(builder.item_name, builder.item_num, builder.rank_percent,
				builder.lable);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof HonorItem))
			return false;
		HonorItem other = (HonorItem) obj;
		return equals(item_name, other.item_name)
				&& equals(item_num, other.item_num)
				&& equals(rank_percent, other.rank_percent)
				&& equals(lable, other.lable);
	}

	@Override
	public int hashCode() {
		// A cached 0 means the hash has not been computed yet. With all four fields null the
		// result is 0, so such an item is rehashed on every call.
		int result = hashCode;
		if (result == 0) {
			result = item_name != null ? item_name.hashCode() : 0;
			result = result * 37 + (item_num != null ? item_num.hashCode() : 0);
			result = result * 37
					+ (rank_percent != null ? rank_percent.hashCode() : 0);
			result = result * 37 + (lable != null ? lable.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<HonorItem> {

		public String item_name;
		public Integer item_num;
		public Integer rank_percent;
		public String lable;

		public Builder() {
		}

		public Builder(HonorItem message) {
			super(message);
			if (message == null)
				return;
			this.item_name = message.item_name;
			this.item_num = message.item_num;
			this.rank_percent = message.rank_percent;
			this.lable = message.lable;
		}

		public Builder item_name(String item_name) {
			this.item_name = item_name;
			return this;
		}

		public Builder item_num(Integer item_num) {
			this.item_num = item_num;
			return this;
		}

		public Builder rank_percent(Integer rank_percent) {
			this.rank_percent = rank_percent;
			return this;
		}

		public Builder lable(String lable) {
			this.lable = lable;
			return this;
		}

		@Override
		public HonorItem build() {
			return new HonorItem(this);
		}
	}

}
