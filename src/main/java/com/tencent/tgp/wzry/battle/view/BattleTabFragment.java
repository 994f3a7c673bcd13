/*
 * Abstract base for a tab fragment hosted by a BattleContentView. The host injects itself through
 * setBattleContentView, and the helper methods reach the host's battle fragment and current-tab
 * field through that reference, giving false or null until it is set. Subclasses supply stats
 * start, child-manager clearing, area info and focus handling.
 */
package com.tencent.tgp.wzry.battle.view;

import com.tencent.common.base.FragmentEx;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.wzry.battle.BattleBaseFragment;

public abstract class BattleTabFragment extends FragmentEx {

    protected BattleContentView battleContentView;

    public abstract void startMtaStat();

    public abstract int clearChildFragmentManager();

    /**
     * Gives false when no battle fragment is reachable; otherwise passes on whatever that
     * fragment's stopMtaStat returns.
     */
    public boolean isBattleReady() {
        BattleBaseFragment fragment = getBattleFragment();
        if (fragment == null) {
            return false;
        }

        return fragment.stopMtaStat();
    }

    public BattleBaseFragment getBattleFragment() {
        BattleBaseFragment fragment = null;
        if (battleContentView != null) {
            fragment = battleContentView.getBattleBaseFragment();
        }
        return fragment;
    }

    protected abstract void setAreaInfo(AreaInfo areaInfo);

    public void setBattleContentView(BattleContentView battleContentView) {
        this.battleContentView = battleContentView;
    }

    protected abstract void setFocused(boolean focused);

    /**
     * Identity comparison: true only when the host's currentFragment is this exact instance.
     */
    public boolean isCurrentTab() {
        return (battleContentView != null && battleContentView.currentFragment != null && battleContentView.currentFragment == this);
    }

    protected boolean onTabBackPressed(boolean isBackKey) {
        return false;
    }
}
