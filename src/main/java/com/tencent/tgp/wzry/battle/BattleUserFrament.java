/*
 * Shows battle records for a user passed in through setUserId. loadAllData2 asks AreaInfoProto for
 * that user's game area and hands a successful area to onGameAreaChanged. The header avatar URL,
 * set by setHeadIconUrl or taken from the first area that carries one, is pushed to headerView by
 * onRefreshComplete. Without a user id nothing is requested and the content is hidden.
 */
package com.tencent.tgp.wzry.battle;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.proto.battle.AreaInfoProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.Arrays;

public class BattleUserFrament extends BattleBaseFragment {
    private UserId userId = null;
    private String headIconUrl;

    @Override
    public boolean stopMtaStat() {
        return false;
    }

    @Override
    public UserId getRequestUserId2() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    @Override
    public void loadAllData2(boolean refresh) {
        // Without a user no request is made; the loading state is cleared only for an explicit
        // refresh.
        if (userId == null) {
            if (refresh) {
                resetLoadingStatus();
            }
            Logger.warn("BattleUserFrament", "loadAllData() faid : mUserId = null");
            dispatchVisibilityChange(false, false);
            return;
        }
        Logger.warn("BattleUserFrament", "loadAllData()");
        if (battleContentView != null) {
            battleContentView.setLoading(true);
        }
        // The callback reports whether a result came from cache. Only a non-cached result falls
        // through to onError(0, null), which shows the empty hint, and only when no area has been
        // accepted yet.
        new AreaInfoProto().request(new AreaInfoProto.AreaInfoRequest(Arrays.asList(userId)), new CachedRequest.Callback<AreaInfoProto.AreaInfoResult>() {
            @Override
            public void onError(int errCode, String msg) {
                if (!isDestroyed()) {
                    String errTip = errCode == 0 ? getEmptyHint() : "加载游戏大区失败！";
                    if (BattleUserFrament.this.getAreaInfo() == null) {
                        resetRefresh();
                        showLoadError(true, errTip);
                    }
                }
            }

            @Override
            public void onResult(boolean fromCache, AreaInfoProto.AreaInfoResult result) {
                if (!isDestroyed()) {
                    if (result != null && result.areaInfo != null) {
                        // A non-zero result code is ignored here and leaves the current area as it
                        // is.
                        if (result.result == 0) {
                            onGameAreaChanged(result.areaInfo);
                        }
                    }

                    if (!fromCache) {
                        onError(0, null);
                    }
                }

            }

        });
        // Runs right after the request starts, not when it answers, so it can only reapply a head
        // icon URL that is already known.
        onRefreshComplete(refresh);
    }

    @Override
    public void onGameAreaChanged(AreaInfo areaInfo) {
        super.onGameAreaChanged(areaInfo);
        // The URL is taken only while none is known, so a value from setHeadIconUrl or an earlier
        // area wins over later areas.
        if (TextUtils.isEmpty(headIconUrl)) {
            headIconUrl = areaInfo.user_head_url != null ? areaInfo.user_head_url.utf8() : null;
            onRefreshComplete(false);
        }
    }

    @Override
    public void onRefreshComplete(boolean needReset) {
        if (headerView != null && !TextUtils.isEmpty(headIconUrl)) {
            headerView.setHeadIconUrl(headIconUrl);
        }
    }

    public void setHeadIconUrl(String url) {
        this.headIconUrl = url;
    }
}
