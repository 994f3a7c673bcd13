/*
 * Defines an immutable protocol-buffer message on the Wire runtime that carries one player's
 * record from a single battle. It holds mostly unsigned 32-bit counters, a few raw byte-string
 * fields, a repeated list of GameItem messages and two nested messages, HonorDetail and
 * RankPercentData. A message is made either through the public constructor or by filling the
 * nested Builder and calling build(), which goes through a private constructor that also hands the
 * builder to the Message base class. Every field is final, so a change means building a new
 * message, usually from a Builder seeded with an existing one. equals and hashCode walk the same
 * fields in the same order, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class BattleDetail extends Message {
	/**
	 * Default values for each field that is not a nested message: zero for every Integer,
	 * ByteString.EMPTY for every byte field and an empty list for item_list. honor and
	 * rank_percent have no constant. The constructors store what they are given and do not
	 * substitute these values, so a field that is never set stays null in the built message.
	 */
	public static final List<GameItem> DEFAULT_ITEM_LIST = Collections
			.emptyList();
	public static final Integer DEFAULT_TOTAL_HEALTH = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_DAMAGE_DEALT = Integer
			.valueOf(0);
	public static final Integer DEFAULT_REAL_DAMAGE = Integer.valueOf(0);
	public static final ByteString DEFAULT_OPENID = ByteString.EMPTY;
	public static final Integer DEFAULT_WIN = Integer.valueOf(0);
	public static final Integer DEFAULT_FLAG = Integer.valueOf(0);
	public static final ByteString DEFAULT_HERO_PIC = ByteString.EMPTY;
	public static final Integer DEFAULT_TEAM = Integer.valueOf(0);
	public static final Integer DEFAULT_GRADE_OF_RANK = Integer.valueOf(0);
	public static final Integer DEFAULT_PENTA_KILLS = Integer.valueOf(0);
	public static final Integer DEFAULT_CEV = Integer.valueOf(0);
	public static final Integer DEFAULT_NUM_DEATHS = Integer.valueOf(0);
	public static final Integer DEFAULT_CEV_LEVEL = Integer.valueOf(0);
	public static final ByteString DEFAULT_FINAL_ITEM_STR = ByteString.EMPTY;
	public static final Integer DEFAULT_TOTAL_CHAMPIONS_DAMAGE_TAKEN = Integer
			.valueOf(0);
	public static final Integer DEFAULT_FRIEND_LIST = Integer.valueOf(0);
	public static final Integer DEFAULT_CEV_EARNED = Integer.valueOf(0);
	public static final Integer DEFAULT_GAME_SCORE = Integer.valueOf(0);
	public static final Integer DEFAULT_TURRETS_KILLED = Integer.valueOf(0);
	public static final Integer DEFAULT_GOD_LIKE_NUM = Integer.valueOf(0);
	public static final ByteString DEFAULT_NICK_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_KILLED_GOLD_EARNED = Integer
			.valueOf(0);
	public static final Integer DEFAULT_QUADRA_KILLS = Integer.valueOf(0);
	public static final Integer DEFAULT_ELO = Integer.valueOf(0);
	public static final ByteString DEFAULT_GAME_MODE_NAME = ByteString.EMPTY;
	public static final Integer DEFAULT_DOUBLE_KILLS = Integer.valueOf(0);
	public static final Integer DEFAULT_MINIONS_KILLED = Integer.valueOf(0);
	public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_DAMAGE_TAKEN = Integer
			.valueOf(0);
	public static final Integer DEFAULT_FRIEND_NUM = Integer.valueOf(0);
	public static final Integer DEFAULT_TRIPLE_KILLS = Integer.valueOf(0);
	public static final Integer DEFAULT_KILLED_DRAGON_NUM = Integer.valueOf(0);
	public static final Integer DEFAULT_MAGIC_DAMAGE = Integer.valueOf(0);
	public static final Integer DEFAULT_TIME_PLAYED = Integer.valueOf(0);
	public static final Integer DEFAULT_KILLED_BARON_NUM = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_GOLD_EARNED = Integer.valueOf(0);
	public static final Integer DEFAULT_PHYSICAL_DAMAGE = Integer.valueOf(0);
	public static final Integer DEFAULT_CHAMPION_LEVEL = Integer.valueOf(0);
	public static final Integer DEFAULT_HEARO_ID = Integer.valueOf(0);
	public static final Integer DEFAULT_TOTAL_DAMAGE_DEALT_TO_CHAMPIONS = Integer
			.valueOf(0);
	public static final Integer DEFAULT_ASSISTS = Integer.valueOf(0);
	public static final Integer DEFAULT_CAN_TUAN_RATE = Integer.valueOf(0);
	public static final Integer DEFAULT_CHAMPIONS_KILLED = Integer.valueOf(0);

	/**
	 * The wire tag, not the position in the class, decides how a field is encoded. Fields are
	 * declared out of tag order, and renumbering a tag breaks compatibility with data already
	 * encoded under the old number. BYTES fields are kept as raw ByteString, so any text decoding
	 * is left to the reader. Adding or removing a field means touching every list in this file:
	 * the field, its default, both constructors, equals, hashCode, the Builder field, the copy
	 * constructor and a setter.
	 */
	@ProtoField(tag = 44, type = Message.Datatype.BYTES)
	public final ByteString game_mode_name;

	/**
	 * UINT32 fields are held in a signed Integer, so an encoded value above 2,147,483,647 reads
	 * back negative. For example, 3,000,000,000 arrives as -1,294,967,296. Integer.toUnsignedLong
	 * recovers the unsigned value.
	 */
	@ProtoField(tag = 57, type = Message.Datatype.UINT32)
	public final Integer cev_level;

	@ProtoField(tag = 27, type = Message.Datatype.UINT32)
	public final Integer total_champions_damage_taken;

	/**
	 * Label.REPEATED makes this a list of GameItem messages rather than a single value. Like honor
	 * and rank_percent it names no datatype, while every scalar and byte field here names UINT32
	 * or BYTES. It is the only field the constructor passes through immutableCopyOf.
	 */
	@ProtoField(label = Message.Label.REPEATED, tag = 6)
	public final List<GameItem> item_list;

	@ProtoField(tag = 23, type = Message.Datatype.UINT32)
	public final Integer total_health;

	@ProtoField(tag = 48, type = Message.Datatype.UINT32)
	public final Integer champion_level;

	@ProtoField(tag = 9, type = Message.Datatype.UINT32)
	public final Integer num_deaths;

	@ProtoField(tag = 51, type = Message.Datatype.BYTES)
	public final ByteString hero_pic;

	/**
	 * Nested message field; null when unset. equals and hashCode defer to RankPercentData's own
	 * methods for it.
	 */
	@ProtoField(tag = 56)
	public final RankPercentData rank_percent;

	/**
	 * Nested message field, handled like rank_percent: null when unset, and compared and hashed by
	 * HonorDetail's own methods.
	 */
	@ProtoField(tag = 45)
	public final HonorDetail honor;

	@ProtoField(tag = 47, type = Message.Datatype.UINT32)
	public final Integer killed_gold_earned;

	@ProtoField(tag = 40, type = Message.Datatype.BYTES)
	public final ByteString final_item_str;

	@ProtoField(tag = 28, type = Message.Datatype.UINT32)
	public final Integer total_gold_earned;

	@ProtoField(tag = 52, type = Message.Datatype.UINT32)
	public final Integer area_id;

	@ProtoField(tag = 55, type = Message.Datatype.UINT32)
	public final Integer killed_baron_num;

	@ProtoField(tag = 8, type = Message.Datatype.UINT32)
	public final Integer champions_killed;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES)
	public final ByteString nick_name;

	@ProtoField(tag = 41, type = Message.Datatype.UINT32)
	public final Integer flag;

	@ProtoField(tag = 25, type = Message.Datatype.UINT32)
	public final Integer total_damage_dealt_to_champions;

	@ProtoField(tag = 50, type = Message.Datatype.UINT32)
	public final Integer can_tuan_rate;

	@ProtoField(tag = 49, type = Message.Datatype.UINT32)
	public final Integer game_score;

	@ProtoField(tag = 15, type = Message.Datatype.UINT32)
	public final Integer god_like_num;

	@ProtoField(tag = 58, type = Message.Datatype.UINT32)
	public final Integer cev;

	@ProtoField(tag = 42, type = Message.Datatype.UINT32)
	public final Integer friend_num;

	@ProtoField(tag = 16, type = Message.Datatype.UINT32)
	public final Integer minions_killed;

	@ProtoField(tag = 26, type = Message.Datatype.UINT32)
	public final Integer total_damage_taken;

	@ProtoField(tag = 35, type = Message.Datatype.UINT32)
	public final Integer time_played;

	@ProtoField(tag = 37, type = Message.Datatype.UINT32)
	public final Integer turrets_killed;

	@ProtoField(tag = 46, type = Message.Datatype.UINT32)
	public final Integer win;

	@ProtoField(tag = 53, type = Message.Datatype.UINT32)
	public final Integer grade_of_rank;

	@ProtoField(tag = 54, type = Message.Datatype.UINT32)
	public final Integer killed_dragon_num;

	@ProtoField(tag = 14, type = Message.Datatype.UINT32)
	public final Integer penta_kills;

	@ProtoField(tag = 24, type = Message.Datatype.UINT32)
	public final Integer total_damage_dealt;

	@ProtoField(tag = 22, type = Message.Datatype.UINT32)
	public final Integer real_damage;

	@ProtoField(tag = 59, type = Message.Datatype.UINT32)
	public final Integer cev_earned;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString openid;

	@ProtoField(tag = 3, type = Message.Datatype.UINT32)
	public final Integer hearo_id;

	@ProtoField(tag = 20, type = Message.Datatype.UINT32)
	public final Integer magic_damage;

	@ProtoField(tag = 10, type = Message.Datatype.UINT32)
	public final Integer assists;

	@ProtoField(tag = 39, type = Message.Datatype.UINT32)
	public final Integer elo;

	@ProtoField(tag = 13, type = Message.Datatype.UINT32)
	public final Integer quadra_kills;

	@ProtoField(tag = 43, type = Message.Datatype.UINT32)
	public final Integer friend_list;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer team;

	@ProtoField(tag = 21, type = Message.Datatype.UINT32)
	public final Integer physical_damage;

	@ProtoField(tag = 12, type = Message.Datatype.UINT32)
	public final Integer triple_kills;

	@ProtoField(tag = 11, type = Message.Datatype.UINT32)
	public final Integer double_kills;

	/**
	 * Takes every field positionally, in an order that follows neither the declaration order nor
	 * the tag order. Many parameters share the Integer type, so swapping two arguments still
	 * compiles and silently stores values in the wrong fields. The Builder's named setters avoid
	 * that. Any argument may be null, which leaves that field absent.
	 */
	public BattleDetail(ByteString nick_name, ByteString openid,
			Integer hearo_id, Integer team, Integer champions_killed,
			Integer num_deaths, Integer assists, Integer double_kills,
			Integer triple_kills, Integer quadra_kills, Integer penta_kills,
			Integer god_like_num, Integer minions_killed,
			Integer total_gold_earned, Integer flag, Integer friend_num,
			Integer friend_list, Integer time_played, Integer turrets_killed,
			Integer elo, ByteString final_item_str, Integer magic_damage,
			Integer physical_damage, Integer real_damage, Integer total_health,
			Integer total_damage_dealt,
			Integer total_damage_dealt_to_champions,
			Integer total_damage_taken, Integer total_champions_damage_taken,
			List<GameItem> item_list, ByteString game_mode_name,
			HonorDetail honor, Integer win, Integer killed_gold_earned,
			Integer champion_level, Integer game_score, Integer can_tuan_rate,
			ByteString hero_pic, Integer area_id, Integer grade_of_rank,
			Integer killed_dragon_num, Integer killed_baron_num,
			RankPercentData rank_percent, Integer cev_level, Integer cev,
			Integer cev_earned) {
		// Plain assignments with no validation or range check, so a negative Integer is stored as
		// is and stands for a large uint32 value.
		this.nick_name = nick_name;
		this.openid = openid;
		this.hearo_id = hearo_id;
		this.team = team;
		this.champions_killed = champions_killed;
		this.num_deaths = num_deaths;
		this.assists = assists;
		this.double_kills = double_kills;
		this.triple_kills = triple_kills;
		this.quadra_kills = quadra_kills;
		this.penta_kills = penta_kills;
		this.god_like_num = god_like_num;
		this.minions_killed = minions_killed;
		this.total_gold_earned = total_gold_earned;
		this.flag = flag;
		this.friend_num = friend_num;
		this.friend_list = friend_list;
		this.time_played = time_played;
		this.turrets_killed = turrets_killed;
		this.elo = elo;
		this.final_item_str = final_item_str;
		this.magic_damage = magic_damage;
		this.physical_damage = physical_damage;
		this.real_damage = real_damage;
		this.total_health = total_health;
		this.total_damage_dealt = total_damage_dealt;
		this.total_damage_dealt_to_champions = total_damage_dealt_to_champions;
		this.total_damage_taken = total_damage_taken;
		this.total_champions_damage_taken = total_champions_damage_taken;
		// Only item_list goes through immutableCopyOf, and every other argument is stored as the
		// reference given. Integer and ByteString are immutable, so no later change can reach this
		// message through them. For honor and rank_percent the caller's instance is the one held
		// here.
		this.item_list = immutableCopyOf(item_list);
		this.game_mode_name = game_mode_name;
		this.honor = honor;
		this.win = win;
		this.killed_gold_earned = killed_gold_earned;
		this.champion_level = champion_level;
		this.game_score = game_score;
		this.can_tuan_rate = can_tuan_rate;
		this.hero_pic = hero_pic;
		this.area_id = area_id;
		this.grade_of_rank = grade_of_rank;
		this.killed_dragon_num = killed_dragon_num;
		this.killed_baron_num = killed_baron_num;
		this.rank_percent = rank_percent;
		this.cev_level = cev_level;
		this.cev = cev;
		this.cev_earned = cev_earned;
	}

	/**
	 * Used only by Builder.build(). It unpacks each builder field into the public constructor, so
	 * item_list takes the same immutableCopyOf step, then passes the builder to setBuilder in the
	 * Message base class. The builder's fields are read once, here, so later changes to the
	 * builder do not alter this message's final fields.
	 */
	private BattleDetail(Builder builder) {
		this(builder.nick_name, builder.openid, builder.hearo_id, builder.team,
				builder.champions_killed, builder.num_deaths, builder.assists,
				builder.double_kills, builder.triple_kills,
				builder.quadra_kills, builder.penta_kills, builder.god_like_num,
				builder.minions_killed, builder.total_gold_earned,
				builder.flag, builder.friend_num, builder.friend_list,
				builder.time_played, builder.turrets_killed, builder.elo,
				builder.final_item_str, builder.magic_damage,
				builder.physical_damage, builder.real_damage,
				builder.total_health, builder.total_damage_dealt,
				builder.total_damage_dealt_to_champions,
				builder.total_damage_taken,
				builder.total_champions_damage_taken, builder.item_list,
				builder.game_mode_name, builder.honor, builder.win,
				builder.killed_gold_earned, builder.champion_level,
				builder.game_score, builder.can_tuan_rate, builder.hero_pic,
				builder.area_id, builder.grade_of_rank,
				builder.killed_dragon_num, builder.killed_baron_num,
				builder.rank_percent, builder.cev_level, builder.cev,
				builder.cev_earned);
		// Runs only after this(...) has assigned every field; Java requires the this(...) call to
		// come first anyway.
		setBuilder(builder);
	}

	/**
	 * Two messages are equal only when every field matches, each compared through the two-argument
	 * equals helper inherited from Message. No subset of fields identifies a message, so two
	 * records that differ only in, say, cev_earned are unequal.
	 */
	public boolean equals(Object obj) {
		boolean result = true;
		// The same instance short-circuits to true without reading any field.
		if (obj != this) {
			// instanceof is false for null, so equals(null) returns false here. The class is
			// final, so no subclass can make this comparison asymmetric.
			if (!(obj instanceof BattleDetail)) {
				result = false;
			} else {
				BattleDetail other = (BattleDetail) obj;
				// The || chain stops at the first differing field, so fields earlier in the chain
				// are compared first. Reordering the chain changes only the cost of a mismatch,
				// not the result. item_list is compared as a List, which means the same GameItem
				// elements in the same order; a reordered list makes the messages unequal.
				if ((!equals(this.nick_name, other.nick_name))
						|| (!equals(this.openid, other.openid))
						|| (!equals(this.hearo_id, other.hearo_id))
						|| (!equals(this.team, other.team))
						|| (!equals(this.champions_killed,
								other.champions_killed))
						|| (!equals(this.num_deaths,
								other.num_deaths))
						|| (!equals(this.assists, other.assists))
						|| (!equals(this.double_kills,
								other.double_kills))
						|| (!equals(this.triple_kills,
								other.triple_kills))
						|| (!equals(this.quadra_kills,
								other.quadra_kills))
						|| (!equals(this.penta_kills,
								other.penta_kills))
						|| (!equals(this.god_like_num,
								other.god_like_num))
						|| (!equals(this.minions_killed,
								other.minions_killed))
						|| (!equals(this.total_gold_earned,
								other.total_gold_earned))
						|| (!equals(this.flag, other.flag))
						|| (!equals(this.friend_num,
								other.friend_num))
						|| (!equals(this.friend_list,
								other.friend_list))
						|| (!equals(this.time_played,
								other.time_played))
						|| (!equals(this.turrets_killed,
								other.turrets_killed))
						|| (!equals(this.elo, other.elo))
						|| (!equals(this.final_item_str,
								other.final_item_str))
						|| (!equals(this.magic_damage,
								other.magic_damage))
						|| (!equals(this.physical_damage,
								other.physical_damage))
						|| (!equals(this.real_damage,
								other.real_damage))
						|| (!equals(this.total_health,
								other.total_health))
						|| (!equals(this.total_damage_dealt,
								other.total_damage_dealt))
						|| (!equals(
								this.total_damage_dealt_to_champions,
								other.total_damage_dealt_to_champions))
						|| (!equals(this.total_damage_taken,
								other.total_damage_taken))
						|| (!equals(
								this.total_champions_damage_taken,
								other.total_champions_damage_taken))
						|| (!equals(this.item_list,
								other.item_list))
						|| (!equals(this.game_mode_name,
								other.game_mode_name))
						|| (!equals(this.honor, other.honor))
						|| (!equals(this.win, other.win))
						|| (!equals(this.killed_gold_earned,
								other.killed_gold_earned))
						|| (!equals(this.champion_level,
								other.champion_level))
						|| (!equals(this.game_score,
								other.game_score))
						|| (!equals(this.can_tuan_rate,
								other.can_tuan_rate))
						|| (!equals(this.hero_pic, other.hero_pic))
						|| (!equals(this.area_id, other.area_id))
						|| (!equals(this.grade_of_rank,
								other.grade_of_rank))
						|| (!equals(this.killed_dragon_num,
								other.killed_dragon_num))
						|| (!equals(this.killed_baron_num,
								other.killed_baron_num))
						|| (!equals(this.rank_percent,
								other.rank_percent))
						|| (!equals(this.cev_level,
								other.cev_level))
						|| (!equals(this.cev, other.cev))
						|| (!equals(this.cev_earned,
								other.cev_earned)))
					result = false;
			}
		}
		return result;
	}

	/**
	 * Folds the fields, in the order equals checks them, through h = 37 * (h + fieldHash), then
	 * adds the last field without a final multiply. Integer hashes are their values. With
	 * nick_name hashing to 3, openid to 4 and hearo_id 7: 3 * 37 = 111, then 37 * (4 + 111) =
	 * 4255, then 37 * (7 + 4255) = 157694. Overflow wraps silently, which only scrambles the bits
	 * further. A field left null and one set to 0 both contribute 0, so they hash alike.
	 */
	public int hashCode() {
		// this.hashCode is the cache field inherited from Message, and 0 means not yet computed. A
		// message whose real hash is 0 is recomputed on each call and gives the same answer each
		// time. All fields are final, so a cached value does not go stale because of a
		// reassignment.
		int cached = this.hashCode;
		int result;
		if (cached != 0)
			result = cached;
		else {
			int nickNameHash;
			if (this.nick_name != null)
				nickNameHash = this.nick_name.hashCode();
			else
				nickNameHash = 0;
			// nick_name is first in the chain. After the remaining steps its hash is weighted by
			// 37 to the 45th power, wrapped to 32 bits. These unequal weights make the result
			// depend on which field holds a value, so swapping values between two fields usually
			// changes the hash.
			int afterNickName = nickNameHash * 37;
			int openidHash;
			if (this.openid != null)
				openidHash = this.openid.hashCode();
			else
				openidHash = 0;
			int afterOpenid = 37 * (openidHash + afterNickName);
			int hearoIdHash;
			if (this.hearo_id != null)
				hearoIdHash = this.hearo_id.hashCode();
			else
				hearoIdHash = 0;
			int afterHearoId = 37 * (hearoIdHash + afterOpenid);
			int teamHash;
			if (this.team != null)
				teamHash = this.team.hashCode();
			else
				teamHash = 0;
			int afterTeam = 37 * (teamHash + afterHearoId);
			int championsKilledHash;
			if (this.champions_killed != null)
				championsKilledHash = this.champions_killed.hashCode();
			else
				championsKilledHash = 0;
			int afterChampionsKilled = 37 * (championsKilledHash + afterTeam);
			int numDeathsHash;
			if (this.num_deaths != null)
				numDeathsHash = this.num_deaths.hashCode();
			else
				numDeathsHash = 0;
			int afterNumDeaths = 37 * (numDeathsHash + afterChampionsKilled);
			int assistsHash;
			if (this.assists != null)
				assistsHash = this.assists.hashCode();
			else
				assistsHash = 0;
			int afterAssists = 37 * (assistsHash + afterNumDeaths);
			int doubleKillsHash;
			if (this.double_kills != null)
				doubleKillsHash = this.double_kills.hashCode();
			else
				doubleKillsHash = 0;
			int afterDoubleKills = 37 * (doubleKillsHash + afterAssists);
			int tripleKillsHash;
			if (this.triple_kills != null)
				tripleKillsHash = this.triple_kills.hashCode();
			else
				tripleKillsHash = 0;
			int afterTripleKills = 37 * (tripleKillsHash + afterDoubleKills);
			int quadraKillsHash;
			if (this.quadra_kills != null)
				quadraKillsHash = this.quadra_kills.hashCode();
			else
				quadraKillsHash = 0;
			int afterQuadraKills = 37 * (quadraKillsHash + afterTripleKills);
			int pentaKillsHash;
			if (this.penta_kills != null)
				pentaKillsHash = this.penta_kills.hashCode();
			else
				pentaKillsHash = 0;
			int afterPentaKills = 37 * (pentaKillsHash + afterQuadraKills);
			int godLikeNumHash;
			if (this.god_like_num != null)
				godLikeNumHash = this.god_like_num.hashCode();
			else
				godLikeNumHash = 0;
			int afterGodLikeNum = 37 * (godLikeNumHash + afterPentaKills);
			int minionsKilledHash;
			if (this.minions_killed != null)
				minionsKilledHash = this.minions_killed.hashCode();
			else
				minionsKilledHash = 0;
			int afterMinionsKilled = 37 * (minionsKilledHash + afterGodLikeNum);
			int totalGoldEarnedHash;
			if (this.total_gold_earned != null)
				totalGoldEarnedHash = this.total_gold_earned.hashCode();
			else
				totalGoldEarnedHash = 0;
			int afterTotalGoldEarned = 37 * (totalGoldEarnedHash + afterMinionsKilled);
			int flagHash;
			if (this.flag != null)
				flagHash = this.flag.hashCode();
			else
				flagHash = 0;
			int afterFlag = 37 * (flagHash + afterTotalGoldEarned);
			int friendNumHash;
			if (this.friend_num != null)
				friendNumHash = this.friend_num.hashCode();
			else
				friendNumHash = 0;
			int afterFriendNum = 37 * (friendNumHash + afterFlag);
			int friendListHash;
			if (this.friend_list != null)
				friendListHash = this.friend_list.hashCode();
			else
				friendListHash = 0;
			int afterFriendList = 37 * (friendListHash + afterFriendNum);
			int timePlayedHash;
			if (this.time_played != null)
				timePlayedHash = this.time_played.hashCode();
			else
				timePlayedHash = 0;
			int afterTimePlayed = 37 * (timePlayedHash + afterFriendList);
			int turretsKilledHash;
			if (this.turrets_killed != null)
				turretsKilledHash = this.turrets_killed.hashCode();
			else
				turretsKilledHash = 0;
			int afterTurretsKilled = 37 * (turretsKilledHash + afterTimePlayed);
			int eloHash;
			if (this.elo != null)
				eloHash = this.elo.hashCode();
			else
				eloHash = 0;
			int afterElo = 37 * (eloHash + afterTurretsKilled);
			int finalItemStrHash;
			if (this.final_item_str != null)
				finalItemStrHash = this.final_item_str.hashCode();
			else
				finalItemStrHash = 0;
			int afterFinalItemStr = 37 * (finalItemStrHash + afterElo);
			int magicDamageHash;
			if (this.magic_damage != null)
				magicDamageHash = this.magic_damage.hashCode();
			else
				magicDamageHash = 0;
			int afterMagicDamage = 37 * (magicDamageHash + afterFinalItemStr);
			int physicalDamageHash;
			if (this.physical_damage != null)
				physicalDamageHash = this.physical_damage.hashCode();
			else
				physicalDamageHash = 0;
			int afterPhysicalDamage = 37 * (physicalDamageHash + afterMagicDamage);
			int realDamageHash;
			if (this.real_damage != null)
				realDamageHash = this.real_damage.hashCode();
			else
				realDamageHash = 0;
			int afterRealDamage = 37 * (realDamageHash + afterPhysicalDamage);
			int totalHealthHash;
			if (this.total_health != null)
				totalHealthHash = this.total_health.hashCode();
			else
				totalHealthHash = 0;
			int afterTotalHealth = 37 * (totalHealthHash + afterRealDamage);
			int totalDamageDealtHash;
			if (this.total_damage_dealt != null)
				totalDamageDealtHash = this.total_damage_dealt.hashCode();
			else
				totalDamageDealtHash = 0;
			int afterTotalDamageDealt = 37 * (totalDamageDealtHash + afterTotalHealth);
			int damageToChampionsHash;
			if (this.total_damage_dealt_to_champions != null)
				damageToChampionsHash = this.total_damage_dealt_to_champions.hashCode();
			else
				damageToChampionsHash = 0;
			int afterDamageToChampions = 37 * (damageToChampionsHash + afterTotalDamageDealt);
			int totalDamageTakenHash;
			if (this.total_damage_taken != null)
				totalDamageTakenHash = this.total_damage_taken.hashCode();
			else
				totalDamageTakenHash = 0;
			int afterTotalDamageTaken = 37 * (totalDamageTakenHash + afterDamageToChampions);
			int championsDamageTakenHash;
			if (this.total_champions_damage_taken != null)
				championsDamageTakenHash = this.total_champions_damage_taken.hashCode();
			else
				championsDamageTakenHash = 0;
			int afterChampionsDamageTaken = 37 * (championsDamageTakenHash + afterTotalDamageTaken);
			// The List contract defines an empty list's hashCode as 1, so using 1 for null makes a
			// missing list and an empty list contribute the same amount.
			int itemListHash;
			if (this.item_list != null)
				itemListHash = this.item_list.hashCode();
			else
				// an absent repeated field contributes 1, not 0
				itemListHash = 1;
			int afterItemList = 37 * (itemListHash + afterChampionsDamageTaken);
			int gameModeNameHash;
			if (this.game_mode_name != null)
				gameModeNameHash = this.game_mode_name.hashCode();
			else
				gameModeNameHash = 0;
			int afterGameModeName = 37 * (gameModeNameHash + afterItemList);
			int honorHash;
			if (this.honor != null)
				honorHash = this.honor.hashCode();
			else
				honorHash = 0;
			int afterHonor = 37 * (honorHash + afterGameModeName);
			int winHash;
			if (this.win != null)
				winHash = this.win.hashCode();
			else
				winHash = 0;
			int afterWin = 37 * (winHash + afterHonor);
			int killedGoldEarnedHash;
			if (this.killed_gold_earned != null)
				killedGoldEarnedHash = this.killed_gold_earned.hashCode();
			else
				killedGoldEarnedHash = 0;
			int afterKilledGoldEarned = 37 * (killedGoldEarnedHash + afterWin);
			int championLevelHash;
			if (this.champion_level != null)
				championLevelHash = this.champion_level.hashCode();
			else
				championLevelHash = 0;
			int afterChampionLevel = 37 * (championLevelHash + afterKilledGoldEarned);
			int gameScoreHash;
			if (this.game_score != null)
				gameScoreHash = this.game_score.hashCode();
			else
				gameScoreHash = 0;
			int afterGameScore = 37 * (gameScoreHash + afterChampionLevel);
			int canTuanRateHash;
			if (this.can_tuan_rate != null)
				canTuanRateHash = this.can_tuan_rate.hashCode();
			else
				canTuanRateHash = 0;
			int afterCanTuanRate = 37 * (canTuanRateHash + afterGameScore);
			int heroPicHash;
			if (this.hero_pic != null)
				heroPicHash = this.hero_pic.hashCode();
			else
				heroPicHash = 0;
			int afterHeroPic = 37 * (heroPicHash + afterCanTuanRate);
			int areaIdHash;
			if (this.area_id != null)
				areaIdHash = this.area_id.hashCode();
			else
				areaIdHash = 0;
			int afterAreaId = 37 * (areaIdHash + afterHeroPic);
			int gradeOfRankHash;
			if (this.grade_of_rank != null)
				gradeOfRankHash = this.grade_of_rank.hashCode();
			else
				gradeOfRankHash = 0;
			int afterGradeOfRank = 37 * (gradeOfRankHash + afterAreaId);
			int killedDragonNumHash;
			if (this.killed_dragon_num != null)
				killedDragonNumHash = this.killed_dragon_num.hashCode();
			else
				killedDragonNumHash = 0;
			int afterKilledDragonNum = 37 * (killedDragonNumHash + afterGradeOfRank);
			int killedBaronNumHash;
			if (this.killed_baron_num != null)
				killedBaronNumHash = this.killed_baron_num.hashCode();
			else
				killedBaronNumHash = 0;
			int afterKilledBaronNum = 37 * (killedBaronNumHash + afterKilledDragonNum);
			int rankPercentHash;
			if (this.rank_percent != null)
				rankPercentHash = this.rank_percent.hashCode();
			else
				rankPercentHash = 0;
			int afterRankPercent = 37 * (rankPercentHash + afterKilledBaronNum);
			int cevLevelHash;
			if (this.cev_level != null)
				cevLevelHash = this.cev_level.hashCode();
			else
				cevLevelHash = 0;
			int afterCevLevel = 37 * (cevLevelHash + afterRankPercent);
			int cevHash;
			if (this.cev != null)
				cevHash = this.cev.hashCode();
			else
				cevHash = 0;
			int afterCev = 37 * (cevHash + afterCevLevel);
			int cevEarnedHash;
			if (this.cev_earned != null)
				cevEarnedHash = this.cev_earned.hashCode();
			else
				cevEarnedHash = 0;
			// cev_earned is added without the multiply by 37 that every earlier step applies, so
			// it carries weight 1. Raising cev_earned by 1 raises the result by exactly 1,
			// wrapping at the int boundary.
			result = afterCev + cevEarnedHash;
			// Written only after the whole fold, and an int write is atomic in Java, so another
			// thread reads either 0 or the finished value. Two threads computing at once store the
			// same number.
			this.hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable staging area for a BattleDetail. Its public fields mirror the message's, each fluent
	 * setter assigns one field and returns this for chaining, and build() snapshots them into a
	 * new immutable message. The builder has no synchronization, so one instance belongs to one
	 * thread at a time. It can be reused: every build() call yields a separate message from the
	 * builder's current state.
	 */
	public static final class Builder extends Message.Builder<BattleDetail> {
		/**
		 * The fields are public and may be assigned directly, which bypasses the checkForNulls
		 * step that the item_list setter applies.
		 */
		public Integer cev_level;
		public Integer total_champions_damage_taken;
		public List<GameItem> item_list;
		public Integer total_health;
		public Integer champion_level;
		public Integer num_deaths;
		public ByteString hero_pic;
		public RankPercentData rank_percent;
		public HonorDetail honor;
		public Integer killed_gold_earned;
		public ByteString final_item_str;
		public Integer total_gold_earned;
		public Integer area_id;
		public Integer killed_baron_num;
		public Integer champions_killed;
		public ByteString nick_name;
		public Integer flag;
		public Integer total_damage_dealt_to_champions;
		public Integer can_tuan_rate;
		public Integer game_score;
		public Integer god_like_num;
		public Integer cev;
		public Integer friend_num;
		public Integer minions_killed;
		public Integer total_damage_taken;
		public Integer time_played;
		public Integer turrets_killed;
		public Integer win;
		public Integer grade_of_rank;
		public Integer killed_dragon_num;
		public Integer penta_kills;
		public Integer total_damage_dealt;
		public Integer real_damage;
		public Integer cev_earned;
		public ByteString openid;
		public Integer hearo_id;
		public Integer magic_damage;
		public Integer assists;
		public Integer elo;
		public Integer quadra_kills;
		public Integer friend_list;
		public Integer team;
		public Integer physical_damage;
		public Integer triple_kills;
		public Integer double_kills;
		public ByteString game_mode_name;

		/**
		 * Starts with every field null, so build() on a fresh builder yields a message with every
		 * field absent.
		 */
		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message so a copy with a few changed fields can be
		 * made. super(message) runs first and receives the message even when it is null. A null
		 * message then returns early and leaves every field null, as with the no-argument
		 * constructor.
		 */
		public Builder(BattleDetail message) {
			super(message);
			if (message == null)
				return;
			this.nick_name = message.nick_name;
			this.openid = message.openid;
			this.hearo_id = message.hearo_id;
			this.team = message.team;
			this.champions_killed = message.champions_killed;
			this.num_deaths = message.num_deaths;
			this.assists = message.assists;
			this.double_kills = message.double_kills;
			this.triple_kills = message.triple_kills;
			this.quadra_kills = message.quadra_kills;
			this.penta_kills = message.penta_kills;
			this.god_like_num = message.god_like_num;
			this.minions_killed = message.minions_killed;
			this.total_gold_earned = message.total_gold_earned;
			this.flag = message.flag;
			this.friend_num = message.friend_num;
			this.friend_list = message.friend_list;
			this.time_played = message.time_played;
			this.turrets_killed = message.turrets_killed;
			this.elo = message.elo;
			this.final_item_str = message.final_item_str;
			this.magic_damage = message.magic_damage;
			this.physical_damage = message.physical_damage;
			this.real_damage = message.real_damage;
			this.total_health = message.total_health;
			this.total_damage_dealt = message.total_damage_dealt;
			this.total_damage_dealt_to_champions = message.total_damage_dealt_to_champions;
			this.total_damage_taken = message.total_damage_taken;
			this.total_champions_damage_taken = message.total_champions_damage_taken;
			// Only item_list goes through copyOf. The Integer, ByteString and nested-message
			// fields are assigned by reference; for the immutable Integer and ByteString values
			// that is indistinguishable from a copy.
			this.item_list = copyOf(message.item_list);
			this.game_mode_name = message.game_mode_name;
			this.honor = message.honor;
			this.win = message.win;
			this.killed_gold_earned = message.killed_gold_earned;
			this.champion_level = message.champion_level;
			this.game_score = message.game_score;
			this.can_tuan_rate = message.can_tuan_rate;
			this.hero_pic = message.hero_pic;
			this.area_id = message.area_id;
			this.grade_of_rank = message.grade_of_rank;
			this.killed_dragon_num = message.killed_dragon_num;
			this.killed_baron_num = message.killed_baron_num;
			this.rank_percent = message.rank_percent;
			this.cev_level = message.cev_level;
			this.cev = message.cev;
			this.cev_earned = message.cev_earned;
		}

		/**
		 * Like every setter here except item_list, it stores the value as given. Passing null
		 * clears the field, and no range check is made, so a negative Integer passes through and
		 * stands for a large uint32 value.
		 */
		public Builder hearo_id(Integer value) {
			this.hearo_id = value;
			return this;
		}

		public Builder team(Integer value) {
			this.team = value;
			return this;
		}

		public Builder champions_killed(Integer value) {
			this.champions_killed = value;
			return this;
		}

		public Builder num_deaths(Integer value) {
			this.num_deaths = value;
			return this;
		}

		public Builder assists(Integer value) {
			this.assists = value;
			return this;
		}

		public Builder double_kills(Integer value) {
			this.double_kills = value;
			return this;
		}

		public Builder triple_kills(Integer value) {
			this.triple_kills = value;
			return this;
		}

		public Builder quadra_kills(Integer value) {
			this.quadra_kills = value;
			return this;
		}

		public Builder penta_kills(Integer value) {
			this.penta_kills = value;
			return this;
		}

		public Builder god_like_num(Integer value) {
			this.god_like_num = value;
			return this;
		}

		public Builder minions_killed(Integer value) {
			this.minions_killed = value;
			return this;
		}

		public Builder total_gold_earned(Integer value) {
			this.total_gold_earned = value;
			return this;
		}

		public Builder flag(Integer value) {
			this.flag = value;
			return this;
		}

		public Builder friend_num(Integer value) {
			this.friend_num = value;
			return this;
		}

		public Builder friend_list(Integer value) {
			this.friend_list = value;
			return this;
		}

		public Builder time_played(Integer value) {
			this.time_played = value;
			return this;
		}

		public Builder turrets_killed(Integer value) {
			this.turrets_killed = value;
			return this;
		}

		public Builder elo(Integer value) {
			this.elo = value;
			return this;
		}

		public Builder final_item_str(ByteString value) {
			this.final_item_str = value;
			return this;
		}

		public Builder magic_damage(Integer value) {
			this.magic_damage = value;
			return this;
		}

		public Builder physical_damage(Integer value) {
			this.physical_damage = value;
			return this;
		}

		public Builder real_damage(Integer value) {
			this.real_damage = value;
			return this;
		}

		public Builder total_health(Integer value) {
			this.total_health = value;
			return this;
		}

		public Builder total_damage_dealt(Integer value) {
			this.total_damage_dealt = value;
			return this;
		}

		public Builder total_damage_dealt_to_champions(Integer value) {
			this.total_damage_dealt_to_champions = value;
			return this;
		}

		public Builder total_damage_taken(Integer value) {
			this.total_damage_taken = value;
			return this;
		}

		public Builder total_champions_damage_taken(Integer value) {
			this.total_champions_damage_taken = value;
			return this;
		}

		/**
		 * Unlike the other setters, the list passes through checkForNulls from the Message.Builder
		 * base class before it is stored. The message constructor later passes it to
		 * immutableCopyOf when build() runs.
		 */
		public Builder item_list(List<GameItem> value) {
			this.item_list = checkForNulls(value);
			return this;
		}

		public Builder game_mode_name(ByteString value) {
			this.game_mode_name = value;
			return this;
		}

		/**
		 * Stored by reference, and build() places this same HonorDetail instance into the message,
		 * because the constructor assigns it directly.
		 */
		public Builder honor(HonorDetail value) {
			this.honor = value;
			return this;
		}

		public Builder win(Integer value) {
			this.win = value;
			return this;
		}

		public Builder killed_gold_earned(Integer value) {
			this.killed_gold_earned = value;
			return this;
		}

		public Builder champion_level(Integer value) {
			this.champion_level = value;
			return this;
		}

		public Builder game_score(Integer value) {
			this.game_score = value;
			return this;
		}

		public Builder can_tuan_rate(Integer value) {
			this.can_tuan_rate = value;
			return this;
		}

		public Builder hero_pic(ByteString value) {
			this.hero_pic = value;
			return this;
		}

		public Builder area_id(Integer value) {
			this.area_id = value;
			return this;
		}

		public Builder grade_of_rank(Integer value) {
			this.grade_of_rank = value;
			return this;
		}

		public Builder killed_dragon_num(Integer value) {
			this.killed_dragon_num = value;
			return this;
		}

		public Builder killed_baron_num(Integer value) {
			this.killed_baron_num = value;
			return this;
		}

		/**
		 * Same handling as honor: the RankPercentData instance given here is the one the built
		 * message holds.
		 */
		public Builder rank_percent(RankPercentData value) {
			this.rank_percent = value;
			return this;
		}

		public Builder cev_level(Integer value) {
			this.cev_level = value;
			return this;
		}

		public Builder cev(Integer value) {
			this.cev = value;
			return this;
		}

		public Builder cev_earned(Integer value) {
			this.cev_earned = value;
			return this;
		}

		/**
		 * The byte-string setters take raw ByteString values, so a caller holding text must encode
		 * it first and picks the charset itself.
		 */
		public Builder nick_name(ByteString value) {
			this.nick_name = value;
			return this;
		}

		public Builder openid(ByteString value) {
			this.openid = value;
			return this;
		}

		/**
		 * No field is checked for presence, because none carries a required label, so even an
		 * untouched builder yields a message. Each call makes a new object; two builds from an
		 * unchanged builder compare equal field by field but are not the same instance.
		 */
		public BattleDetail build() {
			return new BattleDetail(this);
		}
	}
}
