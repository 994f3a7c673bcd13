package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request message on tags 1 to 3, which must stay in step with the peer's schema. Unset fields
 * stay null rather than taking the DEFAULT_ values.
 */
public final class GetRecentPerformanceReq extends Message {
	
	public static final String DEFAULT_OPENID = "";
	public static final Integer DEFAULT_AREA_ID= Integer.valueOf(0);
	public static final Integer DEFAULT_CHAMPION_ID = Integer.valueOf(0);
	
	/**
	 * UINT32 in a signed Integer: ids of 2^31 or more read as negative.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer area_id;
	
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String openid;
	
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer champion_id;
	
	public GetRecentPerformanceReq(Integer area_id, String openid, Integer champion_id) {
		this.area_id = area_id;
		this.openid = openid;
		this.champion_id = champion_id;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	  }
	
	private GetRecentPerformanceReq(Builder builder) {
		this(builder.area_id, builder.openid, builder.champion_id);
		// Java requires this(...) to come first, so the builder is attached only after every field
		// is set.
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetRecentPerformanceReq))
			return false;
		GetRecentPerformanceReq o = (GetRecentPerformanceReq) other;
		return equals(area_id, o.area_id)
				&& equals(openid, o.openid)
				&& equals(champion_id, o.champion_id);
	}
	
	@Override
	public int hashCode() {
	    int hashCode = this.hashCode;
	    // With all three fields null the hash is 0. That equals the not-yet-computed marker, so
	    // such a request never caches and recomputes on every call.
	    if (hashCode == 0) {
	      int result = 0;
	      result = result * 37 + ((area_id != null) ? area_id.hashCode() : 0);
	      result = result * 37 + ((openid != null) ? openid.hashCode() : 0);
	      result = result * 37 + ((champion_id != null) ? champion_id.hashCode() : 0);
	      this.hashCode = result;
	      return result;
	    }
	    return hashCode;
	}
	
	public static final class Builder extends Message.Builder<GetRecentPerformanceReq> {

		public Integer area_id;
		public String openid;
		public Integer champion_id;
		
		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public Builder(GetRecentPerformanceReq message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			// A null message gives an empty builder.
			if (message == null)
				return;
			area_id = message.area_id;
			openid = message.openid;
			champion_id = message.champion_id;
		}
		
		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}
		
		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}
		
		public Builder champion_id(Integer champion_id) {
			this.champion_id = champion_id;
			return this;
		}
		
		@Override
		public GetRecentPerformanceReq build() {
			return new GetRecentPerformanceReq(this);
		}
	}
}
