package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Tags used are 1, 2 and 5; time_type sits on tag 5, not 3. The peer must send it on tag 5, and
 * renumbering to close the gap would break decoding.
 */
public final class GetTopFriendRankRsp extends Message {
	
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final List<RankUser> DEFAULT_RANK_USER = Collections.emptyList();
	public static final Integer DEFAULT_TIME_TYPE = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer result;
	
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<RankUser> rank_user;
	
	/**
	 * UINT32 in a signed Integer: values of 2^31 or more read as negative.
	 */
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer time_type;
	
	
	public GetTopFriendRankRsp(Integer result, List<RankUser> rank_user, Integer time_type) {
		this.result = result;
		this.rank_user = immutableCopyOf(rank_user);
		this.time_type = time_type;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private GetTopFriendRankRsp(Builder builder) {
	    this(builder.result, builder.rank_user, builder.time_type);
	    setBuilder(builder);
	    if (Boolean.FALSE) {
	    	System.out.println(Hack.class);
	    }
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetTopFriendRankRsp))
			return false;
		GetTopFriendRankRsp o = (GetTopFriendRankRsp) other;
		return equals(result, o.result)
				&& equals(rank_user, o.rank_user)
				&& equals(time_type, o.time_type);
	}
	
	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// The hash is cached in the inherited field, and 0 means not computed. With all fields
		// null the steps are 0, 1, 37, so the cached value is 37.
		if (hashCode == 0) {
	      int result = 0;
	      result = result * 37 + ((this.result != null) ? this.result.hashCode() : 0);
	      // A null list adds 1, the same as an empty list, so both hash alike.
	      result = result * 37 + ((rank_user != null) ? rank_user.hashCode() : 1);
	      result = result * 37 + ((time_type != null) ? time_type.hashCode() : 0);
	      this.hashCode = result;
	      return result;
		}
		return hashCode;
	}
	
	public static final class Builder extends Message.Builder<GetTopFriendRankRsp> {

		public Integer result;
		public List<RankUser> rank_user;
		public Integer time_type;
		
		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public Builder(GetTopFriendRankRsp message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			// A null message leaves result, rank_user and time_type null.
			if (message == null)
				return;
			result = message.result;
			rank_user = copyOf(message.rank_user);
			time_type = message.time_type;
		}
		
		public Builder result(Integer result) {
			this.result = result;
			return this;
		}
		
		public Builder rank_user(List<RankUser> rank_user) {
			// Only the builder path runs checkForNulls on the list.
			this.rank_user = checkForNulls(rank_user);
			return this;
		}
		
		public Builder time_type(Integer time_type) {
			this.time_type = time_type;
			return this;
		}
		
		@Override
		public GetTopFriendRankRsp build() {
			return new GetTopFriendRankRsp(this);
		}
	}
}
