package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request with openid on tag 1 as STRING and the other fields as UINT32. Unset fields stay null
 * rather than taking the DEFAULT_ values.
 */
public final class GetTopFriendRankReq extends Message {
	
	public static final String DEFAULT_OPENID = "";
	public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
	public static final Integer DEFAULT_OS_TYPE = Integer.valueOf(0);
	public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
	
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String openid;
	
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer account_type;
	
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer os_type;
	
	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer area_id;
	
	/**
	 * Parameter order is openid, account_type, os_type, area_id. This differs from
	 * GetRecentPerformanceReq, which puts area_id first. Three Integer parameters in a row mean a
	 * swap still compiles.
	 */
	public GetTopFriendRankReq(String openid, Integer account_type, Integer os_type, Integer area_id) {
	    this.openid = openid;
	    this.account_type = account_type;
	    this.os_type = os_type;
	    this.area_id = area_id;
	    if (Boolean.FALSE) {
	    	System.out.println(Hack.class);
	    }
	  }
	
	private GetTopFriendRankReq(Builder builder) {
		this(builder.openid, builder.account_type, builder.os_type, builder.area_id);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetTopFriendRankReq))
			return false;
		GetTopFriendRankReq o = (GetTopFriendRankReq) other;
		return equals(openid, o.openid)
				&& equals(account_type, o.account_type)
				&& equals(os_type, o.os_type)
				&& equals(area_id, o.area_id);
	}
	
	@Override
	public int hashCode() {
	    int hashCode = this.hashCode;
	    // Integer hashes are their values. With openid null, account_type 1, os_type 2 and area_id
	    // 3, the steps are 0, 1, 39, 1446. With all fields null the result is 0, so it is
	    // recomputed on every call.
	    if (hashCode == 0) {
	      int result = 0;
	      result = result * 37 + ((openid != null) ? openid.hashCode() : 0);
	      result = result * 37 + ((account_type != null) ? account_type.hashCode() : 0);
	      result = result * 37 + ((os_type != null) ? os_type.hashCode() : 0);
	      result = result * 37 + ((area_id != null) ? area_id.hashCode() : 0);
	      this.hashCode = result;
	      return result;
	    }
	    return hashCode;
	}
	
	public static final class Builder extends Message.Builder<GetTopFriendRankReq> { 

		public String openid;
		public Integer account_type;
		public Integer os_type;
		public Integer area_id;
		
		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public Builder(GetTopFriendRankReq message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			// A null message gives an empty builder.
			if (message == null)
				return;
			openid = message.openid;
			account_type = message.account_type;
			os_type = message.os_type;
			area_id = message.area_id;
		}
		
		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}
		
		public Builder account_type(Integer account_type) {
			this.account_type = account_type;
			return this;
		}
		
		public Builder os_type(Integer os_type) {
			this.os_type = os_type;
			return this;
		}
		
		public Builder area_id(Integer area_id) {
			this.area_id = area_id; 
			return this;
		}
		
		@Override
		public GetTopFriendRankReq build() {
			return new GetTopFriendRankReq(this);
		}
	}
}
