/*
 * Supplies a two-page ViewPager for choosing equipment. Page 0 is an EquipAllListView; page 1 is
 * an EquipRankView whose ListView is backed by an EquipListViewAdapter, with both pages reporting
 * to the same EquipSelectListener. loadHeroRank requests a hero's weekly rank list and keeps the
 * items in equipList. Those items reach the adapter only when EquipInfoManager reports readiness
 * through baseInfoCallback. Until then, and on errors, the list's empty view text reports the
 * state. removeItem forwards a selection change to whichever pages exist.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.time_type;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.EquipRankProto;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class EquipChoosePagerAdapter extends PagerAdapter{

    /**
     * The async callbacks read the adapter through this reference and skip work if it has been
     * cleared.
     */
    private SoftReference<EquipListViewAdapter> rankAdapterRef;
    private EquipListViewAdapter rankAdapter;
    private EquipSelectListener listCallback;
    private EquipAllListView allListView;
    private ListView rankListView;
    /**
     * Holds rank items between the network result and the equipment-data readiness callback that
     * finally displays them.
     */
    private List equipList;

    public EquipChoosePagerAdapter(EquipSelectListener listener)
    {
        listCallback = listener;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Logger.debug("EquipChoosePagerAdapter", "instantiateItem position:"+position);
        // Each call builds a fresh view and overwrites the matching fields, so loadHeroRank and
        // removeItem act on the most recently created page.
        if(position == 0 ) {
            allListView = new EquipAllListView(container.getContext(), listCallback);
            container.addView(allListView,0);
            return allListView;
        }else{
            EquipRankView equipRankView = new EquipRankView(container.getContext());
            rankListView = (ListView) equipRankView.findViewById(R.id.listview);
            rankListView.setDividerHeight(0);
            rankAdapter = new EquipListViewAdapter(container.getContext(), rankListView, listCallback);
            rankAdapterRef = new SoftReference<>(rankAdapter);
            rankListView.setAdapter(rankAdapter);

            TextView emptyView = (TextView) equipRankView.findViewById(R.id.emptyview);
            // This prompt stays until loadHeroRank replaces it with a result or error message.
            emptyView.setText("请选择英雄");
            rankListView.setEmptyView(emptyView);
            // The same adapter serves both as the data source and as the row click handler.
            rankListView.setOnItemClickListener(rankAdapter);
            container.addView(equipRankView,0);
            return equipRankView;
        }
    }

    public void loadHeroRank(int heroId)
    {
        Logger.debug("EquipChoosePagerAdapter", "initEquipRank EquipHeroRankProto heroId:" + heroId);
        // The request is for the weekly rank of heroId. The callbacks use rankListView and
        // rankAdapter directly, so page 1 must already have been instantiated.
        new EquipRankProto().request(new EquipRankProto.EquipRankParams(time_type.e_time_week,heroId,0, 20), new CachedRequest.Callback<EquipRankProto.EquipRankResult>() {
            @Override
            public void onError(int errCode, String msg) {
                Logger.debug("EquipChoosePagerAdapter", "EquipRankProto onFail errorCode:" + errCode + " errMsg:" + msg);
                String tip = "获取数据错误，请重试";
                // Error code -5 selects the network-error tip; every other code gets the generic
                // retry tip.
                if(errCode== -5){
                    tip = "网络错误，请重试";
                }
                ((TextView)rankListView.getEmptyView()).setText(tip);
                rankAdapter.setItems(new ArrayList());
            }

            @Override
            public void onResult(boolean cached, EquipRankProto.EquipRankResult result) {
                Logger.debug("EquipChoosePagerAdapter", "EquipRankProto onSuccess isFromCache:" + cached);
                if(rankAdapterRef != null) {
                    EquipListViewAdapter adapter = rankAdapterRef.get();
                    if (adapter != null) {
                        if (result == null) {
                            return;
                        }
                        if (result.items != null && result.items.size() > 0) {
                            equipList = new ArrayList(result.items);
                            // Items are not handed to the adapter here: the list is cleared and a
                            // waiting message is shown when addListener returns false. Display
                            // happens in baseInfoCallback.onReady.
                            if (!EquipInfoManager.getInstance().addListener(baseInfoCallback)) {
                                adapter.setItems(new ArrayList());
                                TextView emptyView = (TextView)rankListView.getEmptyView();
                                emptyView.setText("初始化装备库中，请稍候");
                            }
                        }else{
                            adapter.setItems(new ArrayList());
                            TextView emptyView = (TextView)rankListView.getEmptyView();
                            emptyView.setText("暂无数据");
                        }
                    }
                }
            }
        });
    }
    /**
     * Shows the stored rank items once equipment base data is ready, or an initialization-failure
     * message if loading fails.
     */
    private CompletionNotifier.CompletionListener baseInfoCallback = new CompletionNotifier.CompletionListener()
    {
        @Override
        public void onReady() {
            Logger.debug("EquipChoosePagerAdapter", "BaseInfoLoadedCallback onLoaded");
            if(equipList != null && rankAdapterRef != null) {
                EquipListViewAdapter adapter = rankAdapterRef.get();
                if (adapter != null) {
                    adapter.setItems(equipList);
                }
            }
        }

        @Override
        public void onFailure() {
            Logger.error("EquipChoosePagerAdapter", "BaseInfoLoadedCallback onFail");
            ((TextView)rankListView.getEmptyView()).setText("初始化装备库失败，请稍后再试");
        }
    };
    /**
     * 删除item
     */
    public void removeItem(int equipId, boolean isHero){
        // Each page is updated only if it has been created, so calling this before the pager
        // builds a page is harmless.
        Logger.debug("EquipChoosePagerAdapter", "onDelItem");
        if(rankAdapter!=null)
        {
            rankAdapter.onItemSelected(equipId,isHero);
        }
        if(allListView != null)
        {
            allListView.onItemSelected(equipId,isHero);
        }
    }
}
