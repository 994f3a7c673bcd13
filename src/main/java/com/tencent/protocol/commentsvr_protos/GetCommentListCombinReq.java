/*
 * Defines an immutable Wire request message of eleven fields. Seven are REQUIRED (app_id,
 * client_type, topic_id, begin_sec, begin_usec, order_flag, start) and four are optional (op_uuid,
 * op_device_id, time_num, hot_num). Callers set values on the nested Builder, whose build()
 * verifies the seven required fields before the private constructor copies all eleven and calls
 * setBuilder. The public eleven-argument constructor bypasses that check. equals and hashCode
 * compare the fields in tag order.
 */
package com.tencent.protocol.commentsvr_protos;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCommentListCombinReq extends Message {

	/**
	 * Defaults for every field, required or optional, all zero or empty. Fields left unset on the
	 * builder stay null, and these defaults are not substituted here.
	 */
	public static final Integer DEFAULT_APP_ID = 0;
	public static final Integer DEFAULT_CLIENT_TYPE = 0;
	public static final String DEFAULT_OP_UUID = "";
	public static final String DEFAULT_OP_DEVICE_ID = "";
	public static final String DEFAULT_TOPIC_ID = "";
	public static final Integer DEFAULT_BEGIN_SEC = 0;
	public static final Integer DEFAULT_BEGIN_USEC = 0;
	public static final Integer DEFAULT_ORDER_FLAG = 0;
	public static final Integer DEFAULT_TIME_NUM = 0;
	public static final Integer DEFAULT_START = 0;
	public static final Integer DEFAULT_HOT_NUM = 0;

	@ProtoField(tag = 1, type = UINT32, label = REQUIRED)
	public final Integer app_id;

	@ProtoField(tag = 2, type = UINT32, label = REQUIRED)
	public final Integer client_type;

	/**
	 * Unlike in FavourTopicReq, op_uuid is optional here, so build() accepts a request without it.
	 */
	@ProtoField(tag = 3, type = STRING)
	public final String op_uuid;

	@ProtoField(tag = 4, type = STRING)
	public final String op_device_id;

	@ProtoField(tag = 5, type = STRING, label = REQUIRED)
	public final String topic_id;

	@ProtoField(tag = 6, type = UINT32, label = REQUIRED)
	public final Integer begin_sec;

	@ProtoField(tag = 7, type = UINT32, label = REQUIRED)
	public final Integer begin_usec;

	@ProtoField(tag = 8, type = UINT32, label = REQUIRED)
	public final Integer order_flag;

	@ProtoField(tag = 9, type = UINT32)
	public final Integer time_num;

	@ProtoField(tag = 10, type = UINT32, label = REQUIRED)
	public final Integer start;

	@ProtoField(tag = 11, type = UINT32)
	public final Integer hot_num;

	/**
	 * Only build() calls this, so all seven required fields are non-null at this point, while
	 * optional ones may still be null.
	 */
	private GetCommentListCombinReq(Builder builder) {
		this(builder.app_id, builder.client_type, builder.op_uuid, builder.op_device_id, builder.topic_id,
				builder.begin_sec, builder.begin_usec, builder.order_flag, builder.time_num, builder.start,
				builder.hot_num);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
		setBuilder(builder);
	}

	/**
	 * Arguments follow tag order 1 to 11. Since several share the type Integer, swapping two of
	 * them still compiles, so the builder's named setters are the less error-prone route.
	 */
	public GetCommentListCombinReq(Integer app_id, Integer client_type, String op_uuid, String op_device_id, String topic_id, Integer begin_sec, Integer begin_usec, Integer order_flag, Integer time_num, Integer start, Integer hot_num) {
		this.app_id = app_id;
		this.client_type = client_type;
		this.op_uuid = op_uuid;
		this.op_device_id = op_device_id;
		this.topic_id = topic_id;
		this.begin_sec = begin_sec;
		this.begin_usec = begin_usec;
		this.order_flag = order_flag;
		this.time_num = time_num;
		this.start = start;
		this.hot_num = hot_num;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetCommentListCombinReq))
			return false;
		GetCommentListCombinReq o = (GetCommentListCombinReq) obj;
		// Compares each field with the base class's null-safe equals helper, so two nulls match
		// and a null never equals a value. The first mismatch ends the chain.
		return equals(app_id, o.app_id) && equals(client_type, o.client_type)
				&& equals(op_uuid, o.op_uuid) && equals(op_device_id, o.op_device_id)
				&& equals(topic_id, o.topic_id) && equals(begin_sec, o.begin_sec)
				&& equals(begin_usec, o.begin_usec) && equals(order_flag, o.order_flag)
				&& equals(time_num, o.time_num) && equals(start, o.start)
				&& equals(hot_num, o.hot_num);
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 37 and adds the next field's hash, counting null as 0. Int
		// overflow wraps silently, which does no harm to a hash. Example with only app_id=1 and
		// client_type=2 set: 1, then 1*37+2=39, then nine more steps of *37+0 give 39*37^9,
		// wrapped to an int.
		int result = hashCode;
		if (result == 0) {
			result = app_id != null ? app_id.hashCode() : 0;
			result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
			result = result * 37 + (op_uuid != null ? op_uuid.hashCode() : 0);
			result = result * 37 + (op_device_id != null ? op_device_id.hashCode() : 0);
			result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
			result = result * 37 + (begin_sec != null ? begin_sec.hashCode() : 0);
			result = result * 37 + (begin_usec != null ? begin_usec.hashCode() : 0);
			result = result * 37 + (order_flag != null ? order_flag.hashCode() : 0);
			result = result * 37 + (time_num != null ? time_num.hashCode() : 0);
			result = result * 37 + (start != null ? start.hashCode() : 0);
			result = result * 37 + (hot_num != null ? hot_num.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetCommentListCombinReq> {

		public Integer app_id;

		public Integer client_type;

		public String op_uuid;

		public String op_device_id;

		public String topic_id;

		public Integer begin_sec;

		public Integer begin_usec;

		public Integer order_flag;

		public Integer time_num;

		public Integer start;

		public Integer hot_num;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		/**
		 * Copies all eleven fields by reference. A null message leaves every field null, so
		 * build() then fails until the required ones are set.
		 */
		public Builder(GetCommentListCombinReq message) {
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
			begin_sec = message.begin_sec;
			begin_usec = message.begin_usec;
			order_flag = message.order_flag;
			time_num = message.time_num;
			start = message.start;
			hot_num = message.hot_num;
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

		public Builder begin_sec(Integer begin_sec) {
			this.begin_sec = begin_sec;
			return this;
		}

		public Builder begin_usec(Integer begin_usec) {
			this.begin_usec = begin_usec;
			return this;
		}

		public Builder order_flag(Integer order_flag) {
			this.order_flag = order_flag;
			return this;
		}

		public Builder time_num(Integer time_num) {
			this.time_num = time_num;
			return this;
		}

		/**
		 * Like the other Integer setters, start accepts null, which clears the value. For a
		 * required field, that makes the next build() fail.
		 */
		public Builder start(Integer start) {
			this.start = start;
			return this;
		}

		public Builder hot_num(Integer hot_num) {
			this.hot_num = hot_num;
			return this;
		}

		/**
		 * checkRequiredFields throws if any of the seven REQUIRED fields is null. A request
		 * missing, for instance, begin_usec therefore cannot be built through this path.
		 */
		public GetCommentListCombinReq build() {
			checkRequiredFields();
			return new GetCommentListCombinReq(this);
		}
	}
}
