/*
 * Immutable Wire protobuf message describing one label: a numeric id and type plus a name and two
 * colour strings. It is the element type of the label lists in the request, response and UserLabel
 * messages. All five fields are scalars stored exactly as passed, so any field the Builder never
 * set arrives as null, and the Builder performs no validation. equals compares all five fields in
 * declaration order and hashCode folds the same five with multiplier 37, caching the result in the
 * inherited hashCode field.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LabelInfo extends Message {

	/**
	 * The constructor never applies these defaults, so an unset field holds null rather than its
	 * default; a reader that needs a concrete value has to substitute one.
	 */
	public static final String DEFAULT_LABEL_COLOR = "";
	public static final String DEFAULT_LABEL_NAME = "";
	public static final String DEFAULT_PRESS_COLOR = "";
	public static final Integer DEFAULT_LABEL_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_LABEL_TYPE = Integer.valueOf(0);

	/**
	 * Field numbers 1 to 5 define the encoding and must match the peer; label_id and label_type
	 * are unsigned 32-bit, so values past Integer.MAX_VALUE read back as negative Integers.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer label_id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String label_name;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer label_type;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String label_color;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String press_color;

	public LabelInfo(Integer label_id, String label_name,
			Integer label_type, String label_color, String press_color) {
		this.label_id = label_id;
		this.label_name = label_name;
		this.label_type = label_type;
		this.label_color = label_color;
		this.press_color = press_color;
	}

	private LabelInfo(LabelInfo.Builder builder) {
		this(builder.label_id, builder.label_name, builder.label_type,builder.label_color,
				builder.press_color);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof LabelInfo))
			return false;
		LabelInfo o = (LabelInfo) obj;
		return equals(this.label_id, o.label_id)
				&& equals(this.label_name, o.label_name)
				&& equals(this.label_type, o.label_type)
				&& equals(this.label_color, o.label_color)
				&& equals(this.press_color, o.press_color);
	}

	public int hashCode() {
		int i = this.hashCode;
		// Worked example: label_id=2 with every other field null gives 2, 74, 2738, 101306 and
		// then 3748322. Each null contributes 0, int arithmetic wraps on overflow, and a final
		// result of 0 is not cached, so it is recomputed on each call.
		if (i == 0) {
			int j = this.label_id != null ? this.label_id.hashCode() : 0;
			int k = 37
					* j
					+ (this.label_name != null ? this.label_name.hashCode() : 0);
			int m = 37
					* k
					+ (this.label_type != null ? this.label_type.hashCode() : 0);
			int n = 37
					* m
					+ (this.label_color != null ? this.label_color.hashCode() : 0);
			i = 37
					* n
					+ (this.press_color != null ? this.press_color.hashCode()
							: 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<LabelInfo> {
		public Integer label_id;

		public String label_name;

		public Integer label_type;

		public String label_color;

		public String press_color;

		public Builder() {
		}

		/**
		 * A null message returns early and leaves all five fields null. Otherwise the values are
		 * shared directly; Integer and String are immutable, so neither the builder nor the
		 * message can change the other through them.
		 */
		public Builder(LabelInfo message) {
			super(message);
			if (message == null)
				return;
			this.label_id = message.label_id;
			this.label_name = message.label_name;
			this.label_type = message.label_type;
			this.label_color = message.label_color;
			this.press_color = message.press_color;
		}

		public LabelInfo.Builder label_id(Integer label_id) {
			this.label_id = label_id;
			return this;
		}

		public LabelInfo.Builder label_name(String label_name) {
			this.label_name = label_name;
			return this;
		}

		public LabelInfo.Builder label_type(Integer label_type) {
			this.label_type = label_type;
			return this;
		}

		public LabelInfo.Builder label_color(String label_color) {
			this.label_color = label_color;
			return this;
		}

		public LabelInfo.Builder press_color(String press_color) {
			this.press_color = press_color;
			return this;
		}

		public LabelInfo build() {
			return new LabelInfo(this);
		}
	}
}
