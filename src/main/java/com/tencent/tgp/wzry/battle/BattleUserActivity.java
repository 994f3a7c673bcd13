/*
 * Opens the battle-record screen for a given user. launch puts the UserId into the Intent as
 * serialized bytes, along with the head-icon URL. onCreate parses those bytes back with Wire
 * before calling the base onCreate, so the fields are set before the base setup runs.
 * createFragment passes both values to a BattleUserFrament.
 */
package com.tencent.tgp.wzry.battle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.activity.SingleFragmentActivity;

import java.io.IOException;

import okio.ByteString;

public class BattleUserActivity extends SingleFragmentActivity {

	private UserId userId;
	private String headIconUrl;

	@Override
	protected Fragment createContentFragment() {
		return createFragment();
	}

	@SuppressWarnings("unused")
	public static void launch(Context context, UserId userId, String headIconUrl) {

		if (userId == null) {
			Logger.e("BattleUserActivity", "launch failed");
			return;
		}

		MtaHelper.trackEvent("BATTLE_USER_CLIENT");

		if(userId != null){
			// Logs the token as UTF-8 text, using an empty ByteString when game_token is null.
			Logger.i("BattleUserActivity", "BattleUserActivity launch: gameToken=" + Wire.get(userId.game_token, ByteString.EMPTY).utf8() + ",areaId=" + userId.area_id);

		}
		Intent intent = new Intent(context, BattleUserActivity.class);
		intent.putExtra("USERID", userId.toByteArray());
		intent.putExtra("HEAD_ICON_URL", headIconUrl);
		context.startActivity(intent);
	}

	/**
	 * Returns null when the extra was missing or failed to parse.
	 */
	protected BattleUserFrament createFragment() {
		if (userId == null) {
			return null;
		}
		BattleUserFrament fragment = new BattleUserFrament();
		fragment.setUserId(userId);
		fragment.setHeadIconUrl(headIconUrl);
		return fragment;
	}

	@Override
	protected void adjustTitleHeight() {
		titleView.setContainerVisibility(View.GONE);
	}



	@Override
	protected void onCreate() {
		headIconUrl = getIntent().getStringExtra("HEAD_ICON_URL");
		byte[] userIdBytes = getIntent().getByteArrayExtra("USERID");
		if (userIdBytes != null) {
			try {
				Wire wire = WireProvider.getWire();
				// On a parse failure the exception is logged and userId stays null.
				this.userId = wire.parseFrom(userIdBytes, UserId.class);
			} catch (IOException e) {
				Logger.w("BattleUserActivity", e.getMessage(), e);
			}
		}
		super.onCreate();
	}
}
