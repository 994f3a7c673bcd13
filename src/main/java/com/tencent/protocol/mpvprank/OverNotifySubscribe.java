/*
 * Immutable Wire protobuf message with an area id, a role name, a repeated list of uuid strings
 * and a roleid. Callers fill the nested Builder and call build(), which feeds the private
 * constructor. The constructor sends the list through immutableCopyOf and stores the other fields
 * as given. All four fields drive equals and hashCode.
 */
package com.tencent.protocol.mpvprank;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class OverNotifySubscribe extends Message {

	/**
	 * These are zero, empty-string and empty-list values matched by name to the fields. Nothing in
	 * this class reads them, so unset fields remain null.
	 */
	public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
	public static final String DEFAULT_ROLE_NAME = "";
	public static final List<String> DEFAULT_UUID = Collections.emptyList();
	public static final String DEFAULT_ROLEID = "";

	@ProtoField(tag = 1, type = UINT32)
	public final Integer area_id;

	@ProtoField(tag = 2, type = STRING)
	public final String role_name;

	/**
	 * Repeated tag 3 holds any number of strings. Tags 1 to 4 must stay fixed for previously
	 * encoded data to decode.
	 */
	@ProtoField(tag = 3, type = STRING, label = REPEATED)
	public final List<String> uuid;

	@ProtoField(tag = 4, type = STRING)
	public final String roleid;

	public OverNotifySubscribe(Integer area_id, String role_name,
			List<String> uuid, String roleid) {
		this.area_id = area_id;
		this.role_name = role_name;
		this.uuid = immutableCopyOf(uuid);
		this.roleid = roleid;
	}

	private OverNotifySubscribe(Builder builder) {
		this(builder.area_id, builder.role_name, builder.uuid, builder.roleid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof OverNotifySubscribe))
			return false;
		OverNotifySubscribe other = (OverNotifySubscribe) obj;
		return equals(area_id, other.area_id)
				&& equals(role_name, other.role_name)
				&& equals(uuid, other.uuid) && equals(roleid, other.roleid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = area_id != null ? area_id.hashCode() : 0;
			result = result * 37 + (role_name != null ? role_name.hashCode() : 0);
			// For a null list the term is 1, which is also what List.hashCode gives for an empty
			// list. A message with a null uuid and one with an empty uuid therefore hash the same.
			result = result * 37 + (uuid != null ? uuid.hashCode() : 1);
			result = result * 37 + (roleid != null ? roleid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<OverNotifySubscribe> {

		public Integer area_id;
		public String role_name;
		public List<String> uuid;
		public String roleid;

		public Builder() {
		}

		public Builder(OverNotifySubscribe message) {
			super(message);
			if (message == null)
				return;
			this.area_id = message.area_id;
			this.role_name = message.role_name;
			// Only the list passes through copyOf. The three scalar fields are read straight from
			// the message.
			this.uuid = copyOf(message.uuid);
			this.roleid = message.roleid;
		}

		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		public Builder role_name(String role_name) {
			this.role_name = role_name;
			return this;
		}

		public Builder uuid(List<String> uuid) {
			// The list goes through checkForNulls before being kept. Returning this lets setters
			// be chained ahead of build().
			this.uuid = checkForNulls(uuid);
			return this;
		}

		public Builder roleid(String roleid) {
			this.roleid = roleid;
			return this;
		}

		@Override
		public OverNotifySubscribe build() {
			return new OverNotifySubscribe(this);
		}
	}

}
