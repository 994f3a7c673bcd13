/*
 * Holds one battle record as an immutable protobuf message of sixteen fields. One field is a
 * nested HonorDetail message, and result at tag 3 is the only field marked required. The nested
 * Builder collects values, and its build first checks required fields, then passes the values
 * through the private constructor into final fields. equals and hashCode cover every field,
 * reaching into honor through HonorDetail's own methods. The hash is cached in state inherited
 * from Message.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 对战信息
 */
public final class BattleInfo extends Message {
	
	/**
	 * Neither constructor nor build applies these values. DEFAULT_RESULT, for instance, does not
	 * fill in a missing result, so an unset result makes build throw instead of becoming 0.
	 */
	public static final Integer DEFAULT_GAME_MODE = 0;
	public static final ByteString DEFAULT_GAME_MODE_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_RESULT = 0;
	public static final Integer DEFAULT_DATETIME = 0;
	public static final Integer DEFAULT_SCORE = 0;
	public static final Integer DEFAULT_KDA = 0;
	public static final ByteString DEFAULT_HERO_URL = ByteString.EMPTY;
	public static final Integer DEFAULT_HERO_ID = 0;
	public static final Integer DEFAULT_KILL_NUM = 0;
	public static final Integer DEFAULT_DEAD_NUM = 0;
	public static final Integer DEFAULT_AID_NUM = 0;
	public static final Integer DEFAULT_IS_MVP = 0;
	public static final ByteString DEFAULT_GAME_ID = ByteString.EMPTY;
	public static final Integer DEFAULT_GAME_PLAT_ID = 0;
	public static final ByteString DEFAULT_HERO_PIC = ByteString.EMPTY;
	
	/**
	 * 对战类型
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer game_mode;
	
	/**
	 * 对战类型名称
	 */
	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString game_mode_name;
	
	/**
	 * 对战结果
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
	public final Integer result;
	
	/**
	 * 时间戳
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer datetime;
	
	/**
	 * 该局得分
	 */
	@ProtoField(tag = 5, type = Message.Datatype.UINT32)
	public final Integer score;
	
	/**
	 * kda
	 */
	@ProtoField(tag = 6, type = Message.Datatype.UINT32)
	public final Integer kda;
	
	/**
	 * 荣耀详情
	 */
	@ProtoField(tag = 7)
	public final HonorDetail honor;
	
	/**
	 * 英雄图标URL
	 */
	@ProtoField(tag = 8, type = Message.Datatype.BYTES)
	public final ByteString hero_url;
	
	/**
	 * 英雄ID
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer hero_id;
	
	/**
	 * 击杀数
	 */
	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer kill_num;
	
	/**
	 * 死亡数
	 */
	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer dead_num;
	
	/**
	 * 助攻数
	 */
	@ProtoField(tag = 12, type = Message.Datatype.UINT32)
	public final Integer aid_num;
	
	/**
	 * 是否MVP
	 */
	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer is_mvp;
	
	/**
	 * 比赛id
	 */
	@ProtoField(tag = 14, type = Message.Datatype.BYTES)
	public final ByteString game_id;
	
	/**
	 * 平台id
	 */
	@ProtoField(tag = 15, type = Message.Datatype.UINT32)
	public final Integer game_plat_id;
	
	/**
	 * 英雄图片
	 */
	@ProtoField(tag = 16, type = Message.Datatype.BYTES)
	public final ByteString hero_pic;
	
	/**
	 * The public path skips the required-field check, so a null result is accepted here though
	 * build would reject it. UINT32 fields land in Integer, so datetime or any count at or above
	 * the signed limit reads back negative; 4294967295 arrives as -1.
	 */
	public BattleInfo(Integer game_mode, ByteString game_mode_name, Integer result, Integer datetime, Integer score, Integer kda, HonorDetail honor, ByteString hero_url, Integer hero_id, Integer kill_num, Integer dead_num, Integer aid_num, Integer is_mvp, ByteString game_id, Integer game_plat_id, ByteString hero_pic) {
		this.game_mode = game_mode;
		this.game_mode_name = game_mode_name;
		this.result = result;
		this.datetime = datetime;
		this.score = score;
		this.kda = kda;
		this.honor = honor;
		this.hero_url = hero_url;
		this.hero_id = hero_id;
		this.kill_num = kill_num;
		this.dead_num = dead_num;
		this.aid_num = aid_num;
		this.is_mvp = is_mvp;
		this.game_id = game_id;
		this.game_plat_id = game_plat_id;
		this.hero_pic = hero_pic;
	}
	
