/*
 * Immutable Wire protobuf message for one news item: a numeric id, a JSON payload held as a plain
 * string, an update time and a top flag, created either by the constructor or by the Builder. None
 * of the fields is a list, so each value, null included, is stored exactly as passed, and the
 * Builder never checks anything. equals and hashCode work over the same four fields, and the hash
 * is cached after its first computation.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NewsInfo extends Message {

	public static final String DEFAULT_JSON = "";
	public static final Integer DEFAULT_NEWS_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
	public static final Integer DEFAULT_IS_TOP = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer news_id;

	/**
	 * The JSON text is carried as an opaque string; nothing here parses or validates it.
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String json;

	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer update_time;

	/**
	 * is_top is an unsigned 32-bit number rather than a boolean, and nothing here restricts it to
	 * 0 or 1.
	 */
	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer is_top;
	

	public NewsInfo(Integer news_id, String json, Integer update_time,
			Integer is_top) {
		this.news_id = news_id;
		this.json = json;
		this.update_time = update_time;
		this.is_top = is_top;
	}

	private NewsInfo(NewsInfo.Builder builder) {
		this(builder.news_id, builder.json, builder.update_time,
				builder.is_top);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof NewsInfo))
			return false;
		NewsInfo o = (NewsInfo) obj;
		return equals(this.news_id, o.news_id)
				&& equals(this.json, o.json)
				&& equals(this.update_time, o.update_time)
				&& equals(this.is_top, o.is_top);
	}

	public int hashCode() {
		int i = this.hashCode;
		// With news_id=1 and the other fields null, the steps give 1, 37, 1369 and then 50653. A
		// hash of exactly 0 is never cached and is recomputed on each call.
		if (i == 0) {
			int j = this.news_id != null ? this.news_id.hashCode() : 0;
			int k = 37 * j + (this.json != null ? this.json.hashCode() : 0);
			int m = 37
					* k
					+ (this.update_time != null ? this.update_time
							.hashCode() : 0);
			i = 37 * m + (this.is_top != null ? this.is_top.hashCode() : 0);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<NewsInfo> {

		public Integer news_id;

		public String json;

		public Integer update_time;

		public Integer is_top;

		public Builder() {
		}

		public Builder(NewsInfo message) {
			super(message);
			if (message == null)
				return;
			this.news_id = message.news_id;
			this.json = message.json;
			this.update_time = message.update_time;
			this.is_top = message.is_top;
		}

		public NewsInfo.Builder news_id(Integer news_id) {
			this.news_id = news_id;
			return this;
		}

		public NewsInfo.Builder json(String json) {
			this.json = json;
			return this;
		}

		public NewsInfo.Builder update_time(Integer update_time) {
			this.update_time = update_time;
			return this;
		}

		public NewsInfo.Builder is_top(Integer is_top) {
			this.is_top = is_top;
			return this;
		}

		public NewsInfo build() {
			return new NewsInfo(this);
		}
	}
}
