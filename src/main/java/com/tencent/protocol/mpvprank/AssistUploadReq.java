/*
 * Defines an immutable Wire protocol-buffer request message with twelve fields: strings uuid and
 * openid at tags 1 and 2, then ten unsigned 32-bit integers from areaid through legendary at tags
 * 3 to 12. Values reach it through the twelve-argument public constructor or through Builder,
 * whose chained setters fill public fields that build() forwards to the private constructor.
 * equals and hashCode cover all twelve fields in tag order, and the hash is cached after its first
 * nonzero computation.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AssistUploadReq extends Message {

	/**
	 * Neither constructor substitutes these zero or empty defaults, so any field the sender leaves
	 * unset stays null in the built message.
	 */
	public static final String DEFAULT_UUID = "";
	public static final String DEFAULT_OPENID = "";
	public static final Integer DEFAULT_AREAID = 0;
	public static final Integer DEFAULT_HONOR_SNAPSHOT = 0;
	public static final Integer DEFAULT_WIFI_SNAPSHOT = 0;
	public static final Integer DEFAULT_SHIELD_CALL = 0;
	public static final Integer DEFAULT_SHIELD_MESSAGE = 0;
	public static final Integer DEFAULT_SHIELD_NOTIFY = 0;
	public static final Integer DEFAULT_TRIPLE_KILL = 0;
	public static final Integer DEFAULT_QUADRO_KILL = 0;
	public static final Integer DEFAULT_PENTA_KILL = 0;
	public static final Integer DEFAULT_LEGENDARY = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String uuid;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String openid;

	/**
	 * This UINT32 value lives in a signed Integer, so anything above 2147483647 reads back
	 * negative.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer areaid;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer honor_snapshot;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer wifi_snapshot;

	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer shield_call;

	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer shield_message;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer shield_notify;

	/**
	 * Tags 1 to 12 run without gaps; renumbering any of them changes how the field is written, so
	 * data encoded with the old number would land in a different field or none.
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer triple_kill;

	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer quadro_kill;

	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer penta_kill;

	@ProtoField(tag = 12, type = Message.Datatype.UINT32)
	public final Integer legendary;

	private AssistUploadReq(Builder builder) {
		// Arguments go to the public constructor in tag order; since ten of them are Integer, a
		// swap between two of those compiles silently but stores values in the wrong fields.
		this(builder.uuid, builder.openid, builder.areaid, builder.honor_snapshot, builder.wifi_snapshot, builder.shield_call, builder.shield_message, builder.shield_notify, builder.triple_kill, builder.quadro_kill, builder.penta_kill, builder.legendary);
		setBuilder(builder);
	}

	public AssistUploadReq(String uuid, String openid, Integer areaid, Integer honor_snapshot, Integer wifi_snapshot, Integer shield_call, Integer shield_message, Integer shield_notify, Integer triple_kill, Integer quadro_kill, Integer penta_kill, Integer legendary) {
		this.uuid = uuid;
		this.openid = openid;
		this.areaid = areaid;
		this.honor_snapshot = honor_snapshot;
		this.wifi_snapshot = wifi_snapshot;
		this.shield_call = shield_call;
		this.shield_message = shield_message;
		this.shield_notify = shield_notify;
		this.triple_kill = triple_kill;
		this.quadro_kill = quadro_kill;
		this.penta_kill = penta_kill;
		this.legendary = legendary;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof AssistUploadReq)) return false;
		AssistUploadReq o = (AssistUploadReq) obj;
		// Comparison follows tag order and && stops at the first field that differs.
		return equals(uuid, o.uuid) && equals(openid, o.openid) && equals(areaid, o.areaid) && equals(honor_snapshot, o.honor_snapshot) && equals(wifi_snapshot, o.wifi_snapshot) && equals(shield_call, o.shield_call) && equals(shield_message, o.shield_message) && equals(shield_notify, o.shield_notify) && equals(triple_kill, o.triple_kill) && equals(quadro_kill, o.quadro_kill) && equals(penta_kill, o.penta_kill) && equals(legendary, o.legendary);
	}

	public int hashCode() {
		int result = hashCode;
		// Zero means nothing is cached yet, so a message whose fields hash to 0, such as one with
		// every field null, recomputes on each call.
		if(result == 0) {
			// Worked example: uuid null and openid null give 0 and 0*37+0 = 0; areaid 1 gives
			// 0*37+1 = 1; honor_snapshot 2 then gives 1*37+2 = 39, and so on through legendary,
			// with overflow wrapping.
			result = uuid != null ? uuid.hashCode() : 0;
			result = result * 37 + (openid != null ? openid.hashCode() : 0);
			result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
			result = result * 37 + (honor_snapshot != null ? honor_snapshot.hashCode() : 0);
			result = result * 37 + (wifi_snapshot != null ? wifi_snapshot.hashCode() : 0);
			result = result * 37 + (shield_call != null ? shield_call.hashCode() : 0);
			result = result * 37 + (shield_message != null ? shield_message.hashCode() : 0);
			result = result * 37 + (shield_notify != null ? shield_notify.hashCode() : 0);
			result = result * 37 + (triple_kill != null ? triple_kill.hashCode() : 0);
			result = result * 37 + (quadro_kill != null ? quadro_kill.hashCode() : 0);
			result = result * 37 + (penta_kill != null ? penta_kill.hashCode() : 0);
			result = result * 37 + (legendary != null ? legendary.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<AssistUploadReq> {

		public String uuid;
		public String openid;
		public Integer areaid;
		public Integer honor_snapshot;
		public Integer wifi_snapshot;
		public Integer shield_call;
		public Integer shield_message;
		public Integer shield_notify;
		public Integer triple_kill;
		public Integer quadro_kill;
		public Integer penta_kill;
		public Integer legendary;

		public Builder() {
		}

		/**
		 * A null message returns early with every field null, matching the no-argument
		 * constructor; otherwise all twelve fields are copied across.
		 */
		public Builder(AssistUploadReq message) {
			super(message);
			if(message == null) return;
			this.uuid = message.uuid;
			this.openid = message.openid;
			this.areaid = message.areaid;
			this.honor_snapshot = message.honor_snapshot;
			this.wifi_snapshot = message.wifi_snapshot;
			this.shield_call = message.shield_call;
			this.shield_message = message.shield_message;
			this.shield_notify = message.shield_notify;
			this.triple_kill = message.triple_kill;
			this.quadro_kill = message.quadro_kill;
			this.penta_kill = message.penta_kill;
			this.legendary = message.legendary;
		}

		/**
		 * Setters store their argument unchecked, null included, and return this for chaining.
		 */
		public Builder uuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		public Builder areaid(Integer areaid) {
			this.areaid = areaid;
			return this;
		}

		public Builder honor_snapshot(Integer honor_snapshot) {
			this.honor_snapshot = honor_snapshot;
			return this;
		}

		public Builder wifi_snapshot(Integer wifi_snapshot) {
			this.wifi_snapshot = wifi_snapshot;
			return this;
		}

		public Builder shield_call(Integer shield_call) {
			this.shield_call = shield_call;
			return this;
		}

		public Builder shield_message(Integer shield_message) {
			this.shield_message = shield_message;
			return this;
		}

		public Builder shield_notify(Integer shield_notify) {
			this.shield_notify = shield_notify;
			return this;
		}

		public Builder triple_kill(Integer triple_kill) {
			this.triple_kill = triple_kill;
			return this;
		}

		public Builder quadro_kill(Integer quadro_kill) {
			this.quadro_kill = quadro_kill;
			return this;
		}

		public Builder penta_kill(Integer penta_kill) {
			this.penta_kill = penta_kill;
			return this;
		}

		public Builder legendary(Integer legendary) {
			this.legendary = legendary;
			return this;
		}

		/**
		 * Each call makes a new message from the builder's current values, so later setter calls
		 * on the same builder do not affect messages already built.
		 */
		public AssistUploadReq build() {
			return new AssistUploadReq(this);
		}
	}

}
