/*
 * Immutable Wire protobuf message carrying a result code, a list of LabelInfo entries, a timestamp
 * and a second LabelInfo list, built either through the public constructor or through the nested
 * Builder. Both list fields pass through immutableCopyOf on construction, while the scalars are
 * stored exactly as given, so a scalar the Builder never set reaches the message as null. equals
 * and hashCode cover the same four fields in the same order, and the hash is cached in the
 * inherited hashCode field after its first computation.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetUserLabelRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final List<LabelInfo> DEFAULT_LABEL_LIST = Collections
			.emptyList();
	public static final Integer DEFAULT_TIME_STAMP = Integer.valueOf(0);
	public static final List<LabelInfo> DEFAULT_OTHER_LABEL_LIST = Collections
			.emptyList();

	/**
	 * Tags 1 to 4 are the field numbers used on the wire and must stay in step with the peer's
	 * schema; because the type is UINT32, a value above Integer.MAX_VALUE surfaces here as a
	 * negative Integer.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer result;

	/**
	 * No type is given, so the repeated elements are encoded as nested LabelInfo messages.
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<LabelInfo> label_list;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer time_stamp;

	@ProtoField(tag = 4, label = Label.REPEATED)
	public final List<LabelInfo> other_label_list;

	public GetUserLabelRsp(Integer result, List<LabelInfo> label_list,
			Integer time_stamp, List<LabelInfo> other_label_list) {
		this.result = result;
		this.label_list = immutableCopyOf(label_list);
		this.time_stamp = time_stamp;
		this.other_label_list = immutableCopyOf(other_label_list);
	}

	private GetUserLabelRsp(GetUserLabelRsp.Builder builder) {
		this(builder.result, builder.label_list, builder.time_stamp,
				builder.other_label_list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetUserLabelRsp))
			return false;
		GetUserLabelRsp o = (GetUserLabelRsp) obj;
		return equals(this.result, o.result)
				&& equals(this.label_list, o.label_list)
				&& equals(this.time_stamp, o.time_stamp)
				&& equals(this.other_label_list, o.other_label_list);
	}

	public int hashCode() {
		int i = this.hashCode;
		// A computed hash of 0 cannot be told apart from "not cached yet", so such a message
		// recomputes on every call. Null lists contribute 1 and null scalars 0: with all four
		// fields null the steps give 0, 1, 37 and finally 37*37+1 = 1370, and int multiplication
		// wraps silently on overflow.
		if (i == 0) {
			int j = this.result != null ? this.result.hashCode() : 0;
			int k = 37
					* j
					+ (this.label_list != null ? this.label_list.hashCode() : 1);
			int m = 37
					* k
					+ (this.time_stamp != null ? this.time_stamp.hashCode() : 0);
			i = 37
					* m
					+ (this.other_label_list != null ? this.other_label_list
							.hashCode() : 1);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends
			Message.Builder<GetUserLabelRsp> {
		public Integer result;

		public List<LabelInfo> label_list;

		public Integer time_stamp;

		public List<LabelInfo> other_label_list;

		public Builder() {
		}

		public Builder(GetUserLabelRsp message) {
			super(message);
			// A null message returns early, leaving every field null, which is the same state the
			// no-argument constructor gives.
			if (message == null)
				return;
			this.result = message.result;
			this.label_list = GetUserLabelRsp.copyOf(message.label_list);
			this.time_stamp = message.time_stamp;
			this.other_label_list = GetUserLabelRsp
					.copyOf(message.other_label_list);
		}

		public GetUserLabelRsp.Builder result(Integer result) {
			this.result = result;
			return this;
		}

		/**
		 * List setters route through checkForNulls, which rejects a list holding null elements
		 * here rather than at build(); the scalar setters accept null without complaint.
		 */
		public GetUserLabelRsp.Builder label_list(List<LabelInfo> label_list) {
			this.label_list = checkForNulls(label_list);
			return this;
		}

		public GetUserLabelRsp.Builder time_stamp(Integer time_stamp) {
			this.time_stamp = time_stamp;
			return this;
		}

		public GetUserLabelRsp.Builder other_label_list(
				List<LabelInfo> other_label_list) {
			this.other_label_list = checkForNulls(other_label_list);
			return this;
		}

		public GetUserLabelRsp build() {
			return new GetUserLabelRsp(this);
		}
	}
}
