/*
 * Describes one recommended player as a Wire protobuf message with eight optional fields, tagged 1
 * to 8 in this order: openid, area_id, prefix_name, area_name, icon_url, name, level and a
 * repeated hero_id list. The Builder holds the same eight fields. build passes the Builder to the
 * private constructor, which forwards the fields by position to the public constructor and then
 * records the builder. equals compares every field, and hashCode folds them in tag order with a
 * factor of 37, storing the result in the inherited hashCode field. GetRecommendPlayerRsp carries
 * a list of these.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RecommendPlayerItem extends Message {

	public static final String DEFAULT_OPENID = "";
	public static final Integer DEFAULT_AREA_ID = 0;
	/**
	 * prefix_name and area_name are BYTES, so their defaults are ByteString.EMPTY rather than
	 * empty strings; the other text fields are STRING.
	 */
	public static final ByteString DEFAULT_PREFIX_NAME = ByteString.EMPTY;
	public static final ByteString DEFAULT_AREA_NAME = ByteString.EMPTY;
	public static final String DEFAULT_ICON_URL = "";
	public static final String DEFAULT_NAME = "";
	public static final Integer DEFAULT_LEVEL = 0;
	/**
	 * hero_id is the only list field; none of these defaults are applied by the constructor when
	 * null arguments are passed.
	 */
	public static final List<Integer> DEFAULT_HERO_ID = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String openid;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer area_id;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString prefix_name;

	@ProtoField(tag = 4, type = Message.Datatype.BYTES)
	public final ByteString area_name;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String icon_url;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public final String name;

	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer level;

	/**
	 * This is a repeated UINT32 field: each Integer in the list is one value of the field.
	 */
	@ProtoField(tag = 8, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
	public final List<Integer> hero_id;

	public RecommendPlayerItem(String openid, Integer area_id,
			ByteString prefix_name, ByteString area_name, String icon_url,
			String name, Integer level, List<Integer> hero_id) {
		this.openid = openid;
		this.area_id = area_id;
		this.prefix_name = prefix_name;
		this.area_name = area_name;
		this.icon_url = icon_url;
		this.name = name;
		this.level = level;
		// Only hero_id goes through immutableCopyOf; the seven scalar fields are assigned as
		// passed.
		this.hero_id = immutableCopyOf(hero_id);
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private RecommendPlayerItem(Builder builder) {
		// The argument order must match the public constructor's parameter order. prefix_name and
		// area_name are both ByteString, and icon_url and name are both String, so swapping either
		// pair would still compile.
		this(builder.openid, builder.area_id, builder.prefix_name,
				builder.area_name, builder.icon_url, builder.name,
				builder.level, builder.hero_id);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RecommendPlayerItem))
			return false;
		RecommendPlayerItem o = (RecommendPlayerItem) other;
		return equals(openid, o.openid) && equals(area_id, o.area_id)
				&& equals(prefix_name, o.prefix_name)
				&& equals(area_name, o.area_name)
				&& equals(icon_url, o.icon_url) && equals(name, o.name)
				&& equals(level, o.level) && equals(hero_id, o.hero_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// 0 means the hash has not been computed yet, so an instance whose fields hash to 0 is
		// rehashed on each call.
		if (hashCode == 0) {
			int result = (openid != null ? openid.hashCode() : 0);
			result = result * 37 + (area_id != null ? area_id.hashCode() : 0);
			result = result * 37
					+ (prefix_name != null ? prefix_name.hashCode() : 0);
			result = result * 37
					+ (area_name != null ? area_name.hashCode() : 0);
			result = result * 37
					+ (icon_url != null ? icon_url.hashCode() : 0);
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			// A null hero_id adds 1, not 0; for example, all fields null except level 3 gives 3
			// after the level step and 3*37+1 = 112 at the end.
			result = result * 37
					+ (hero_id != null ? hero_id.hashCode() : 1);
			this.hashCode = result;
			return result;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RecommendPlayerItem> {

		public String openid;

		public Integer area_id;

		public ByteString prefix_name;

		public ByteString area_name;

		public String icon_url;

		public String name;

		public Integer level;

		public List<Integer> hero_id;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(RecommendPlayerItem message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.openid = message.openid;
			this.area_id = message.area_id;
			this.prefix_name = message.prefix_name;
			this.area_name = message.area_name;
			this.icon_url = message.icon_url;
			this.name = message.name;
			this.level = message.level;
			// hero_id is taken through copyOf, while the seven scalar fields are assigned
			// directly.
			this.hero_id = copyOf(message.hero_id);
		}

		/** 用户openid */
		public Builder openid(String openid) {
			this.openid = openid;
			return this;
		}

		/** 平台 */
		public Builder area_id(Integer area_id) {
			this.area_id = area_id;
			return this;
		}

		/** 段位前缀 */
		public Builder prefix_name(ByteString prefix_name) {
			this.prefix_name = prefix_name;
			return this;
		}

		/** 段位 */
		public Builder area_name(ByteString area_name) {
			this.area_name = area_name;
			return this;
		}

		/** 用户icon */
		public Builder icon_url(String icon_url) {
			this.icon_url = icon_url;
			return this;
		}

		/** 用户名 */
		public Builder name(String name) {
			this.name = name;
			return this;
		}

		/** 用户等级 */
		public Builder level(Integer level) {
			this.level = level;
			return this;
		}

		/** 英雄id */
		public Builder hero_id(List<Integer> hero_id) {
			// The list passes through checkForNulls before it is stored; the scalar setters store
			// their argument as it is.
			this.hero_id = checkForNulls(hero_id);
			return this;
		}

		@Override
		public RecommendPlayerItem build() {
			// No field is REQUIRED, so build skips checkRequiredFields, and an empty builder gives
			// a message with null scalar fields.
			return new RecommendPlayerItem(this);
		}
	}
}
