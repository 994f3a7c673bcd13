/*
 * Models one comment record as an immutable Wire protobuf message with 28 optional fields: string
 * ids, byte content, two repeated string lists, unsigned counters and paired time parts, and the
 * author's logo, nick, gender and age under tags 51 to 54. A caller fills the nested Builder and
 * calls build(), which passes every builder field to the private constructor and then hands the
 * builder to the base Message through setBuilder. The public constructor runs the two lists
 * through immutableCopyOf and stores the other fields as given. equals compares every field in tag
 * order, and hashCode folds them into a 37-multiplier hash cached in the inherited hashCode field.
 */
package com.tencent.protocol.commentsvr_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class Comment extends Message {

	/**
	 * No constructor or builder method assigns these constants, so a string, integer or ByteString
	 * field that is never set stays null rather than taking its default here.
	 */
	public static final String DEFAULT_FAVOUR_USER_LIST_ID = "";
	public static final String DEFAULT_TOPIC_ID = "";
	public static final String DEFAULT_COMMENT_DEVICE_ID = "";
	public static final String DEFAULT_COMMENT_UUID = "";
	public static final Integer DEFAULT_AGE = 0;
	public static final String DEFAULT_LOGO_URL = "";
	public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
	public static final Integer DEFAULT_FLOOR = 0;
	public static final String DEFAULT_COMMENT_ID = "";
	public static final Integer DEFAULT_REPORT_NUM = 0;
	public static final Integer DEFAULT_REPORT_REASON = 0;
	public static final Integer DEFAULT_GENDER = 0;
	public static final String DEFAULT_REPLY_LIST_ID = "";
	public static final Integer DEFAULT_REPLY_END_USEC = 0;
	public static final Integer DEFAULT_FLAG = 0;
	public static final Integer DEFAULT_HOT_TIME = 0;
	public static final Integer DEFAULT_STORE_SEC = 0;
	public static final Integer DEFAULT_REPLY_END_SEC = 0;
	public static final Integer DEFAULT_FAVOUR_END_SEC = 0;
	public static final Integer DEFAULT_FAVOUR_SCORE = 0;
	public static final Integer DEFAULT_REPLY_NUM = 0;
	public static final Integer DEFAULT_FAVOUR_END_USEC = 0;
	public static final String DEFAULT_NICK = "";
	public static final Integer DEFAULT_FAVOUR_NUM = 0;
	public static final List<String> DEFAULT_PIC_URL = Collections.emptyList();
	public static final List<String> DEFAULT_PARENT_COMMENT_ID_LIST = Collections.emptyList();
	public static final Integer DEFAULT_STORE_USEC = 0;
	public static final Integer DEFAULT_REPLY_SCORE = 0;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String topic_id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String comment_id;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String comment_uuid;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String comment_device_id;

	/**
	 * A BYTES field is kept as an Okio ByteString, and equals compares it by its bytes rather than
	 * by reference.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.BYTES)
	public final ByteString content;

	/**
	 * REPEATED means the field may hold any number of strings. Its Builder setter passes the list
	 * through checkForNulls, unlike the scalar setters.
	 */
	@ProtoField(tag = 6, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> pic_url;

	/**
	 * UINT32 values are held in a signed Java Integer. A wire value above Integer.MAX_VALUE
	 * therefore reads as negative here, so 4294967295 would show as -1.
	 */
	@ProtoField(tag = 7, type = Message.Datatype.UINT32)
	public final Integer floor;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer flag;

	/**
	 * store_sec and store_usec are two separate fields, and the favour_end and reply_end pairs
	 * below follow the same split. Nothing in this class combines or checks a pair, and equals
	 * compares each part on its own.
	 */
	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer store_sec;

	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer store_usec;

	/**
	 * This is the second repeated list. Like pic_url, it goes through immutableCopyOf in the
	 * constructor and copyOf in the Builder copy constructor.
	 */
	@ProtoField(tag = 11, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
	public final List<String> parent_comment_id_list;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public final String favour_user_list_id;

	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer favour_end_sec;

	@ProtoField(tag = 14, type = Message.Datatype.UINT32)
	public final Integer favour_end_usec;

	@ProtoField(tag = 15, type = Message.Datatype.UINT32)
	public final Integer favour_num;

	@ProtoField(tag = 16, type = Message.Datatype.UINT32)
	public final Integer favour_score;

	@ProtoField(tag = 17, type = Message.Datatype.STRING)
	public final String reply_list_id;

	@ProtoField(tag = 18, type = Message.Datatype.UINT32)
	public final Integer reply_end_sec;

	@ProtoField(tag = 19, type = Message.Datatype.UINT32)
	public final Integer reply_end_usec;

	@ProtoField(tag = 20, type = Message.Datatype.UINT32)
	public final Integer reply_num;

	@ProtoField(tag = 21, type = Message.Datatype.UINT32)
	public final Integer reply_score;

	@ProtoField(tag = 22, type = Message.Datatype.UINT32)
	public final Integer hot_time;

	@ProtoField(tag = 23, type = Message.Datatype.UINT32)
	public final Integer report_num;

	@ProtoField(tag = 24, type = Message.Datatype.UINT32)
	public final Integer report_reason;

	/**
	 * Tags jump from 24 to 51. The tag number, not the declaration order, identifies a field in
	 * encoded data, so these numbers must not change or data already encoded with them would
	 * decode into the wrong fields.
	 */
	@ProtoField(tag = 51, type = Message.Datatype.STRING)
	public final String logo_url;

	@ProtoField(tag = 52, type = Message.Datatype.STRING)
	public final String nick;

	@ProtoField(tag = 53, type = Message.Datatype.UINT32)
	public final Integer gender;

	@ProtoField(tag = 54, type = Message.Datatype.UINT32)
	public final Integer age;

	/**
	 * Takes all 28 fields in tag order. Adding or removing a field means changing this signature,
	 * the private constructor, equals, hashCode, the Builder fields, its copy constructor and a
	 * setter, all in step.
	 */
	public Comment(String topic_id, String comment_id, String comment_uuid, String comment_device_id, ByteString content, List<String> pic_url, Integer floor, Integer flag, Integer store_sec, Integer store_usec, List<String> parent_comment_id_list, String favour_user_list_id, Integer favour_end_sec, Integer favour_end_usec, Integer favour_num, Integer favour_score, String reply_list_id, Integer reply_end_sec, Integer reply_end_usec, Integer reply_num, Integer reply_score, Integer hot_time, Integer report_num, Integer report_reason, String logo_url, String nick, Integer gender, Integer age) {
		this.topic_id = topic_id;
		this.comment_id = comment_id;
		this.comment_uuid = comment_uuid;
		this.comment_device_id = comment_device_id;
		this.content = content;
		// The list is stored through immutableCopyOf, unlike the 26 scalar and string fields,
		// which are assigned as passed.
		this.pic_url = immutableCopyOf(pic_url);
		this.floor = floor;
		this.flag = flag;
		this.store_sec = store_sec;
		this.store_usec = store_usec;
		this.parent_comment_id_list = immutableCopyOf(parent_comment_id_list);
		this.favour_user_list_id = favour_user_list_id;
		this.favour_end_sec = favour_end_sec;
		this.favour_end_usec = favour_end_usec;
		this.favour_num = favour_num;
		this.favour_score = favour_score;
		this.reply_list_id = reply_list_id;
		this.reply_end_sec = reply_end_sec;
		this.reply_end_usec = reply_end_usec;
		this.reply_num = reply_num;
		this.reply_score = reply_score;
		this.hot_time = hot_time;
		this.report_num = report_num;
		this.report_reason = report_reason;
		this.logo_url = logo_url;
		this.nick = nick;
		this.gender = gender;
		this.age = age;
	}

	/**
	 * Delegates every builder field to the public constructor, then hands the builder to the base
	 * Message through setBuilder, after all fields are assigned.
	 */
	private Comment(Builder builder) {
		this(builder.topic_id, builder.comment_id, builder.comment_uuid, builder.comment_device_id, builder.content, builder.pic_url, builder.floor, builder.flag, builder.store_sec, builder.store_usec, builder.parent_comment_id_list, builder.favour_user_list_id, builder.favour_end_sec, builder.favour_end_usec, builder.favour_num, builder.favour_score, builder.reply_list_id, builder.reply_end_sec, builder.reply_end_usec, builder.reply_num, builder.reply_score, builder.hot_time, builder.report_num, builder.report_reason, builder.logo_url, builder.nick, builder.gender, builder.age);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof Comment))
			return false;
		Comment o = (Comment) other;
		// The identity and instanceof checks come first, then the fields are compared in tag
		// order. The && chain stops at the first field that differs, so a comment_id mismatch ends
		// the check before any later field is read.
		return equals(topic_id, o.topic_id) && equals(comment_id, o.comment_id) && equals(comment_uuid, o.comment_uuid) && equals(comment_device_id, o.comment_device_id) && equals(content, o.content) && equals(pic_url, o.pic_url) && equals(floor, o.floor) && equals(flag, o.flag) && equals(store_sec, o.store_sec) && equals(store_usec, o.store_usec) && equals(parent_comment_id_list, o.parent_comment_id_list) && equals(favour_user_list_id, o.favour_user_list_id) && equals(favour_end_sec, o.favour_end_sec) && equals(favour_end_usec, o.favour_end_usec) && equals(favour_num, o.favour_num) && equals(favour_score, o.favour_score) && equals(reply_list_id, o.reply_list_id) && equals(reply_end_sec, o.reply_end_sec) && equals(reply_end_usec, o.reply_end_usec) && equals(reply_num, o.reply_num) && equals(reply_score, o.reply_score) && equals(hot_time, o.hot_time) && equals(report_num, o.report_num) && equals(report_reason, o.report_reason) && equals(logo_url, o.logo_url) && equals(nick, o.nick) && equals(gender, o.gender) && equals(age, o.age);
	}

	@Override
	public int hashCode() {
		// The result is computed once and cached. A computed hash of 0 looks uncached, so it would
		// be rebuilt on every call. Repeated multiplication by 37 may overflow int, and it wraps
		// without error.
		int hash = hashCode;
		if (hash == 0) {
			hash = topic_id != null ? topic_id.hashCode() : 0;
			hash = hash * 37 + (comment_id != null ? comment_id.hashCode() : 0);
			hash = hash * 37 + (comment_uuid != null ? comment_uuid.hashCode() : 0);
			hash = hash * 37 + (comment_device_id != null ? comment_device_id.hashCode() : 0);
			hash = hash * 37 + (content != null ? content.hashCode() : 0);
			// A null list adds 1, not 0. With the first five fields null the running hash is 0,
			// then a null pic_url makes it 0*37+1 = 1 and a null floor makes it 37. So a Comment
			// with every field null still hashes to a nonzero value that gets cached.
			hash = hash * 37 + (pic_url != null ? pic_url.hashCode() : 1);
			hash = hash * 37 + (floor != null ? floor.hashCode() : 0);
			hash = hash * 37 + (flag != null ? flag.hashCode() : 0);
			hash = hash * 37 + (store_sec != null ? store_sec.hashCode() : 0);
			hash = hash * 37 + (store_usec != null ? store_usec.hashCode() : 0);
			hash = hash * 37 + (parent_comment_id_list != null ? parent_comment_id_list.hashCode() : 1);
			hash = hash * 37 + (favour_user_list_id != null ? favour_user_list_id.hashCode() : 0);
			hash = hash * 37 + (favour_end_sec != null ? favour_end_sec.hashCode() : 0);
			hash = hash * 37 + (favour_end_usec != null ? favour_end_usec.hashCode() : 0);
			hash = hash * 37 + (favour_num != null ? favour_num.hashCode() : 0);
			hash = hash * 37 + (favour_score != null ? favour_score.hashCode() : 0);
			hash = hash * 37 + (reply_list_id != null ? reply_list_id.hashCode() : 0);
			hash = hash * 37 + (reply_end_sec != null ? reply_end_sec.hashCode() : 0);
			hash = hash * 37 + (reply_end_usec != null ? reply_end_usec.hashCode() : 0);
			hash = hash * 37 + (reply_num != null ? reply_num.hashCode() : 0);
			hash = hash * 37 + (reply_score != null ? reply_score.hashCode() : 0);
			hash = hash * 37 + (hot_time != null ? hot_time.hashCode() : 0);
			hash = hash * 37 + (report_num != null ? report_num.hashCode() : 0);
			hash = hash * 37 + (report_reason != null ? report_reason.hashCode() : 0);
			hash = hash * 37 + (logo_url != null ? logo_url.hashCode() : 0);
			hash = hash * 37 + (nick != null ? nick.hashCode() : 0);
			hash = hash * 37 + (gender != null ? gender.hashCode() : 0);
			hash = hash * 37 + (age != null ? age.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}

	/**
	 * The builder's fields are public and mutable, so they can be assigned directly. A direct
	 * assignment to a list field skips the checkForNulls call that the list setters make. Each
	 * setter returns this so calls can be chained.
	 */
	public static final class Builder extends Message.Builder<Comment> {

		public String topic_id;

		public String comment_id;

		public String comment_uuid;

		public String comment_device_id;

		public ByteString content;

		public List<String> pic_url;

		public Integer floor;

		public Integer flag;

		public Integer store_sec;

		public Integer store_usec;

		public List<String> parent_comment_id_list;

		public String favour_user_list_id;

		public Integer favour_end_sec;

		public Integer favour_end_usec;

		public Integer favour_num;

		public Integer favour_score;

		public String reply_list_id;

		public Integer reply_end_sec;

		public Integer reply_end_usec;

		public Integer reply_num;

		public Integer reply_score;

		public Integer hot_time;

		public Integer report_num;

		public Integer report_reason;

		public String logo_url;

		public String nick;

		public Integer gender;

		public Integer age;

		public Builder() {
		}

		/**
		 * super(message) runs first. A null message then leaves every field unset, giving the same
		 * state as the no-argument constructor.
		 */
		public Builder(Comment message) {
			super(message);
			if (message == null)
				return;
			this.topic_id = message.topic_id;
			this.comment_id = message.comment_id;
			this.comment_uuid = message.comment_uuid;
			this.comment_device_id = message.comment_device_id;
			this.content = message.content;
			// The lists go through copyOf rather than being assigned straight across like the
			// other 26 fields.
			this.pic_url = copyOf(message.pic_url);
			this.floor = message.floor;
			this.flag = message.flag;
			this.store_sec = message.store_sec;
			this.store_usec = message.store_usec;
			this.parent_comment_id_list = copyOf(message.parent_comment_id_list);
			this.favour_user_list_id = message.favour_user_list_id;
			this.favour_end_sec = message.favour_end_sec;
			this.favour_end_usec = message.favour_end_usec;
			this.favour_num = message.favour_num;
			this.favour_score = message.favour_score;
			this.reply_list_id = message.reply_list_id;
			this.reply_end_sec = message.reply_end_sec;
			this.reply_end_usec = message.reply_end_usec;
			this.reply_num = message.reply_num;
			this.reply_score = message.reply_score;
			this.hot_time = message.hot_time;
			this.report_num = message.report_num;
			this.report_reason = message.report_reason;
			this.logo_url = message.logo_url;
			this.nick = message.nick;
			this.gender = message.gender;
			this.age = message.age;
		}

		public Builder topic_id(String topic_id) {
			this.topic_id = topic_id;
			return this;
		}

		public Builder comment_id(String comment_id) {
			this.comment_id = comment_id;
			return this;
		}

		public Builder comment_uuid(String comment_uuid) {
			this.comment_uuid = comment_uuid;
			return this;
		}

		public Builder comment_device_id(String comment_device_id) {
			this.comment_device_id = comment_device_id;
			return this;
		}

		public Builder content(ByteString content) {
			this.content = content;
			return this;
		}

		public Builder pic_url(List<String> pic_url) {
			// The list is passed through checkForNulls before being stored. Assigning the public
			// field directly skips this step.
			this.pic_url = checkForNulls(pic_url);
			return this;
		}

		public Builder floor(Integer floor) {
			this.floor = floor;
			return this;
		}

		public Builder flag(Integer flag) {
			this.flag = flag;
			return this;
		}

		public Builder store_sec(Integer store_sec) {
			this.store_sec = store_sec;
			return this;
		}

		public Builder store_usec(Integer store_usec) {
			this.store_usec = store_usec;
			return this;
		}

		public Builder parent_comment_id_list(List<String> parent_comment_id_list) {
			// The same checkForNulls step as in the pic_url setter applies to this list.
			this.parent_comment_id_list = checkForNulls(parent_comment_id_list);
			return this;
		}

		public Builder favour_user_list_id(String favour_user_list_id) {
			this.favour_user_list_id = favour_user_list_id;
			return this;
		}

		public Builder favour_end_sec(Integer favour_end_sec) {
			this.favour_end_sec = favour_end_sec;
			return this;
		}

		public Builder favour_end_usec(Integer favour_end_usec) {
			this.favour_end_usec = favour_end_usec;
			return this;
		}

		public Builder favour_num(Integer favour_num) {
			this.favour_num = favour_num;
			return this;
		}

		public Builder favour_score(Integer favour_score) {
			this.favour_score = favour_score;
			return this;
		}

		public Builder reply_list_id(String reply_list_id) {
			this.reply_list_id = reply_list_id;
			return this;
		}

		public Builder reply_end_sec(Integer reply_end_sec) {
			this.reply_end_sec = reply_end_sec;
			return this;
		}

		public Builder reply_end_usec(Integer reply_end_usec) {
			this.reply_end_usec = reply_end_usec;
			return this;
		}

		public Builder reply_num(Integer reply_num) {
			this.reply_num = reply_num;
			return this;
		}

		public Builder reply_score(Integer reply_score) {
			this.reply_score = reply_score;
			return this;
		}

		public Builder hot_time(Integer hot_time) {
			this.hot_time = hot_time;
			return this;
		}

		public Builder report_num(Integer report_num) {
			this.report_num = report_num;
			return this;
		}

		public Builder report_reason(Integer report_reason) {
			this.report_reason = report_reason;
			return this;
		}

		public Builder logo_url(String logo_url) {
			this.logo_url = logo_url;
			return this;
		}

		public Builder nick(String nick) {
			this.nick = nick;
			return this;
		}

		public Builder gender(Integer gender) {
			this.gender = gender;
			return this;
		}

		public Builder age(Integer age) {
			this.age = age;
			return this;
		}

		/**
		 * Unlike the other message classes, this build() calls no checkRequiredFields, because no
		 * field here is REQUIRED. An empty Builder therefore builds a Comment whose scalar and
		 * string fields are all null.
		 */
		@Override
		public Comment build() {
			return new Comment(this);
		}
	}

}
