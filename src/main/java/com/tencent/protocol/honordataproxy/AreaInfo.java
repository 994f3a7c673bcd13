/*
 * Holds one area record as an immutable protobuf message of thirteen fields, none marked required.
 * Each ProtoField tag binds a field to a wire number and type. Values are collected in the nested
 * Builder, and its build passes them through the private constructor into final fields. The public
 * constructor takes them directly. equals and hashCode cover every declared field, and the hash is
 * cached in state inherited from Message after its first computation.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 战区信息
 */
public final class AreaInfo extends Message {
	
	/**
	 * Neither constructor nor build applies these values, so a field left unset stays null rather
	 * than taking the zero or empty value given here.
	 */
	public static final Integer DEFAULT_AREA_ID = 0;
	public static final ByteString DEFAULT_AREA_NAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_ROLE_ID = ByteString.EMPTY;
	public static final Integer DEFAULT_LEVEL = 0;
	public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_PREFIX_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_AREA_OS_TYPE = 0;
	public static final Long DEFAULT_LAST_LOGIN_TIME = 0L;
	public static final ByteString DEFAULT_CURRENT_TEAM = ByteString.EMPTY;
	public static final Integer DEFAULT_NOBILITY_LEVEL = 0;
	public static final ByteString DEFAULT_USER_HEAD_URL = ByteString.EMPTY;
	public static final Integer DEFAULT_PVP_LEVEL = 0;
	public static final Integer DEFAULT_RANKING_STAR = 0;
	
	/**
	 * 战区ID
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer area_id;
	
	/**
	 * 战区名称
	 */
	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString area_name;
	
	/**
	 * 角色id
	 */
	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString role_id;
	
	/**
	 * 等级
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer level;
	
	/**
	 * 昵称
	 */
	@ProtoField(tag = 5, type = Message.Datatype.BYTES)
	public final ByteString nick_name;
	
	/**
	 * BYTES fields such as this one hold raw octets in an okio ByteString with no charset applied,
	 * so turning them into text is the reader's job. The tag number is the wire key, and changing
	 * it would stop already-encoded data from decoding into this field.
	 */
	@ProtoField(tag = 6, type = Message.Datatype.BYTES)
	public final ByteString prefix_name;
	
	/**
	 * 设备类型
	 */
	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer area_os_type;
	
	/**
	 * 最后一次登录时间
	 */
	@ProtoField(tag = 8, type = Message.Datatype.UINT64)
	public final Long last_login_time;
	
	/**
	 * 当前队伍
	 */
	@ProtoField(tag = 9, type = Message.Datatype.BYTES)
	public final ByteString current_team;
	
	/**
	 * 贵族等级
	 */
	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer nobility_level;
	
	/**
	 * 头像URL
	 */
	@ProtoField(tag = 12, type = Message.Datatype.BYTES)
	public final ByteString user_head_url;
	
	/**
	 * PVP段位等级
	 */
	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer pvp_level;
	
	/**
	 * PVP排位赛星数
	 */
	@ProtoField(tag = 14, type = Message.Datatype.UINT32)
	public final Integer ranking_star;
	
	/**
	 * Stores every argument as given, null included, with no check, and calls no setBuilder.
	 * UINT32 fields land in Integer and tag 8 (UINT64) in Long, so values at or above the signed
	 * limit read back negative; for example, a level of 3000000000 arrives as -1294967296.
	 */
	public AreaInfo(Integer area_id, ByteString area_name, ByteString role_id, Integer level, ByteString nick_name, ByteString prefix_name, Integer area_os_type, Long last_login_time, ByteString current_team, Integer nobility_level, ByteString user_head_url, Integer pvp_level, Integer ranking_star) {
		this.area_id = area_id;
		this.area_name = area_name;
		this.role_id = role_id;
		this.level = level;
		this.nick_name = nick_name;
		this.prefix_name = prefix_name;
		this.area_os_type = area_os_type;
		this.last_login_time = last_login_time;
		this.current_team = current_team;
		this.nobility_level = nobility_level;
		this.user_head_url = user_head_url;
		this.pvp_level = pvp_level;
		this.ranking_star = ranking_star;
	}
	
	/**
	 * Reached only from Builder.build. It copies the builder's current values, then setBuilder
	 * hands the builder to the Message base class so the base can take over whatever state it
	 * keeps from it.
	 */
	private AreaInfo(Builder builder) {
		this(builder.area_id, builder.area_name, builder.role_id, builder.level, builder.nick_name, builder.prefix_name, builder.area_os_type, builder.last_login_time, builder.current_team, builder.nobility_level, builder.user_head_url, builder.pvp_level, builder.ranking_star);
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Identity returns at once, and anything that is not an AreaInfo, null included, fails the
		// instanceof test.
		if (obj == this) return true;
		if (!(obj instanceof AreaInfo)) return false;
		AreaInfo o = (AreaInfo) obj;
		// Stops at the first mismatch and covers exactly the fields hashCode folds, which keeps
		// equal messages hashing alike.
		return equals(area_id, o.area_id)
				&& equals(area_name, o.area_name)
				&& equals(role_id, o.role_id)
				&& equals(level, o.level)
				&& equals(nick_name, o.nick_name)
				&& equals(prefix_name, o.prefix_name)
				&& equals(area_os_type, o.area_os_type)
				&& equals(last_login_time, o.last_login_time)
				&& equals(current_team, o.current_team)
				&& equals(nobility_level, o.nobility_level)
				&& equals(user_head_url, o.user_head_url)
				&& equals(pvp_level, o.pvp_level)
				&& equals(ranking_star, o.ranking_star);
	}
	