	/**
	 * Reached only from build after checkRequiredFields has passed. setBuilder then hands the
	 * builder to the Message base class.
	 */
	private BattleInfo(Builder builder) {
		this(builder.game_mode, builder.game_mode_name, builder.result, builder.datetime, builder.score, builder.kda, builder.honor, builder.hero_url, builder.hero_id, builder.kill_num, builder.dead_num, builder.aid_num, builder.is_mvp, builder.game_id, builder.game_plat_id, builder.hero_pic);
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Identity returns at once, and anything that is not a BattleInfo, null included, fails
		// the instanceof test.
		if (obj == this) return true;
		if (!(obj instanceof BattleInfo)) return false;
		BattleInfo o = (BattleInfo) obj;
		// honor is compared as a message, so two battles match only if their HonorDetail values
		// are equal as well. Matching references are not required.
		return equals(game_mode, o.game_mode)
				&& equals(game_mode_name, o.game_mode_name)
				&& equals(result, o.result)
				&& equals(datetime, o.datetime)
				&& equals(score, o.score)
				&& equals(kda, o.kda)
				&& equals(honor, o.honor)
				&& equals(hero_url, o.hero_url)
				&& equals(hero_id, o.hero_id)
				&& equals(kill_num, o.kill_num)
				&& equals(dead_num, o.dead_num)
				&& equals(aid_num, o.aid_num)
				&& equals(is_mvp, o.is_mvp)
				&& equals(game_id, o.game_id)
				&& equals(game_plat_id, o.game_plat_id)
				&& equals(hero_pic, o.hero_pic);
	}
	
