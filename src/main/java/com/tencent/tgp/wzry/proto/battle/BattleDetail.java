/*
 * Serializable per-player statistics for one game, together with display flags and up to four
 * performance entries. The MVP, friend and KaiHei checks read HonorDetail and return false when it
 * is absent. Pefermarnce clamps its percentage when it is built, and getBestPefermarnce picks the
 * entry with the highest percentage among the four fields.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.tgp.util.UrlBuilder;

import java.io.Serializable;

public class BattleDetail implements Serializable{
	/**
	 * Serialized instances depend on this value; changing it breaks deserialization of previously
	 * stored objects.
	 */
	private static final long serialVersionUID = -5963136298699403828L;
	
	public String openid;
	/**
	 * Boxed, so it may be null.
	 */
	public Integer area_id;
	public int team;
	public int hearo_id;
	public String hero_pic;
	public String final_item_str;

	public int time_played;
	/**
	 *总经济
	 */
	public int total_gold_earned;
	public int killed_gold_earned;
	public int real_damage;
	public int physical_damage;
	public int magic_damage;
	public int total_damage_dealt;
	public int total_damage_dealt_to_champions;
	public int total_damage_taken;
	public int total_health;
	public int champions_killed;
	public int minions_killed;
	public int turrets_killed;
	public int num_deaths;
	public int champion_level;
	/** Rating the server reports for this player in the game. */
	public int elo;

	public int quadra_kills;
	public int triple_kills;
	public int double_kills;
	public int penta_kills;
	public int god_like_num;
	public int assists;

	public int flag;
	public int friend_list = 0;

	public float game_score;

	public GameItem[] gameItems;
	public int friend_num;
	public String nick_name;
	/**
	 * 段位
	 */
	public int grade_level = -1;

	/*
	 * 英雄图标Url
	 */
	public String getHeorIconUrl() {
		// Reads the hearo_id field, not a field named hero_id.
		return BattleProxyUtil.toDisplayText(hearo_id, hero_pic);
	}
	/**
	 * 荣耀详细信息
	 */
	public HonorDetail mHonorDetail;

	public HonorDetail getHonorDetail() {
		return mHonorDetail;
	}

	public float cuanduanRate = 0;
	public boolean isEnemy = false;
	public boolean isBestScoreValue = false;
	public boolean isBestCantuanValue = false;
	public boolean isBestShuchuRate = false;
	/**
	 * Transient, so it is not serialized and reads false after deserialization.
	 */
	public transient boolean isExpand = false;

	public boolean isWinner = false;

	public boolean isMySelf = false;

	public String mode_name = null;

	public boolean isMyself(){
		return isMySelf;
	}

	public boolean isFriend(){
		// Returns false whenever mHonorDetail is null; isKaiHei and isMvp follow the same rule.
		if (this.mHonorDetail != null)
			return this.mHonorDetail.isFriend;
		else
			return false;
	}

	public boolean isKaiHei() {
		if (this.mHonorDetail != null)
			return this.mHonorDetail.isKaiHei;
		else
			return false;
	}

	public boolean isWinner(){
		return isWinner;
	}

	public String getGradeLevelUrl() {
		// Any grade_level below 1, including the default of -1, returns null instead of a URL.
		if (grade_level < 1) {
			return null;
		} else {
			return UrlBuilder.getHonorLevelIconUrl(grade_level);
		}
	}

	public boolean isMvp() {
		if (this.mHonorDetail != null)
			return  this.mHonorDetail.isMvp;
		else
			return false;
	}

	public static class GameItem implements Serializable{
		/**
		 * The default is -1. getIconUrl checks only item_name, so an item with a name but no id
		 * produces a URL ending in -1.png.
		 */
		public int item_id = -1;
		public String item_name;

		public String getIconUrl() {
			if (item_name == null)
				return null;

			return String.format("http://images.example/honor_pic/hero_skill/Equip/%d.png", item_id);
		}

	}


	//performance
	public static class Pefermarnce implements Serializable{
		/**
		 * Stored as given; the TYPE_PEFORMANCE_ constants at the end of the class are the values
		 * this class defines for it.
		 */
		public final int type;

		public final int value;

		public final Float percent;

		public Pefermarnce(int type, int value, Float percent){
			// Clamps the percentage. For example, 0.00005 becomes null, 1.0 becomes 0.99, and 0.5
			// stays 0.5. A value such as 0.995 lies between 0.99 and the upper bound, so it is
			// kept unchanged and ends up larger than a clamped value.
			if (percent != null) {
				if (percent < 0.0001f) {
					this.percent = null;
				} else if (percent > 0.999999f) {
					this.percent = 0.99f;
				} else {
					this.percent = percent;
				}
			} else {
				this.percent = null;
			}
			this.value = value;
			this.type = type;
		}
	}

	/**
	 * Checks pingjia, fayun, hurt and kangshang in that order, and a later entry wins only with a
	 * strictly larger percentage. For example, pingjia 0.4, hurt 0.4 and kangshang 0.6 give
	 * kangshang, while a 0.4/0.4 tie keeps pingjia. Entries with a null percent are never chosen,
	 * and the method returns null if none qualifies.
	 */
	public Pefermarnce getBestPefermarnce() {
		float bestPercent = 0;
		Pefermarnce best = null;
		if (pingjia != null && pingjia.percent != null && pingjia.percent > 0) {
			best = pingjia;
			bestPercent = best.percent;
		}

		if (fayun != null && (fayun.percent != null) && fayun.percent > bestPercent) {
			best = fayun;
			bestPercent = best.percent;
		}

		if (hurt != null && hurt.percent != null && (hurt.percent > bestPercent)) {
			best = hurt;
			bestPercent = best.percent;
		}

		if (kangshang != null && (kangshang.percent != null) && kangshang.percent > bestPercent) {
			best = kangshang;
			bestPercent = best.percent;
		}

		return best;
	}
	public Pefermarnce pingjia;
	public Pefermarnce fayun;
	public Pefermarnce hurt;
	public Pefermarnce kangshang;

	/**
	 * These constants are the values defined for Pefermarnce.type, one for each of the four fields
	 * above.
	 */
	public static final int TYPE_PEFORMANCE_PINGJI = 0;
	public static final int TYPE_PEFORMANCE_FAYU = 1;
	public static final int TYPE_PEFORMANCE_HURT = 2;
	public static final int TYPE_PEFORMANCE_KANGSHANG = 3;
}
