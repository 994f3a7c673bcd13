/*
 * Static helpers shared by the battle ranking protocols. They assemble UserId messages from the
 * current LoginSession, from ranking or user entries, or from explicit area and openid values.
 * They also derive string cache keys from a UserId and format durations, honor titles and platform
 * labels for display. The session-based builders read TApplication.getInstance().getSession() on
 * each call, so their output follows the login state at call time, and several return null when
 * the session or a required input is missing. userIdToKey feeds both the request keys and the
 * rank-value keys of the ranking protos.
 */
package com.tencent.tgp.wzry.proto.battle;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.UserItem;
import com.tencent.protocol.honorking_comm.mtgp_os_type;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import okio.ByteString;

public class BattleProxyUtil {
	/**
	 * True only when a session with a non-null game token exists and that token equals the given
	 * bytes.
	 */
	public static boolean isSessionToken(ByteString token) {
		TApplication app = (TApplication) TApplication.getInstance();
		LoginSession session = app.getSession();
		if (session == null || session.getGameToken() == null) return false;
		return session.getGameToken().equals(token);
	}

	/**
	 * Below 60 seconds the value prints as whole seconds. Below 3600 it prints as minutes with one
	 * decimal (90 gives "1.5m"), and above that as hours (5400 gives "1.5h"). At 10000 hours or
	 * more the decimal is dropped.
	 */
	public static String formatDuration(int duration) {
		if (duration < 60)
			return duration + "s";
		else if (duration < 3600)
			return String.format("%.1fm", duration / 60.0f);
		else {
			float f = duration / 3600.0f;
			if (f >= 10000) {
				try {
					return String.format("%.0fh", f);
				} catch (Exception e) {
					// ignore
				}
			}
			return String.format("%.1fh", f);
		}
	}

	public static String toDisplayText(int heroId, String uuid) {
		// The text comes only from the hero icon URL built for heroId.
		return UrlBuilder.getHeroIconUrl(heroId);
	}

	/**
	 * Any divisor below 0.0001 yields 0, including zero and negatives: safeDivide(3, -2) returns
	 * 0, not -1.5.
	 */
	public static float safeDivide(float a, float b) {
		if (b < 0.0001) return 0;
		return a / b;
	}

	/**
	 * Returns null when there is no session, because buildUserIdFromUuid does.
	 */
	public static UserId buildUserId(String uuid, AreaInfo areaInfo) {
		ByteString uuidByteString = ByteString.encodeUtf8(uuid);
		return buildUserIdFromUuid(uuidByteString, areaInfo);
	}

	/**
	 * Tied to the debug switch; while it is on, BattleRankProto sends a fixed area id instead of
	 * the user's.
	 */
	public static boolean isFeatureEnabled() {
		return DebugConfig.isDebugEnabled();
	}

	/**
	 * Ids 1 to 7 map to fixed titles; any other id keeps the default title.
	 */
	public static String getHonorTitle(int honorId) {
		String title = "未知";
		switch (honorId) {
		case 1:
			title = "最强输出";

			break;
		case 2:
			title = "最多击杀";

			break;
		case 3:
			title = "连胜之王";
			break;
		case 4:
			title = "战斗力";
			break;
		case 5:
			title = "最佳损友";
			break;
		case 6:
			title = "最佳搭档";
			break;
		case 7:
			title = "风雨同舟";
			break;
		}
		return title;
	}

	/**
	 * The prefix is "IOS" for 0, the Android label for 1, and empty for any other value or null. A
	 * null nick or openid counts as empty, so (0, "abc", null) gives "IOSabc".
	 */
	public static String buildPlatformKey(Integer zoneOSType, String nick,
			String openid) {
		String nickKey = "";
		if (zoneOSType != null) {
			if (zoneOSType == 0) {
				nickKey = "IOS";
			} else if (zoneOSType == 1) {
				nickKey = "安卓";
			}
		}
		return nickKey + Wire.get(nick, "") + Wire.get(openid, "");
	}

	/**
	 * With no session, uuid and plat_open_id are empty strings and no account type, token or area
	 * is set. os_type is the Android value either way.
	 */
	public static UserId buildSelfUserId() {
		String openid = "";
		String uuid = "";
		TApplication tApp = (TApplication) TApplication.getInstance();
		LoginSession session = tApp.getSession();
		UserId.Builder builder = new UserId.Builder();
		if (session != null) {
			uuid = Wire.get(session.getSessionId(), uuid);
			openid = Wire.get(session.getPlatOpenId(), openid);
			builder.account_type(session.getAccountType());
			builder.game_token = session.getGameToken();
			builder.area_id(session.getAreaId());
		}
		builder.uuid(ByteString.encodeUtf8(uuid));
		builder.plat_open_id(ByteString.encodeUtf8(openid));
		builder.os_type(mtgp_os_type.ANDROID.getValue());
		return builder.build();
	}

	/**
	 * Returns -1 when gameInfo, its area_info or the level is null.
	 */
	public static int getAreaLevel(GameInfo gameInfo) {
		if (gameInfo != null && gameInfo.area_info != null && gameInfo.area_info.level != null) {
			return gameInfo.area_info.level;
		}
		return -1;
	}

