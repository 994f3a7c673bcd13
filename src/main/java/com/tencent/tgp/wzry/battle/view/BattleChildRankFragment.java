/*
 * Shows three rank lists for the battle page's rank tab, each in a RankUserView, and loads them
 * through a BattleRankManager. onCreateView inflates and injects the views, binds them to the
 * shared content view, sets their titles and placeholder text, and then reapplies any rank data
 * stored before the views existed. Loads are posted to the main handler. The listener may deliver
 * a cached result and later a fresh one. Each update refreshes the views and asks the content view
 * to recompute the pager height.
 */
package com.tencent.tgp.wzry.battle.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleRankManager;

public class BattleChildRankFragment extends BattleTabFragment
{
    @ViewId(R.id.rankUserView1)
    private RankUserView godRankView;
    @ViewId(R.id.rankUserView2)
    private RankUserView friendRankView;
    @ViewId(R.id.rankUserView3)
    private RankUserView relatedRankView;
    /**
     * Last result passed to setRankData; it is kept even while the views are not yet inflated, so
     * onCreateView can replay it.
     */
    private BattleRankManager.RankResult rankData;
    private BattleRankManager rankLoader;
    private ViewGroup rankContainer;

    private boolean rankLoaded = false;
    /**
     * Cleared once a non-cached response arrives; while false, the empty texts switch from the
     * loading message to the no-data messages.
     */
    private boolean dataValid = true;

    public BattleChildRankFragment()
    {
        rankLoader = new BattleRankManager();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reset so that showing this tab again lets loadIfFirstTime start a request.
        rankLoaded = false;
        rankContainer = (ViewGroup) inflater.inflate(R.layout.fragment_battle_child_rank, container, false);
        ViewInjector.inject(this, rankContainer);
        stopMtaStat();
        return rankContainer;
    }

    /**
     * Must run after injection, because it dereferences all three views. isBattleReady() picks the
     * first-person or the third-person title for the related list.
     */
    private void stopMtaStat()
    {
        relatedRankView.setContentView(this.battleContentView);
        friendRankView.setContentView(this.battleContentView);
        godRankView.setContentView(this.battleContentView);

        godRankView.setTitle("大神排行", Color.parseColor("#CA3B0E"));
        friendRankView.setTitle("好友数据", Color.parseColor("#75B200"));
        if (isBattleReady())
            relatedRankView.setTitle("与我相关", Color.parseColor("#6280B1"));
        else
            relatedRankView.setTitle("与Ta相关", Color.parseColor("#6280B1"));

        updateEmptyText();
        // Replays any result that setRankData stored while godRankView was still null.
        setRankData(this.rankData);
    }

    private void updateEmptyText()
    {
        // The views are null until onCreateView injects them, so calls from loadRankData before
        // then do nothing.
        if (godRankView == null)
            return;
        // With no area info, or after a fresh response has set dataValid to false, empty lists
        // show their no-data messages; otherwise they show the loading text.
        if ((!dataValid) || (getBattleFragment() == null) || (getBattleFragment().getAreaInfo() == null))
        {
            godRankView.setEmptyText("榜首虚位以待\n快去游戏争夺第一");
            friendRankView.setEmptyText("榜首虚位以待\n快去游戏争夺第一");
            if (isBattleReady())
                relatedRankView.setEmptyText("你最近没有和好友一起玩游戏\n赶去邀请好友开黑吧");
            else
                relatedRankView.setEmptyText("Ta最近没有和好友一起玩游戏\n赶去邀请好友开黑吧");
        }
        else
        {
            godRankView.setEmptyText("正在加载");
            friendRankView.setEmptyText("正在加载");
            relatedRankView.setEmptyText("正在加载");
        }
    }

    @Override
    protected void setFocused(boolean focused)
    {
    }

    @Override
    protected boolean onTabBackPressed(boolean isNotEnterViewPager)
    {
        // The back press is consumed by a reload only when this is the current tab; otherwise
        // false is returned so other handling can go ahead.
        if (isCurrentTab())
        {
            loadRankData(!isNotEnterViewPager);
            return true;
        }

        return false;
    }

