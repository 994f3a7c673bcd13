/*
 * Immutable Wire protobuf response with twenty tagged fields: uint32 counters, raw-byte text
 * fields, repeated enum and message lists, two nested FriendItem messages and a repeated string
 * list. The public constructor assigns scalars as given and passes each list through
 * immutableCopyOf. The private constructor forwards all twenty Builder fields to the public one
 * and then calls setBuilder. A Builder can start empty or from an existing response, which is how
 * a modified copy is made, since every field is final. equals compares every field, and hashCode
 * folds them in the same order with multiplier 37 and caches the result.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetTranscriptRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * These defaults, like the rest of the DEFAULT_ constants, are not applied by either
     * constructor; an absent field stays null in the object.
     */
    public static final ByteString DEFAULT_ICON_URL = ByteString.EMPTY;
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_AREA_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_GRADE_NAME = ByteString.EMPTY;
    public static final Integer DEFAULT_TOTAL_BATTLE_NUM = 0;
    public static final Integer DEFAULT_RANK_BATTLE_NUM = 0;
    public static final Integer DEFAULT_TIME = 0;
    public static final Integer DEFAULT_GAME_DAY = 0;
    public static final List<TitleItem> DEFAULT_TITLE_LIST = Collections.emptyList();
    public static final List<T_HERO_POSITION> DEFAULT_MOST_PLAYED_LIST = Collections.emptyList();
    public static final List<HonorItem> DEFAULT_HONOR_LIST = Collections.emptyList();
    public static final List<T_HERO_POSITION> DEFAULT_MAJOR_LIST = Collections.emptyList();
    public static final List<T_HERO_POSITION> DEFAULT_MINOR_LIST = Collections.emptyList();
    public static final Integer DEFAULT_USED_HERO_NUM = 0;
    public static final List<HeroItem> DEFAULT_HERO_LIST = Collections.emptyList();
    public static final List<String> DEFAULT_KEY_WORD = Collections.emptyList();
    public static final Integer DEFAULT_GRADE_LEVEL = 0;

    /**
     * Declared uint32 but held in a Java Integer, so a wire value of 4294967295 reads as -1. The
     * same holds for every UINT32 field below.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer result;

    /**
     * BYTES fields are kept as undecoded ByteString. Unlike the STRING-typed key_word list,
     * readers of icon_url, name, area_name and grade_name must turn the bytes into text
     * themselves.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString icon_url;

    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString name;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString area_name;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString grade_name;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer total_battle_num;

    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer rank_battle_num;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer time;

    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer game_day;

    @ProtoField(tag = 10, label = Label.REPEATED)
    public final List<TitleItem> title_list;

    /**
     * Repeated ENUM field: each element is a T_HERO_POSITION constant. major_list and minor_list
     * use the same element type under tags 13 and 14.
     */
    @ProtoField(tag = 11, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<T_HERO_POSITION> most_played_list;

    @ProtoField(tag = 12, label = Label.REPEATED)
    public final List<HonorItem> honor_list;

    @ProtoField(tag = 13, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<T_HERO_POSITION> major_list;

    @ProtoField(tag = 14, label = Label.REPEATED, type = Datatype.ENUM)
    public final List<T_HERO_POSITION> minor_list;

    @ProtoField(tag = 15, type = Datatype.UINT32)
    public final Integer used_hero_num;

    @ProtoField(tag = 16, label = Label.REPEATED)
    public final List<HeroItem> hero_list;

    /**
     * Nested message fields are stored as given, without any list wrapping. Their equality and
     * hashing come from FriendItem itself.
     */
    @ProtoField(tag = 17)
    public final FriendItem good_friend;

    @ProtoField(tag = 18)
    public final FriendItem bad_friend;

    /**
     * The only STRING-typed field here, so its elements arrive as Java Strings rather than bytes.
     */
    @ProtoField(tag = 19, label = Label.REPEATED, type = Datatype.STRING)
    public final List<String> key_word;

    @ProtoField(tag = 20, type = Datatype.UINT32)
    public final Integer grade_level;

    /**
     * Argument order must match the Builder forwarding call in the private constructor exactly.
     * Several neighbouring parameters share a type, so swapping two of them would still compile
     * but put values into the wrong fields.
     */
    public GetTranscriptRsp(Integer result, ByteString icon_url, ByteString name, ByteString area_name, ByteString grade_name, Integer total_battle_num, Integer rank_battle_num, Integer time, Integer game_day, List<TitleItem> title_list, List<T_HERO_POSITION> most_played_list, List<HonorItem> honor_list, List<T_HERO_POSITION> major_list, List<T_HERO_POSITION> minor_list, Integer used_hero_num, List<HeroItem> hero_list, FriendItem good_friend, FriendItem bad_friend, List<String> key_word, Integer grade_level) {
        this.result = result;
        this.icon_url = icon_url;
        this.name = name;
        this.area_name = area_name;
        this.grade_name = grade_name;
        this.total_battle_num = total_battle_num;
        this.rank_battle_num = rank_battle_num;
        this.time = time;
        this.game_day = game_day;
        // List fields go through immutableCopyOf instead of being stored as passed. Scalar,
        // ByteString and FriendItem fields are plain assignments.
        this.title_list = immutableCopyOf(title_list);
        this.most_played_list = immutableCopyOf(most_played_list);
        this.honor_list = immutableCopyOf(honor_list);
        this.major_list = immutableCopyOf(major_list);
        this.minor_list = immutableCopyOf(minor_list);
        this.used_hero_num = used_hero_num;
        this.hero_list = immutableCopyOf(hero_list);
        this.good_friend = good_friend;
        this.bad_friend = bad_friend;
        this.key_word = immutableCopyOf(key_word);
        this.grade_level = grade_level;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetTranscriptRsp(Builder builder) {
        // Java requires the this(...) call to come first, so setBuilder can only run after every
        // field has been assigned.
        this(builder.result, builder.icon_url, builder.name, builder.area_name, builder.grade_name, builder.total_battle_num, builder.rank_battle_num, builder.time, builder.game_day, builder.title_list, builder.most_played_list, builder.honor_list, builder.major_list, builder.minor_list, builder.used_hero_num, builder.hero_list, builder.good_friend, builder.bad_friend, builder.key_word, builder.grade_level);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof GetTranscriptRsp)) return false;
        GetTranscriptRsp other = (GetTranscriptRsp) obj;
        // The && chain stops at the first differing field. Fields are compared in tag order, 1
        // through 20.
        return equals(result, other.result)
                && equals(icon_url, other.icon_url)
                && equals(name, other.name)
                && equals(area_name, other.area_name)
                && equals(grade_name, other.grade_name)
                && equals(total_battle_num, other.total_battle_num)
                && equals(rank_battle_num, other.rank_battle_num)
                && equals(time, other.time)
                && equals(game_day, other.game_day)
                && equals(title_list, other.title_list)
                && equals(most_played_list, other.most_played_list)
                && equals(honor_list, other.honor_list)
                && equals(major_list, other.major_list)
                && equals(minor_list, other.minor_list)
                && equals(used_hero_num, other.used_hero_num)
                && equals(hero_list, other.hero_list)
                && equals(good_friend, other.good_friend)
                && equals(bad_friend, other.bad_friend)
                && equals(key_word, other.key_word)
                && equals(grade_level, other.grade_level);
    }

    @Override
    public int hashCode() {
        // The local variable named result shadows the field result. That is why the first fold
        // below reads the field as this.result.
        int result = hashCode;
        if (result == 0) {
            // Each step computes acc*37 plus the field hash, with int overflow wrapping silently.
            // For example, result=1 and everything else null gives 1 after the first step, then 37
            // after icon_url, then 1369 after name, and so on.
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (area_name != null ? area_name.hashCode() : 0);
            result = result * 37 + (grade_name != null ? grade_name.hashCode() : 0);
            result = result * 37 + (total_battle_num != null ? total_battle_num.hashCode() : 0);
            result = result * 37 + (rank_battle_num != null ? rank_battle_num.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (game_day != null ? game_day.hashCode() : 0);
            // A null list adds 1 instead of 0. An empty List also hashes to 1 by the List
            // contract, so null and empty lists contribute the same value here, while equals can
            // still tell them apart.
            result = result * 37 + (title_list != null ? title_list.hashCode() : 1);
            result = result * 37 + (most_played_list != null ? most_played_list.hashCode() : 1);
            result = result * 37 + (honor_list != null ? honor_list.hashCode() : 1);
            result = result * 37 + (major_list != null ? major_list.hashCode() : 1);
            result = result * 37 + (minor_list != null ? minor_list.hashCode() : 1);
            result = result * 37 + (used_hero_num != null ? used_hero_num.hashCode() : 0);
            result = result * 37 + (hero_list != null ? hero_list.hashCode() : 1);
            result = result * 37 + (good_friend != null ? good_friend.hashCode() : 0);
            result = result * 37 + (bad_friend != null ? bad_friend.hashCode() : 0);
            result = result * 37 + (key_word != null ? key_word.hashCode() : 1);
            result = result * 37 + (grade_level != null ? grade_level.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging area for a response. All fields are public and start null, and each setter
     * returns this so calls can be chained before build().
     */
    public static final class Builder extends Message.Builder<GetTranscriptRsp> {

        public Integer result;
        public ByteString icon_url;
        public ByteString name;
        public ByteString area_name;
        public ByteString grade_name;
        public Integer total_battle_num;
        public Integer rank_battle_num;
        public Integer time;
        public Integer game_day;
        public List<TitleItem> title_list;
        public List<T_HERO_POSITION> most_played_list;
        public List<HonorItem> honor_list;
        public List<T_HERO_POSITION> major_list;
        public List<T_HERO_POSITION> minor_list;
        public Integer used_hero_num;
        public List<HeroItem> hero_list;
        public FriendItem good_friend;
        public FriendItem bad_friend;
        public List<String> key_word;
        public Integer grade_level;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetTranscriptRsp message) {
            // super(message) runs before the null check because Java requires the superclass call
            // first. A null message therefore yields an empty Builder, the same as the no-argument
            // constructor.
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.icon_url = message.icon_url;
            this.name = message.name;
            this.area_name = message.area_name;
            this.grade_name = message.grade_name;
            this.total_battle_num = message.total_battle_num;
            this.rank_battle_num = message.rank_battle_num;
            this.time = message.time;
            this.game_day = message.game_day;
            // Lists are taken through copyOf, while scalar, ByteString and FriendItem fields are
            // shared by reference with the source message.
            this.title_list = copyOf(message.title_list);
            this.most_played_list = copyOf(message.most_played_list);
            this.honor_list = copyOf(message.honor_list);
            this.major_list = copyOf(message.major_list);
            this.minor_list = copyOf(message.minor_list);
            this.used_hero_num = message.used_hero_num;
            this.hero_list = copyOf(message.hero_list);
            this.good_friend = message.good_friend;
            this.bad_friend = message.bad_friend;
            this.key_word = copyOf(message.key_word);
            this.grade_level = message.grade_level;
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder icon_url(ByteString icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public Builder area_name(ByteString area_name) {
            this.area_name = area_name;
            return this;
        }

        public Builder grade_name(ByteString grade_name) {
            this.grade_name = grade_name;
            return this;
        }

        public Builder total_battle_num(Integer total_battle_num) {
            this.total_battle_num = total_battle_num;
            return this;
        }

        public Builder rank_battle_num(Integer rank_battle_num) {
            this.rank_battle_num = rank_battle_num;
            return this;
        }

        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        public Builder game_day(Integer game_day) {
            this.game_day = game_day;
            return this;
        }

        public Builder title_list(List<TitleItem> title_list) {
            // The incoming list is passed through checkForNulls before being stored. The same
            // applies to every repeated-field setter in this Builder.
            this.title_list = checkForNulls(title_list);
            return this;
        }

        public Builder most_played_list(List<T_HERO_POSITION> most_played_list) {
            this.most_played_list = checkForNulls(most_played_list);
            return this;
        }

        public Builder honor_list(List<HonorItem> honor_list) {
            this.honor_list = checkForNulls(honor_list);
            return this;
        }

        public Builder major_list(List<T_HERO_POSITION> major_list) {
            this.major_list = checkForNulls(major_list);
            return this;
        }

        public Builder minor_list(List<T_HERO_POSITION> minor_list) {
            this.minor_list = checkForNulls(minor_list);
            return this;
        }

        public Builder used_hero_num(Integer used_hero_num) {
            this.used_hero_num = used_hero_num;
            return this;
        }

        public Builder hero_list(List<HeroItem> hero_list) {
            this.hero_list = checkForNulls(hero_list);
            return this;
        }

        public Builder good_friend(FriendItem good_friend) {
            // Singular message setters store the argument directly; null is accepted and leaves
            // the field unset.
            this.good_friend = good_friend;
            return this;
        }

        public Builder bad_friend(FriendItem bad_friend) {
            this.bad_friend = bad_friend;
            return this;
        }

        public Builder key_word(List<String> key_word) {
            this.key_word = checkForNulls(key_word);
            return this;
        }

        public Builder grade_level(Integer grade_level) {
            this.grade_level = grade_level;
            return this;
        }

        @Override
        public GetTranscriptRsp build() {
            return new GetTranscriptRsp(this);
        }
    }
}
