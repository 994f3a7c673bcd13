/*
 * Immutable Wire protobuf request pairing a uuid string with a list of LabelInfo entries, built
 * through the constructor or the Builder. The list passes through immutableCopyOf, while uuid is
 * stored as given and can be null.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SetUserLabelReq extends Message {

	public static final String DEFAULT_UUID = "";
	public static final List<LabelInfo> DEFAULT_LABEL_LIST = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String uuid;

	/**
	 * Repeated with no explicit type, so each element is encoded as a nested LabelInfo message
	 * under tag 2.
	 */
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<LabelInfo> label_list;

	public SetUserLabelReq(String uuid, List<LabelInfo> label_list) {
		this.uuid = uuid;
		this.label_list = immutableCopyOf(label_list);
	}

	private SetUserLabelReq(SetUserLabelReq.Builder builder) {
		this(builder.uuid, builder.label_list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SetUserLabelReq))
			return false;
		SetUserLabelReq o = (SetUserLabelReq) obj;
		return equals(this.uuid, o.uuid)
				&& equals(this.label_list, o.label_list);
	}

	public int hashCode() {
		int i = this.hashCode;
		// A null uuid hashes as 0 and a null list as 1, so with both null the result is 37*0+1 =
		// 1. A list hash follows List.hashCode, so two lists with the same labels in a different
		// order usually hash differently.
		if (i == 0) {
			int j = this.uuid != null ? this.uuid.hashCode() : 0;
			i = 37
					* j
					+ (this.label_list != null ? this.label_list.hashCode() : 1);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<SetUserLabelReq> {
		public String uuid;

		public List<LabelInfo> label_list;

		public Builder() {
		}

		public Builder(SetUserLabelReq message) {
			super(message);
			if (message == null)
				return;
			this.uuid = message.uuid;
			this.label_list = SetUserLabelReq.copyOf(message.label_list);
		}

		public SetUserLabelReq.Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		/**
		 * checkForNulls rejects a list that contains null elements at this setter, before build()
		 * is ever reached.
		 */
		public SetUserLabelReq.Builder label_list(List<LabelInfo> label_list) {
			this.label_list = checkForNulls(label_list);
			return this;
		}

		public SetUserLabelReq build() {
			return new SetUserLabelReq(this);
		}
	}
}