	/**
	 * Unlike buildSelfUserId, uuid and plat_open_id stay empty even with a session. Area id and
	 * area OS type are copied from the session's AreaInfo when it is present.
	 */
	public static UserId buildDefaultUserId() {
		TApplication tApp = (TApplication) TApplication.getInstance();
		LoginSession session = tApp.getSession();
		UserId.Builder builder = new UserId.Builder();
		builder.uuid(ByteString.encodeUtf8(""));
		builder.plat_open_id(ByteString.encodeUtf8(""));
		if (session != null) {
			builder.account_type(session.getAccountType());
			builder.game_token = session.getGameToken();
			AreaInfo areaInfo = session.getAreaInfo();
			if (areaInfo != null) {
				builder.area_id = areaInfo.area_id;
				builder.area_os_type = areaInfo.area_os_type;
			}
		}

		builder.os_type(mtgp_os_type.ANDROID.getValue());
		return builder.build();

	}

	/**
	 * Needs a session: without one it logs and returns null. The area fields are set only when
	 * areaInfo is non-null.
	 */
	public static UserId buildUserIdFromUuid(ByteString uuidByteString, AreaInfo areaInfo) {
		TApplication tApp = (TApplication) TApplication.getInstance();
		LoginSession session = tApp.getSession();
		if (session == null) {
			Logger.d("BattleProxyUtil","sesion is null");
			return null;
		}

		UserId.Builder builder = new UserId.Builder();
		builder.uuid(uuidByteString);
		builder.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()));
		if (areaInfo != null) {
			builder.area_id(areaInfo.area_id);
			builder.area_os_type(areaInfo.area_os_type);
		}
		builder.os_type(mtgp_os_type.ANDROID.getValue());
		builder.account_type(session.getAccountType());
		builder.game_token = session.getGameToken();
		return builder.build();
	}

	/**
	 * The key joins the token text, area id and area OS type with dashes, writing missing parts as
	 * empty or -1. Token "abc", area 3 and no OS type give "abc-3--1". userId itself must be
	 * non-null.
	 */
	public static String userIdToKey(UserId userId) {
		return String.format("%s-%d-%d", Wire.get(userId.game_token, ByteString.EMPTY).utf8(), Wire.get(userId.area_id, -1), Wire.get(userId.area_os_type, -1));
	}

	public static String pickUserIdKey(UserId userId, UserId detailUserId) {
		if(detailUserId != null){
			// A detail id, when given, takes precedence over the base id.
			return userIdToKey(detailUserId);
		}
		return userIdToKey(userId);
	}

	public static boolean isSameNullable(Integer area_id, Integer area_id2) {
		// Two nulls count as equal; a null never equals a value.
		if (area_id == null && area_id2 == null) return true;
		if (area_id == null || area_id2 == null) return false;
		return area_id.equals(area_id2);
	}

	/*--------------------------------------------工具方法----------------------------------------*/

	/**
	 * 获取用户的头像信息
	 * */
	public static String getLogo(RankUser user){
		return user.logo;
	}

	/**
	 *  RankUser转换成UserId
	 */
	public static UserId rankUserToUserId(RankUser user){
		UserId userId = null;
		// An entry that is null or has an empty openid gives null.
		if(user == null || TextUtils.isEmpty(user.openid)){
			return null;
		}
		UserId.Builder builder = new UserId.Builder();
		builder.area_os_type(user.area_os_type);
		builder.os_type(user.os_type);
		builder.account_type(user.account_type);
		builder.area_id(user.area_id);
		// The entry's openid becomes game_token, the same field buildRankRequest later sends as
		// openid.
		builder.game_token(ByteString.encodeUtf8(user.openid));
		userId = builder.build();
		return userId;
	}

	public static UserId userItemToUserId(UserItem userItem) {
		if(userItem == null || TextUtils.isEmpty(userItem.openid)){
			return null;
		}
		UserId.Builder userIdBuilder = new UserId.Builder();
		// world_id is used as the area id. os_type and account_type are filled only while a
		// session exists, and the area OS type is never set.
		userIdBuilder.area_id = userItem.world_id;
		LoginSession session = (LoginSession) TApplication.getInstance().getSession();
		if(session != null){
			userIdBuilder.os_type(mtgp_os_type.ANDROID.getValue());
			userIdBuilder.account_type(session.getAccountType());
		}
		userIdBuilder.game_token(ByteString.encodeUtf8(userItem.openid));
		return userIdBuilder.build();
	}

	public static UserId buildUserIdWithArea(Integer areaId, String openid) {
		// Both arguments are required; if either is null, null is returned.
		if (areaId == null || openid == null) return null;
		UserId.Builder userIdBuilder = new UserId.Builder();
		userIdBuilder.area_id = areaId;
		LoginSession session = (LoginSession) TApplication.getInstance().getSession();
		if(session != null){
			userIdBuilder.os_type(mtgp_os_type.ANDROID.getValue());
			userIdBuilder.account_type(session.getAccountType());
		}
		userIdBuilder.game_token(ByteString.encodeUtf8(openid));
		return userIdBuilder.build();
	}
}