    @Override
    protected void setAreaInfo(AreaInfo areaInfo)
    {
        // Drops the old area's rankings at once and resets the load flag; a tab that is not
        // current waits for startMtaStat before loading.
        setRankData(null);
        this.rankLoaded = false;
        if (isCurrentTab())
            loadIfFirstTime();
    }

    @Override
    public int clearChildFragmentManager()
    {
        // measure(0, 0) passes UNSPECIFIED specs, so this returns the content's natural height.
        // Before onCreateView it returns 0, which the content view's height handler turns into
        // MATCH_PARENT.
        if (rankContainer != null)
        {
            rankContainer.measure(0, 0);
            return rankContainer.getMeasuredHeight();
        }
        else
            return 0;
    }

    @Override
    public void startMtaStat()
    {
        // The content view calls this when the tab is selected, so a load starts and the pager is
        // resized.
        loadIfFirstTime();
        if (battleContentView != null)
        {
            this.battleContentView.updateViewHeight();
        }
    }

    public void loadRankData(final boolean reLoad)
    {
        // Each load first marks the data valid, so the views show the loading text until a fresh
        // response arrives.
        this.dataValid = true;
        updateEmptyText();
        MainHandler.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                // The request needs the battle fragment, its area info and the request user id. If
                // any of them is missing, the load is dropped and the views keep the loading text.
                if ((BattleChildRankFragment.this.getBattleFragment() == null) || (BattleChildRankFragment.this.getBattleFragment().getAreaInfo() == null) || (BattleChildRankFragment.this.getBattleFragment().getRequestUserId2() == null))
                    return;

                BattleChildRankFragment.this.rankLoader.requestRanks(BattleChildRankFragment.this.getBattleFragment().getRequestUserId2(), new BattleRankManager.RankListener()
                {
                    @Override
                    public void onRanksReady(boolean isRankCache, BattleRankManager.RankResult result)
                    {
                        // A fresh, non-cached response ends loading, so any list that stays empty
                        // shows its no-data message.
                        if (!isRankCache)
                        {
                            BattleChildRankFragment.this.dataValid = false;
                            BattleChildRankFragment.this.updateEmptyText();
                        }
                        // A cached result only fills an empty fragment, while a fresh one always
                        // replaces the data. For example, cache then network applies both, but a
                        // cached result arriving after network data is ignored.
                        if ((result != null) && ((!isRankCache) || (BattleChildRankFragment.this.rankData == null)))
                            BattleChildRankFragment.this.setRankData(result);
                    }
                });
            }
        });
    }

    private boolean loadIfFirstTime()
    {
        // rankLoaded is reset in onCreateView and setAreaInfo; while it is false, every call
        // starts a load.
        if (!this.rankLoaded)
        {
            Logger.verbose("BattleChildRankFragment", "first load rank data");
            loadRankData(false);
            return true;
        }

        return false;
    }

    public void setRankData(BattleRankManager.RankResult result)
    {
        this.rankData = result;
        if (this.godRankView == null)
            return;
        // A list shows its loading state only while the request is unfinished and that list has
        // not yet arrived. For example, finished false with ranksFirst set and ranksSecond null
        // marks only the friend list as loading.
        boolean isRequesting = (result != null) && (!result.finished);
        this.relatedRankView.setData((isRequesting) && (result.ranksThird == null), this.rankData == null ? null : this.rankData.ranksThird, isBattleReady());
        this.friendRankView.setData((isRequesting) && (result.ranksSecond == null), this.rankData == null ? null : this.rankData.ranksSecond, isBattleReady());
        this.godRankView.setData((isRequesting) && (result.ranksFirst == null), this.rankData == null ? null : this.rankData.ranksFirst, isBattleReady());

        // List sizes change with the data, so the pager height is recomputed.
        if (this.battleContentView != null)
            this.battleContentView.updateViewHeight();
    }
}
