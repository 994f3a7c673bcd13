/*
 * Wraps a single required search_name string (tag 1) as a Wire protobuf request. The Builder sets
 * the string, and build checks required fields before passing the builder to the private
 * constructor. That constructor reuses the public one and then records the builder. equals and
 * hashCode depend on search_name alone.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

// 查玩家信息
public final class PlayerSearchReq extends Message {

	/**
	 * This is only the default given for search_name; the constructor keeps a null argument as
	 * null.
	 */
	public static final String DEFAULT_SEARCH_NAME = "";

	// 搜索关键字
	@ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String search_name;

	public PlayerSearchReq(String search_name) {
		this.search_name = search_name;
		// Nuwa hotfix: keeps the class from being pre-verified
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private PlayerSearchReq(Builder builder) {
		this(builder.search_name);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof PlayerSearchReq))
			return false;
		PlayerSearchReq o = (PlayerSearchReq) other;
		return equals(search_name, o.search_name);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// The hash is search_name's String hash, or 0 when it is null; a result of 0 cannot be
			// told apart from "not cached", so it is recomputed on each call.
			hashCode = (search_name != null ? search_name.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<PlayerSearchReq> {

		public String search_name;

		public Builder() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public Builder(PlayerSearchReq message) {
			super(message);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
			if (message == null)
				return;
			this.search_name = message.search_name;
		}

		/** 搜索关键字 */
		public Builder search_name(String search_name) {
			this.search_name = search_name;
			return this;
		}

		@Override
		public PlayerSearchReq build() {
			// search_name is the only field and it is REQUIRED, so this check covers it.
			checkRequiredFields();
			return new PlayerSearchReq(this);
		}
	}
}