	@Override
	public int hashCode() {
		// The inherited cache treats 0 as not yet computed, so a message whose fields hash to 0 is
		// recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			// Fields are folded in declaration order with multiplier 37, with null counting as 0
			// and overflow wrapping. With only game_plat_id set to 2 the result is 2*37 = 74,
			// because hero_pic adds one more multiplication after it.
			result = game_mode != null ? game_mode.hashCode() : 0;
			result = result * 37 + (game_mode_name != null ? game_mode_name.hashCode() : 0);
			// The local variable result shadows the field of the same name, so this.result is
			// required here. Without it, the running hash would be folded into itself in place of
			// the battle result.
			result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
			result = result * 37 + (datetime != null ? datetime.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			result = result * 37 + (kda != null ? kda.hashCode() : 0);
			// Delegates to HonorDetail.hashCode, so a change inside the nested message changes
			// this hash too.
			result = result * 37 + (honor != null ? honor.hashCode() : 0);
			result = result * 37 + (hero_url != null ? hero_url.hashCode() : 0);
			result = result * 37 + (hero_id != null ? hero_id.hashCode() : 0);
			result = result * 37 + (kill_num != null ? kill_num.hashCode() : 0);
			result = result * 37 + (dead_num != null ? dead_num.hashCode() : 0);
			result = result * 37 + (aid_num != null ? aid_num.hashCode() : 0);
			result = result * 37 + (is_mvp != null ? is_mvp.hashCode() : 0);
			result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
			result = result * 37 + (game_plat_id != null ? game_plat_id.hashCode() : 0);
			result = result * 37 + (hero_pic != null ? hero_pic.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	/**
	 * A mutable collector with public fields. Its setters return this so calls chain, and result
	 * must be non-null by the time build is called.
	 */
	public static final class Builder extends Message.Builder<BattleInfo> {
		
		public Integer game_mode;
		
		public ByteString game_mode_name;
		
		public Integer result;
		
		public Integer datetime;
		
		public Integer score;
		
		public Integer kda;
		
		public HonorDetail honor;
		
		public ByteString hero_url;
		
		public Integer hero_id;
		
		public Integer kill_num;
		
		public Integer dead_num;
		
		public Integer aid_num;
		
		public Integer is_mvp;
		
		public ByteString game_id;
		
		public Integer game_plat_id;
		
		public ByteString hero_pic;
		
		public Builder() {
		}
		
		public Builder(BattleInfo message) {
			super(message);
			// A null message leaves every field null, including result, so that builder will not
			// build until result is set.
			if (message == null) return;
			this.game_mode = message.game_mode;
			this.game_mode_name = message.game_mode_name;
			this.result = message.result;
			this.datetime = message.datetime;
			this.score = message.score;
			this.kda = message.kda;
			// The nested HonorDetail is shared by reference with the source message, not copied.
			this.honor = message.honor;
			this.hero_url = message.hero_url;
			this.hero_id = message.hero_id;
			this.kill_num = message.kill_num;
			this.dead_num = message.dead_num;
			this.aid_num = message.aid_num;
			this.is_mvp = message.is_mvp;
			this.game_id = message.game_id;
			this.game_plat_id = message.game_plat_id;
			this.hero_pic = message.hero_pic;
		}
		
		/**
		* 对战类型
		*/
		public Builder game_mode(Integer game_mode) {
			this.game_mode = game_mode;
			return this;
		}
		
		/**
		* 对战类型名称
		*/
		public Builder game_mode_name(ByteString game_mode_name) {
			this.game_mode_name = game_mode_name;
			return this;
		}
		
		/**
		* 对战结果
		*/
		public Builder result(Integer result) {
			// Passing null here clears the required field, and build will then throw.
			this.result = result;
			return this;
		}
		
		/**
		* 时间戳
		*/
		public Builder datetime(Integer datetime) {
			this.datetime = datetime;
			return this;
		}
		
		/**
		* 该局得分
		*/
		public Builder score(Integer score) {
			this.score = score;
			return this;
		}
		
		/**
		* kda
		*/
		public Builder kda(Integer kda) {
			this.kda = kda;
			return this;
		}
		
		/**
		* 荣耀详情
		*/
		public Builder honor(HonorDetail honor) {
			// Passing null leaves honor absent; it is optional, so build still succeeds.
			this.honor = honor;
			return this;
		}
		
		/**
		* 英雄图标URL
		*/
		public Builder hero_url(ByteString hero_url) {
			this.hero_url = hero_url;
			return this;
		}
		
		/**
		* 英雄ID
		*/
		public Builder hero_id(Integer hero_id) {
			this.hero_id = hero_id;
			return this;
		}
		
		/**
		* 击杀数
		*/
		public Builder kill_num(Integer kill_num) {
			this.kill_num = kill_num;
			return this;
		}
		
		/**
		* 死亡数
		*/
		public Builder dead_num(Integer dead_num) {
			this.dead_num = dead_num;
			return this;
		}
		
		/**
		* 助攻数
		*/
		public Builder aid_num(Integer aid_num) {
			this.aid_num = aid_num;
			return this;
		}
		
		/**
		* 是否MVP
		*/
		public Builder is_mvp(Integer is_mvp) {
			this.is_mvp = is_mvp;
			return this;
		}
		
		/**
		* 比赛id
		*/
		public Builder game_id(ByteString game_id) {
			this.game_id = game_id;
			return this;
		}
		
		/**
		* 平台id
		*/
		public Builder game_plat_id(Integer game_plat_id) {
			this.game_plat_id = game_plat_id;
			return this;
		}
		
		/**
		* 英雄图片
		*/
		public Builder hero_pic(ByteString hero_pic) {
			this.hero_pic = hero_pic;
			return this;
		}
		
		@Override
		public BattleInfo build() {
			// Throws when result is null, since it is the only required field. Every other field
			// may be left unset.
			checkRequiredFields();
			return new BattleInfo(this);
		}
	}
}
