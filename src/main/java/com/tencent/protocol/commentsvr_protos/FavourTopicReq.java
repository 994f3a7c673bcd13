/*
 * Defines an immutable Wire protobuf message with five fields, four of them marked REQUIRED and
 * op_device_id optional. Callers fill the nested Builder through its chained setters. build() then
 * checks the required fields and passes the builder to the private constructor, which copies the
 * values and calls setBuilder. The public constructor takes the values directly and skips that
 * check. equals and hashCode compare only the five declared fields.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class FavourTopicReq extends Message {

	/**
	 * Default values for absent fields. Nothing in this class applies them, so an unset field
	 * stays null rather than taking its default.
	 */
	public static final Integer DEFAULT_APP_ID = 0;
	public static final Integer DEFAULT_CLIENT_TYPE = 0;
	public static final String DEFAULT_OP_UUID = "";
	public static final String DEFAULT_OP_DEVICE_ID = "";
	public static final String DEFAULT_TOPIC_ID = "";

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer app_id;

	@ProtoField(tag = 2, type = UINT32, label = REQUIRED)
	public final Integer client_type;

	@ProtoField(tag = 3, type = STRING, label = REQUIRED)
	public final String op_uuid;

	@ProtoField(tag = 4, type = STRING)
	public final String op_device_id;

	@ProtoField(tag = 5, type = STRING, label = REQUIRED)
	public final String topic_id;

	/**
	 * Reached only from build(), after the required-field check. setBuilder gives the builder to
	 * the base Message so it can keep what the builder carries beyond these five fields, such as
	 * unknown fields.
	 */
	private FavourTopicReq(Builder builder) {
		this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
		setBuilder(builder);
	}

	/**
	 * Stores the arguments as given, including nulls in REQUIRED fields, since no check runs here.
	 */
	public FavourTopicReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id) {
		this.app_id = app_id;
		this.client_type = client_type;
		this.op_uuid = op_uuid;
		this.op_device_id = op_device_id;
		this.topic_id = topic_id;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof FavourTopicReq))
			return false;
		FavourTopicReq o = (FavourTopicReq) obj;
		return equals(app_id, o.app_id) && equals(client_type, o.client_type) && equals(op_uuid, o.op_uuid)
				&& equals(op_device_id, o.op_device_id) && equals(topic_id, o.topic_id);
	}

	@Override
	public int hashCode() {
		// The base class caches the hash in its hashCode field, with 0 meaning not yet computed. A
		// set of fields whose hash really is 0 is therefore recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = app_id != null ? app_id.hashCode() : 0;
			result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
			result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
			result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
			result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<FavourTopicReq> {

		public Integer app_id;

		public Integer client_type;

		public String op_uuid;

		public String op_device_id;

		public String topic_id;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * A null message gives an empty builder. Otherwise every field is copied by reference, so
		 * a message rebuilt unchanged starts equal to the original.
		 */
		public Builder(FavourTopicReq message) {
			super(message);
			if (message == null) {
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			}
			app_id = message.app_id;
			client_type = message.client_type;
			op_uuid = message.op_uuid;
			op_device_id = message.op_device_id;
			topic_id = message.topic_id;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder app_id(Integer app_id) {
			this.app_id = app_id;
			return this;
		}

		public Builder client_type(Integer client_type) {
			this.client_type = client_type;
			return this;
		}

		public Builder op_uuid(String op_uuid) {
			this.op_uuid = op_uuid;
			return this;
		}

		public Builder op_device_id(String op_device_id) {
			this.op_device_id = op_device_id;
			return this;
		}

		public Builder topic_id(String topic_id) {
			this.topic_id = topic_id;
			return this;
		}

		/**
		 * checkRequiredFields throws if app_id, client_type, op_uuid or topic_id is still null, so
		 * an incomplete request never reaches the constructor.
		 */
		public FavourTopicReq build() {
			checkRequiredFields();
			return new FavourTopicReq(this);
		}
	}
}
