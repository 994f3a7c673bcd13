/*
 * Wire protobuf response listing service proxies: a required result code, optional error bytes,
 * and two repeated unsigned 32-bit lists, one of IP values and one of ports. The Builder's list
 * setters reject lists containing null elements, and build() checks that result is set. The
 * constructor passes both lists through immutableCopyOf, so the message's lists cannot be
 * modified. The Builder's copy constructor takes editable copies back out through copyOf so that a
 * message can be changed and rebuilt.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ServiceProxyListRsp extends Message {

	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
	public static final List<Integer> DEFAULT_IPLIST = Collections.emptyList();
	public static final List<Integer> DEFAULT_PORTLIST = Collections.emptyList();

	@ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
	public final Integer result;

	@ProtoField(type = Datatype.BYTES, tag = 2)
	public final ByteString errmsg;

	/**
	 * Repeated unsigned values; as with the scalars, entries above Integer.MAX_VALUE read as
	 * negative.
	 */
	@ProtoField(label = Label.REPEATED, type = Datatype.UINT32, tag = 3)
	public final List<Integer> iplist;

	@ProtoField(label = Label.REPEATED, type = Datatype.UINT32, tag = 4)
	public final List<Integer> portlist;

	private ServiceProxyListRsp(Builder builder) {
		this(builder.result, builder.errmsg, builder.iplist, builder.portlist);
		setBuilder(builder);
	}

	public ServiceProxyListRsp(Integer result, ByteString errmsg, List<Integer> iplist, List<Integer> portlist) {
		this.result = result;
		this.errmsg = errmsg;
		this.iplist = immutableCopyOf(iplist);
		this.portlist = immutableCopyOf(portlist);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ServiceProxyListRsp))
			return false;
		ServiceProxyListRsp other = (ServiceProxyListRsp) obj;
		return equals(result, other.result) && equals(errmsg, other.errmsg) && equals(iplist, other.iplist) && equals(portlist, other.portlist);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = (result != null ? result.hashCode() : 0);
			hashCode = hashCode * 37 + (errmsg != null ? errmsg.hashCode() : 0);
			// A null list adds 1 rather than the 0 used for null scalar fields.
			hashCode = hashCode * 37 + (iplist != null ? iplist.hashCode() : 1);
			hashCode = hashCode * 37 + (portlist != null ? portlist.hashCode() : 1);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ServiceProxyListRsp> {

		public Integer result;
		public ByteString errmsg;
		public List<Integer> iplist;
		public List<Integer> portlist;

		public Builder() {
		}

		public Builder(ServiceProxyListRsp message) {
			super(message);
			if (message == null)
				return;
			this.result = message.result;
			this.errmsg = message.errmsg;
			// copyOf gives the builder a list of its own to edit instead of the message's
			// unmodifiable one.
			this.iplist = copyOf(message.iplist);
			this.portlist = copyOf(message.portlist);
		}

		public Builder result(Integer result) {
			this.result = result;
			return this;
		}

		public Builder errmsg(ByteString errmsg) {
			this.errmsg = errmsg;
			return this;
		}

		public Builder iplist(List<Integer> iplist) {
			// checkForNulls throws when the list holds a null element, which keeps null entries
			// out of the built message.
			this.iplist = checkForNulls(iplist);
			return this;
		}

		public Builder portlist(List<Integer> portlist) {
			this.portlist = checkForNulls(portlist);
			return this;
		}

		@Override
		public ServiceProxyListRsp build() {
			checkRequiredFields();
			return new ServiceProxyListRsp(this);
		}
	}
}
