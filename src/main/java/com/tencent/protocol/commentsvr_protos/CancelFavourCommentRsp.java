/*
 * Holds a result code, optional error text and topic and comment ids as an immutable Wire protobuf
 * message. A caller fills the nested Builder and calls build(). build() checks the required
 * fields, then passes the values to the private constructor, which also hands the builder to the
 * base Message through setBuilder. equals compares all four fields. hashCode caches its result in
 * the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CancelFavourCommentRsp extends Message {

	public static final String DEFAULT_COMMENT_ID = "";
	public static final String DEFAULT_ERROR_MSG = "";
	public static final String DEFAULT_TOPIC_ID = "";
	public static final Integer DEFAULT_RESULT = 0;

	/**
	 * Tags 1, 3 and 4 are REQUIRED, so build() rejects a builder that leaves result, topic_id or
	 * comment_id null, while error_msg may stay null.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String error_msg;

	@ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String topic_id;

	@ProtoField(tag = 4, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String comment_id;

	public CancelFavourCommentRsp(Integer result, String error_msg, String topic_id, String comment_id) {
		this.result = result;
		this.error_msg = error_msg;
		this.topic_id = topic_id;
		this.comment_id = comment_id;
	}

	private CancelFavourCommentRsp(Builder builder) {
		this(builder.result, builder.error_msg, builder.topic_id, builder.comment_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof CancelFavourCommentRsp))
			return false;
		CancelFavourCommentRsp o = (CancelFavourCommentRsp) other;
		return equals(result, o.result) && equals(error_msg, o.error_msg) && equals(topic_id, o.topic_id)
				&& equals(comment_id, o.comment_id);
	}

	@Override
	public int hashCode() {
		// The hash is computed once and stored in the inherited field. With result 1 and the other
		// fields null it runs 1, 37, 1369, 50653. A result of 0 with nulls elsewhere hashes to 0,
		// which is the same as not cached, so it is recomputed on each call.
		int hash = hashCode;
		if (hash == 0) {
			hash = result != null ? result.hashCode() : 0;
			hash = hash * 37 + (error_msg != null ? error_msg.hashCode() : 0);
			hash = hash * 37 + (topic_id != null ? topic_id.hashCode() : 0);
			hash = hash * 37 + (comment_id != null ? comment_id.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	public static final class Builder extends Message.Builder<CancelFavourCommentRsp> {

		public Integer result;

		public String error_msg;

		public String topic_id;

		public String comment_id;

		public Builder() {
		}

		public Builder(CancelFavourCommentRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.error_msg = message.error_msg;
			this.topic_id = message.topic_id;
			this.comment_id = message.comment_id;
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder error_msg(String error_msg) {
			this.error_msg = error_msg;
			return this;
		}

		public Builder topic_id(String topic_id) {
			this.topic_id = topic_id;
			return this;
		}

		public Builder comment_id(String comment_id) {
			this.comment_id = comment_id;
			return this;
		}

		@Override
		public CancelFavourCommentRsp build() {
			// The check runs before the constructor, so an incomplete builder never becomes a
			// message.
			checkRequiredFields();
			return new CancelFavourCommentRsp(this);
		}
	}

}
