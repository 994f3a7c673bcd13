/*
 * Wraps a stored user entity together with the online text and flag from the last server reply.
 * Each getter falls back to a default when no entity is attached: an empty string, -1 for gender,
 * false for isFemale.
 */
package com.tencent.tgp.user;

import com.tencent.protocol.mtgp_common.mtgp_user_gender;
import com.tencent.tgp.db.UserInfoEntity;

public class TGPUserProfile {
	public UserInfoEntity profile;
	public String onlineDesc;
	public Integer onlineStateFlag;

	/**
	 * The profile data carries no host flag, so no user is taken for a room's host.
	 */
	public boolean isHost() {
		return false;
	}

	public String getNickName() {
		return profile != null ? profile.nickName : "";
	}
	
	public String getHeadUrl() {
		return profile != null ? profile.headUrl : "";
	}
	
	public int getGender() {
		return profile != null ? profile.gender : -1;
	}
	
	public boolean isFemale() {
		return profile != null && profile.gender == mtgp_user_gender.GENDER_FEMALE.getValue();
	}

	public String getUuid() {
		// An entity whose uuid is null also yields an empty string, so this getter never returns
		// null.
		return profile != null ? (profile.uuid != null ? profile.uuid : "") : "";
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("TGPUserProfile{");
		sb.append("user=").append(profile);
		sb.append(", onlineDesc='").append(onlineDesc).append('\'');
		sb.append(", onlineStateFlag=").append(onlineStateFlag);
		sb.append('}');
		return sb.toString();
	}
}
