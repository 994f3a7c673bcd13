/*
 * Defines the immutable Wire message for a reply, holding a required result code, a required
 * topic_id and an optional error_msg. The nested Builder gathers values through chained setters,
 * and build() rejects a missing result or topic_id. The private constructor then copies the
 * builder's values before calling setBuilder. equals and hashCode cover exactly these three
 * fields.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class FavourTopicRsp extends Message {

	/**
	 * Defaults for callers that need a value when a field is null. The fields themselves are left
	 * null when unset.
	 */
	public static final Integer DEFAULT_RESULT = 0;
	public static final String DEFAULT_ERROR_MSG = "";
	public static final String DEFAULT_TOPIC_ID = "";

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer result;

	@ProtoField(tag = 2, type = STRING)
	public final String error_msg;

	@ProtoField(tag = 3, type = STRING, label = REQUIRED)
	public final String topic_id;

	private FavourTopicRsp(Builder builder) {
		this(builder.result, builder.error_msg, builder.topic_id);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
		setBuilder(builder);
	}

	public FavourTopicRsp(Integer result, String error_msg, String topic_id) {
		this.result = result;
		this.error_msg = error_msg;
		this.topic_id = topic_id;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FavourTopicRsp))
			return false;
		FavourTopicRsp o = (FavourTopicRsp) obj;
		return equals(result, o.result) && equals(error_msg, o.error_msg) && equals(topic_id, o.topic_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// this.result is needed because the local variable result shadows the field here.
			// Example: result=0, error_msg=null and topic_id="" give 0, then 0*37+0=0, then
			// 0*37+0=0. The cache therefore stays 0 and the hash is recomputed on each call.
			result = this.result != null ? this.result.hashCode() : 0;
			result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
			result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FavourTopicRsp> {

		public Integer result;

		public String error_msg;

		public String topic_id;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Copies all three fields from an existing reply, or leaves the builder empty when given
		 * null.
		 */
		public Builder(FavourTopicRsp message) {
			super(message);
			if (message == null) {
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			}
			result = message.result;
			error_msg = message.error_msg;
			topic_id = message.topic_id;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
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

		/**
		 * Fails before construction unless both result and topic_id are set. error_msg may stay
		 * null.
		 */
		public FavourTopicRsp build() {
			checkRequiredFields();
			return new FavourTopicRsp(this);
		}
	}
}
