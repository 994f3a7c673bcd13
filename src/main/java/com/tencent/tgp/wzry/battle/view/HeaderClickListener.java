/*
 * Adapts a BattleMainHeaderView into a View.OnClickListener: create wraps the header view, and
 * each click is forwarded to its onPowerClick with the clicked view.
 */
package com.tencent.tgp.wzry.battle.view;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    private final BattleMainHeaderView headerView;

    private HeaderClickListener(BattleMainHeaderView headerView) {
        this.headerView = headerView;
    }

    public static View.OnClickListener create(BattleMainHeaderView headerView) {
        return new HeaderClickListener(headerView);
    }

    @Override
    public void onClick(View v) {
        headerView.onPowerClick(v);
    }
}
