package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Response with ten fields on tags 1 to 10, all UINT32 except the repeated items. The percent
 * fields are plain unsigned values; nothing here limits them to 0 to 100.
 */
public final class GetRecentPerformanceRsp extends Message {

	
	public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
	public static final List<Performance> DEFAULT_ITEMS = Collections.emptyList();
	public static final Integer DEFAULT_AVG_GAME_SCORE = Integer.valueOf(0);
	public static final Integer DEFAULT_GAME_SCORE_PERCENT = Integer.valueOf(0);
	public static final Integer DEFAULT_AVG_GOLDS = Integer.valueOf(0);
	public static final Integer DEFAULT_GOLDS_PERCENT = Integer.valueOf(0);
	public static final Integer DEFAULT_AVG_DAMAGE_TO = Integer.valueOf(0);
	public static final Integer DEFAULT_DAMAGE_TO_PERCENT = Integer.valueOf(0);
	public static final Integer DEFAULT_AVG_DAMAGE_TAKEN = Integer.valueOf(0);
	public static final Integer DEFAULT_DAMAGE_TAKEN_PERCENT = Integer.valueOf(0);
	
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer result;
	
	@ProtoField(tag = 2, label = Label.REPEATED)
	public final List<Performance> items;
	
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer avg_game_score;
	 
	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer game_score_percent;
	
	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer avg_golds;
	
	@ProtoField(tag = 6, type = Datatype.UINT32)
	public final Integer golds_percent;
	
	@ProtoField(tag = 7, type = Datatype.UINT32)
	public final Integer avg_damage_to;
	
	@ProtoField(tag = 8, type = Datatype.UINT32)
	public final Integer damage_to_percent;
	
	@ProtoField(tag = 9, type = Datatype.UINT32)
	public final Integer avg_damage_taken;
	
	@ProtoField(tag = 10, type = Datatype.UINT32)
	public final Integer damage_taken_percent;
	
