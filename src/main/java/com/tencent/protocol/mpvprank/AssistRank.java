/*
 * Defines an immutable Wire protocol-buffer message with thirteen scalar fields at tags 1 to 13:
 * strings for openid, area_name, prefix_name, logo and nick, and unsigned 32-bit integers for the
 * other eight. Code builds one either with the thirteen-argument public constructor, whose
 * parameters follow tag order, or through Builder, whose chained setters fill public fields that
 * build() passes to the private constructor. equals and hashCode walk every field in that same
 * order, and the hash is cached in the inherited hashCode field once it comes out nonzero.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AssistRank extends Message {

	/**
	 * These constants hold a zero or empty value per field, but neither constructor applies them,
	 * so a field never set stays null and a reader wanting the default has to pick the constant
	 * itself.
	 */
	public static final String DEFAULT_OPENID = "";
	public static final Integer DEFAULT_AREA_ID = 0;
	public static final String DEFAULT_AREA_NAME = "";
	public static final String DEFAULT_PREFIX_NAME = "";
	public static final Integer DEFAULT_RANK = 0;
	public static final String DEFAULT_LOGO = "";
	public static final String DEFAULT_NICK = "";
	public static final Integer DEFAULT_RANK_VALUE = 0;
	public static final Integer DEFAULT_HONOR_SNAPSHOT = 0;
	public static final Integer DEFAULT_WIFI_SNAPSHOT = 0;
	public static final Integer DEFAULT_SHIELD_CALL = 0;
	public static final Integer DEFAULT_SHIELD_MESSAGE = 0;
	public static final Integer DEFAULT_SHIELD_NOTIFY = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String openid;

	/**
	 * UINT32 fields are held in a signed Integer, so a value above 2147483647 cannot be positive
	 * here and reads back negative.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer area_id;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String area_name;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String prefix_name;

	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer rank;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String logo;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public final String nick;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer rank_value;

	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer honor_snapshot;

	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer wifi_snapshot;

	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer shield_call;

	@ProtoField(tag = 12, type = Message.Datatype.UINT32)
	public final Integer shield_message;

	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer shield_notify;

	private AssistRank(Builder builder) {
		// Arguments are forwarded in tag order; swapping two of the same type, such as area_name
		// and prefix_name, still compiles but stores each value in the wrong field.
		this(builder.openid, builder.area_id, builder.area_name, builder.prefix_name, builder.rank, builder.logo, builder.nick, builder.rank_value, builder.honor_snapshot, builder.wifi_snapshot, builder.shield_call, builder.shield_message, builder.shield_notify);
		// setBuilder gives the Message base class the builder only after every field is set, since
		// Java permits nothing before the this(...) call.
		setBuilder(builder);
	}

	public AssistRank(String openid, Integer area_id, String area_name, String prefix_name, Integer rank, String logo, String nick, Integer rank_value, Integer honor_snapshot, Integer wifi_snapshot, Integer shield_call, Integer shield_message, Integer shield_notify) {
		this.openid = openid;
		this.area_id = area_id;
		this.area_name = area_name;
		this.prefix_name = prefix_name;
		this.rank = rank;
		this.logo = logo;
		this.nick = nick;
		this.rank_value = rank_value;
		this.honor_snapshot = honor_snapshot;
		this.wifi_snapshot = wifi_snapshot;
		this.shield_call = shield_call;
		this.shield_message = shield_message;
		this.shield_notify = shield_notify;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this) return true;
		if(!(obj instanceof AssistRank)) return false;
		AssistRank o = (AssistRank) obj;
		// Fields are compared in tag order and && stops at the first mismatch, so two ranks that
		// differ only in shield_notify are checked through all thirteen comparisons before
		// returning false.
		return equals(openid, o.openid) && equals(area_id, o.area_id) && equals(area_name, o.area_name) && equals(prefix_name, o.prefix_name) && equals(rank, o.rank) && equals(logo, o.logo) && equals(nick, o.nick) && equals(rank_value, o.rank_value) && equals(honor_snapshot, o.honor_snapshot) && equals(wifi_snapshot, o.wifi_snapshot) && equals(shield_call, o.shield_call) && equals(shield_message, o.shield_message) && equals(shield_notify, o.shield_notify);
	}

	public int hashCode() {
		int result = hashCode;
		// Zero means no hash is cached yet; a result that happens to be 0, for instance when every
		// field is null, is recomputed on each call.
		if(result == 0) {
			// Each step multiplies the running value by 37 and adds the next field's hash, with
			// null counting as 0, and int overflow simply wraps. Example for the first two fields:
			// openid null and area_id 3 give 0, then 0*37+3 = 3.
			result = openid != null ? openid.hashCode() : 0;
			result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
			result = result * 37 + (area_name != null ? area_name.hashCode() : 0);
			result = result * 37 + (prefix_name != null ? prefix_name.hashCode() : 0);
			result = result * 37 + (rank != null ? rank.hashCode() : 0);
			result = result * 37 + (logo != null ? logo.hashCode() : 0);
			result = result * 37 + (nick != null ? nick.hashCode() : 0);
			result = result * 37 + (rank_value != null ? rank_value.hashCode() : 0);
			result = result * 37 + (honor_snapshot != null ? honor_snapshot.hashCode() : 0);
			result = result * 37 + (wifi_snapshot != null ? wifi_snapshot.hashCode() : 0);
			result = result * 37 + (shield_call != null ? shield_call.hashCode() : 0);
			result = result * 37 + (shield_message != null ? shield_message.hashCode() : 0);
			result = result * 37 + (shield_notify != null ? shield_notify.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<AssistRank> {

		public String openid;
		public Integer area_id;
		public String area_name;
		public String prefix_name;
		public Integer rank;
		public String logo;
		public String nick;
		public Integer rank_value;
		public Integer honor_snapshot;
		public Integer wifi_snapshot;
		public Integer shield_call;
		public Integer shield_message;
		public Integer shield_notify;

		public Builder() {
		}

		/**
		 * A null message leaves every field null, the same as the no-argument constructor;
		 * otherwise each of the thirteen fields is taken from the message.
		 */
		public Builder(AssistRank message) {
			super(message);
			if(message == null) return;
			this.openid = message.openid;
			this.area_id = message.area_id;
			this.area_name = message.area_name;
			this.prefix_name = message.prefix_name;
			this.rank = message.rank;
			this.logo = message.logo;
			this.nick = message.nick;
			this.rank_value = message.rank_value;
			this.honor_snapshot = message.honor_snapshot;
			this.wifi_snapshot = message.wifi_snapshot;
			this.shield_call = message.shield_call;
			this.shield_message = message.shield_message;
			this.shield_notify = message.shield_notify;
		}

		/**
		 * Each setter stores its argument as given, null included, and returns this so calls can
		 * be chained before build().
		 */
		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		public Builder area_name(String area_name) {
			this.area_name = area_name;
			return this;
		}

		public Builder prefix_name(String prefix_name) {
			this.prefix_name = prefix_name;
			return this;
		}

		public Builder rank(Integer rank) {
			this.rank = rank;
			return this;
		}

		public Builder logo(String logo) {
			this.logo = logo;
			return this;
		}

		public Builder nick(String nick) {
			this.nick = nick;
			return this;
		}

		public Builder rank_value(Integer rank_value) {
			this.rank_value = rank_value;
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

		/**
		 * Every build() creates a new instance from the builder's current fields, so the same
		 * builder can be changed and built again without altering earlier results.
		 */
		public AssistRank build() {
			return new AssistRank(this);
		}
	}

}
