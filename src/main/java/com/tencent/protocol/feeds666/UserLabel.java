/*
 * Immutable Wire protobuf message grouping a list of LabelInfo entries with a timestamp, built
 * either by the constructor or by the Builder. The list passes through immutableCopyOf, and its
 * setter passes through checkForNulls, while time_stamp is stored as given and may stay null.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserLabel extends Message {

	public static final List<LabelInfo> DEFAULT_LABEL = Collections.emptyList();
	public static final Integer DEFAULT_TIME_STAMP = Integer.valueOf(0);

	/**
	 * Repeated with no explicit type, so each element is encoded as a nested LabelInfo under tag
	 * 1.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED)
	public final List<LabelInfo> label;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer time_stamp;

	public UserLabel(List<LabelInfo> label, Integer time_stamp) {
		this.label = immutableCopyOf(label);
		this.time_stamp = time_stamp;
	}

	private UserLabel(UserLabel.Builder builder) {
		this(builder.label, builder.time_stamp);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UserLabel))
			return false;
		UserLabel o = (UserLabel) obj;
		return equals(this.label, o.label)
				&& equals(this.time_stamp, o.time_stamp);
	}

	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			// A null list counts as 1, so label=null with time_stamp=10 hashes to 37*1+10 = 47.
			// List.hashCode makes the result depend on the order of the labels.
			int j = this.label != null ? this.label.hashCode() : 1;
			i = 37
					* j
					+ (this.time_stamp != null ? this.time_stamp.hashCode()
							: 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<UserLabel> {
		public List<LabelInfo> label;

		public Integer time_stamp;

		public Builder() {
		}

		public Builder(UserLabel message) {
			super(message);
			// A null message leaves both fields null, the same as the no-argument constructor.
			if (message == null)
				return;
			this.label = UserLabel.copyOf(message.label);
			this.time_stamp = message.time_stamp;
		}

		public UserLabel.Builder label(List<LabelInfo> label) {
			this.label = checkForNulls(label);
			return this;
		}

		public UserLabel.Builder time_stamp(Integer time_stamp) {
			this.time_stamp = time_stamp;
			return this;
		}

		public UserLabel build() {
			return new UserLabel(this);
		}
	}
}
