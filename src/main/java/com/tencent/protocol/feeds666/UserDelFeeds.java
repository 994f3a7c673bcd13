/*
 * Immutable Wire protobuf message carrying two independent lists of ids: unsigned 32-bit news ids
 * and string video ids, either of which may be empty. Both lists go through immutableCopyOf in the
 * constructor and through checkForNulls in the Builder setters, so null elements are caught before
 * build(). equals and hashCode cover both lists, and the hash is cached after its first
 * computation.
 */
package com.tencent.protocol.feeds666;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class UserDelFeeds extends Message {

	public static final List<Integer> DEFAULT_NEWS_ID_LIST = Collections
			.emptyList();
	public static final List<String> DEFAULT_VIDEO_ID_LIST = Collections
			.emptyList();

	/**
	 * Both fields are repeated with an explicit element type. A news id above Integer.MAX_VALUE
	 * comes back as a negative Integer.
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.UINT32)
	public final List<Integer> news_id_list;

	@ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.STRING)
	public final List<String> video_id_list;

	public UserDelFeeds(List<Integer> news_id_list, List<String> video_id_list) {
		this.news_id_list = immutableCopyOf(news_id_list);
		this.video_id_list = immutableCopyOf(video_id_list);
	}

	private UserDelFeeds(UserDelFeeds.Builder builder) {
		this(builder.news_id_list, builder.video_id_list);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UserDelFeeds))
			return false;
		UserDelFeeds o = (UserDelFeeds) obj;
		return equals(this.news_id_list, o.news_id_list)
				&& equals(this.video_id_list, o.video_id_list);
	}

	public int hashCode() {
		int i = this.hashCode;
		if (i == 0) {
			// Each null list contributes 1, so with both lists null the hash is 37*1+1 = 38.
			// Otherwise the hash follows List.hashCode, which depends on element order.
			int j = this.news_id_list != null ? this.news_id_list.hashCode() : 1;
			i = 37
					* j
					+ (this.video_id_list != null ? this.video_id_list
							.hashCode() : 1);
			this.hashCode = i;
		}
		return i;
	}

	public static final class Builder extends Message.Builder<UserDelFeeds> {
		public List<Integer> news_id_list;

		public List<String> video_id_list;

		public Builder() {
		}

		public Builder(UserDelFeeds message) {
			super(message);
			if (message == null)
				return;
			this.news_id_list = UserDelFeeds.copyOf(message.news_id_list);
			this.video_id_list = UserDelFeeds.copyOf(message.video_id_list);
		}

		public UserDelFeeds.Builder news_id_list(List<Integer> news_id_list) {
			// Setting a list replaces the builder's previous list outright rather than appending
			// to it.
			this.news_id_list = checkForNulls(news_id_list);
			return this;
		}

		public UserDelFeeds.Builder video_id_list(List<String> video_id_list) {
			this.video_id_list = checkForNulls(video_id_list);
			return this;
		}

		public UserDelFeeds build() {
			return new UserDelFeeds(this);
		}
	}
}