	/**
	 * Parameters follow tag order 1 to 10. Every one except items is an Integer, so swapping two
	 * arguments still compiles and silently stores values in the wrong fields.
	 */
	public GetRecentPerformanceRsp(Integer result, List<Performance> items,
			Integer avg_game_score,	Integer game_score_percent,	Integer avg_golds,
			Integer golds_percent, Integer avg_damage_to, Integer damage_to_percent,
			Integer avg_damage_taken, Integer damage_taken_percent) {
		this.result = result;
		this.items = immutableCopyOf(items);
		this.avg_game_score = avg_game_score;
		this.game_score_percent = game_score_percent;
		this.avg_golds = avg_golds;
		this.golds_percent = golds_percent;
		this.avg_damage_to = avg_damage_to;
		this.damage_to_percent = damage_to_percent;
		this.avg_damage_taken = avg_damage_taken;
		this.damage_taken_percent = damage_taken_percent;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	/**
	 * Argument order must match the public constructor exactly, for the same reason.
	 */
	private GetRecentPerformanceRsp(Builder builder) {
	    this(builder.result, builder.items, builder.avg_game_score,
	    		builder.game_score_percent, builder.avg_golds,
	    		builder.golds_percent, builder.avg_damage_to, 
	    		builder.damage_to_percent, builder.avg_damage_taken,
	    		builder.damage_taken_percent);
	    setBuilder(builder);
	    if (Boolean.FALSE) {
	    	System.out.println(Hack.class);
	    }
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof GetRecentPerformanceRsp))
			return false;
		GetRecentPerformanceRsp o = (GetRecentPerformanceRsp) other;
		// Keep hashCode over the same fields as this comparison. A field that is hashed but not
		// compared would let equal messages hash differently.
		return equals(result, o.result)
				&& equals(items, o.items)
				&& equals(avg_game_score, o.avg_game_score)
				&& equals(game_score_percent, o.game_score_percent)
				&& equals(avg_golds, o.avg_golds)
				&& equals(golds_percent, o.golds_percent)
				&& equals(avg_damage_to, o.avg_damage_to)
				&& equals(damage_to_percent, o.damage_to_percent)
				&& equals(avg_damage_taken, o.avg_damage_taken)
				&& equals(damage_taken_percent, o.damage_taken_percent);
	}
	
	@Override
	public int hashCode() {
		// The hash is cached, and 0 means not computed. The int arithmetic wraps silently. With
		// every field null, items adds 1 and then eight more multiplications by 37 follow. 37^8 is
		// 3512479453921, which wraps to -803794207.
		int hashCode = this.hashCode;
		if (hashCode == 0) {
	      int result = 0;
	      result = result * 37 + ((this.result != null) ? this.result.hashCode() : 0);
	      // A null list adds 1, matching an empty list's hashCode.
	      result = result * 37 + ((items != null) ? items.hashCode() : 1);
	      result = result * 37 + ((avg_game_score != null) ? avg_game_score.hashCode() : 0);
	      result = result * 37 + ((game_score_percent != null) ? game_score_percent.hashCode() : 0);
	      result = result * 37 + ((avg_golds != null) ? avg_golds.hashCode() : 0);
	      result = result * 37 + ((golds_percent != null) ? golds_percent.hashCode() : 0);
	      result = result * 37 + ((avg_damage_to != null) ? avg_damage_to.hashCode() : 0);
	      result = result * 37 + ((damage_to_percent != null) ? damage_to_percent.hashCode() : 0);
	      result = result * 37 + ((avg_damage_taken != null) ? avg_damage_taken.hashCode() : 0);
	      result = result * 37 + ((damage_taken_percent != null) ? damage_taken_percent.hashCode() : 0);
	      this.hashCode = result;
	      return result;
		}
		return hashCode;
	}
	
	public static final class Builder extends Message.Builder<GetRecentPerformanceRsp> { 

	     public Integer result;
	     
	     public List<Performance> items;
	     
	     public Integer avg_game_score;
	     
	     public Integer game_score_percent;
	     
	     public Integer avg_golds;
	     
	     public Integer golds_percent;
	     
	     public Integer avg_damage_to;
	     
	     public Integer damage_to_percent;
	     
	     public Integer avg_damage_taken;
	     
	     public Integer damage_taken_percent;
		
		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public Builder(GetRecentPerformanceRsp message) {
		    super(message);
		    if (Boolean.FALSE) {
		    	System.out.println(Hack.class);
		    }
		    // A null message leaves all ten fields null.
		    if (message == null)
		    	return;
		    this.result = message.result;
		    this.items = copyOf(message.items);
		    this.avg_game_score = message.avg_game_score;
		    this.game_score_percent = message.game_score_percent;
		    this.avg_golds = message.avg_golds;
		    this.golds_percent = message.golds_percent;
		    this.avg_damage_to = message.avg_damage_to;
		    this.damage_to_percent = message.damage_to_percent;
		    this.avg_damage_taken = message.avg_damage_taken;
		    this.damage_taken_percent = message.damage_taken_percent;
		}
		
		public Builder result(Integer result) {
			this.result = result;
			return this;
		}
		
		public Builder items(List<Performance> items) {
			// Only the builder path runs checkForNulls; the public constructor takes the list as
			// given.
			this.items = checkForNulls(items);
			return this;
		}
		 
		public Builder avg_game_score(Integer avg_game_score) {
			this.avg_game_score = avg_game_score;
			return this;
		}
		
		public Builder game_score_percent(Integer game_score_percent) {
			this.game_score_percent = game_score_percent;
			return this;
		}
		
		public Builder avg_golds(Integer avg_golds) {
			this.avg_golds = avg_golds;
			return this;
		}
		
		public Builder golds_percent(Integer golds_percent) {
			this.golds_percent = golds_percent;
			return this;
		}
		
		public Builder avg_damage_to(Integer avg_damage_to) {
			this.avg_damage_to = avg_damage_to;
			return this;
		}
		
		public Builder damage_to_percent(Integer damage_to_percent) {
			this.damage_to_percent = damage_to_percent;
			return this;
		}
		
		public Builder avg_damage_taken(Integer avg_damage_taken) {
			this.avg_damage_taken = avg_damage_taken;
			return this;
		}
		
		public Builder damage_taken_percent(Integer damage_taken_percent) {
			this.damage_taken_percent = damage_taken_percent;
			return this;
		}
		
		@Override
		public GetRecentPerformanceRsp build() {
			return new GetRecentPerformanceRsp(this);
		}
		
	}
}