	@Override
	public int hashCode() {
		// The hashCode field is the cache inherited from Message, and 0 means not yet computed, so
		// a message whose fields happen to hash to 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			// Each field is folded in with multiplier 37, with null counting as 0 and overflow
			// wrapping. With only ranking_star set to 3 the result is 3; with only pvp_level set
			// to 3 it is 3*37 = 111.
			result = area_id != null ? area_id.hashCode() : 0;
			result = result * 37 + (area_name != null ? area_name.hashCode() : 0);
			result = result * 37 + (role_id != null ? role_id.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
			result = result * 37 + (prefix_name != null ? prefix_name.hashCode() : 0);
			result = result * 37 + (area_os_type != null ? area_os_type.hashCode() : 0);
			result = result * 37 + (last_login_time != null ? last_login_time.hashCode() : 0);
			result = result * 37 + (current_team != null ? current_team.hashCode() : 0);
			result = result * 37 + (nobility_level != null ? nobility_level.hashCode() : 0);
			result = result * 37 + (user_head_url != null ? user_head_url.hashCode() : 0);
			result = result * 37 + (pvp_level != null ? pvp_level.hashCode() : 0);
			result = result * 37 + (ranking_star != null ? ranking_star.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	/**
	 * A mutable collector with public fields. Each setter stores its argument and returns this, so
	 * calls chain, and build can be called again to make a fresh message from the current values.
	 */
	public static final class Builder extends Message.Builder<AreaInfo> {
		
		public Integer area_id;
		
		public ByteString area_name;
		
		public ByteString role_id;
		
		public Integer level;
		
		public ByteString nick_name;
		
		public ByteString prefix_name;
		
		public Integer area_os_type;
		
		public Long last_login_time;
		
		public ByteString current_team;
		
		public Integer nobility_level;
		
		public ByteString user_head_url;
		
		public Integer pvp_level;
		
		public Integer ranking_star;
		
		public Builder() {
		}
		
		public Builder(AreaInfo message) {
			super(message);
			// A null message leaves every field null. Otherwise the references are copied, and
			// since ByteString is immutable, the builder and the message can share them.
			if (message == null) return;
			this.area_id = message.area_id;
			this.area_name = message.area_name;
			this.role_id = message.role_id;
			this.level = message.level;
			this.nick_name = message.nick_name;
			this.prefix_name = message.prefix_name;
			this.area_os_type = message.area_os_type;
			this.last_login_time = message.last_login_time;
			this.current_team = message.current_team;
			this.nobility_level = message.nobility_level;
			this.user_head_url = message.user_head_url;
			this.pvp_level = message.pvp_level;
			this.ranking_star = message.ranking_star;
		}
		
		/**
		* 战区ID
		*/
		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}
		
		/**
		* 战区名称
		*/
		public Builder area_name(ByteString area_name) {
			this.area_name = area_name;
			return this;
		}
		
		/**
		* 角色id
		*/
		public Builder role_id(ByteString role_id) {
			this.role_id = role_id;
			return this;
		}
		
		/**
		* 等级
		*/
		public Builder level(Integer level) {
			this.level = level;
			return this;
		}
		
		/**
		* 昵称
		*/
		public Builder nick_name(ByteString nick_name) {
			this.nick_name = nick_name;
			return this;
		}
		
		/**
		 * Like the other setters it accepts null, which simply leaves the field unset in the built
		 * message.
		 */
		public Builder prefix_name(ByteString prefix_name) {
			this.prefix_name = prefix_name;
			return this;
		}
		
		/**
		* 设备类型
		*/
		public Builder area_os_type(Integer area_os_type) {
			this.area_os_type = area_os_type;
			return this;
		}
		
		/**
		* 最后一次登录时间
		*/
		public Builder last_login_time(Long last_login_time) {
			this.last_login_time = last_login_time;
			return this;
		}
		
		/**
		* 当前队伍
		*/
		public Builder current_team(ByteString current_team) {
			this.current_team = current_team;
			return this;
		}
		
		/**
		* 贵族等级
		*/
		public Builder nobility_level(Integer nobility_level) {
			this.nobility_level = nobility_level;
			return this;
		}
		
		/**
		* 头像URL
		*/
		public Builder user_head_url(ByteString user_head_url) {
			this.user_head_url = user_head_url;
			return this;
		}
		
		/**
		* PVP段位等级
		*/
		public Builder pvp_level(Integer pvp_level) {
			this.pvp_level = pvp_level;
			return this;
		}
		
		/**
		* PVP排位赛星数
		*/
		public Builder ranking_star(Integer ranking_star) {
			this.ranking_star = ranking_star;
			return this;
		}
		
		@Override
		public AreaInfo build() {
			// With no required fields, no check runs here, so a builder with every field null
			// still builds.
			return new AreaInfo(this);
		}
	}
}
