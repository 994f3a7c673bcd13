/*
 * Defines an immutable Wire protocol-buffer message holding an unsigned total, a repeated list of
 * TodayAssist entries and an unsigned total_honor_snapshot. Instances come either from the public
 * constructor or from Builder, whose chained setters fill public fields until build() hands the
 * builder to the private constructor. equals and hashCode both cover all three fields, and the
 * hash is computed once and then cached.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AssistInfo extends Message {

	public static final List<TodayAssist> DEFAULT_ASSIST_LIST = Collections.emptyList();
	public static final Integer DEFAULT_TOTAL_HONOR_SNAPSHOT = 0;

	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer total;

	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<TodayAssist> assist_list;

	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer total_honor_snapshot;

	public static final Integer DEFAULT_TOTAL = 0;

	/**
	 * Java requires the this(...) call to come first, so setBuilder runs only after all three
	 * fields have been assigned.
	 */
	private AssistInfo(Builder builder) {
		this(builder.total, builder.assist_list, builder.total_honor_snapshot);
		setBuilder(builder);
	}

	public AssistInfo(Integer total, List<TodayAssist> assist_list, Integer total_honor_snapshot) {
		this.total = total;
		this.assist_list = immutableCopyOf(assist_list);
		this.total_honor_snapshot = total_honor_snapshot;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof AssistInfo)) return false;
		AssistInfo o = (AssistInfo) obj;
		return equals(total, o.total) && equals(assist_list, o.assist_list) && equals(total_honor_snapshot, o.total_honor_snapshot);
	}

	public int hashCode() {
		int result = hashCode;
		// Zero marks the cache as empty, so an object whose fields hash to 0 is recomputed on
		// every call. A null list adds 1 where a null integer adds 0. Example: total 2,
		// assist_list null, total_honor_snapshot 0 gives 2, then 2*37+1 = 75, then 75*37+0 = 2775.
		if(result == 0) {
			result = total != null ? total.hashCode() : 0;
			result = result * 37 + (assist_list != null ? assist_list.hashCode() : 1);
			result = result * 37 + (total_honor_snapshot != null ? total_honor_snapshot.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<AssistInfo> {

		public Integer total;
		public List<TodayAssist> assist_list;
		public Integer total_honor_snapshot;

		public Builder() {
		}

		public Builder(AssistInfo message) {
			super(message);
			if(message == null) return;
			this.total = message.total;
			// copyOf gives the builder its own list, so later edits through the builder leave the
			// source message's assist_list alone.
			this.assist_list = copyOf(message.assist_list);
			this.total_honor_snapshot = message.total_honor_snapshot;
		}

		public Builder total(Integer total) {
			this.total = total;
			return this;
		}

		public Builder assist_list(List<TodayAssist> assist_list) {
			this.assist_list = checkForNulls(assist_list);
			return this;
		}

		public Builder total_honor_snapshot(Integer total_honor_snapshot) {
			this.total_honor_snapshot = total_honor_snapshot;
			return this;
		}

		public AssistInfo build() {
			return new AssistInfo(this);
		}
	}

}
