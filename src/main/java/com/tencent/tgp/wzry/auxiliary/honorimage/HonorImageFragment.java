/*
 * Shows a player's honor screenshots for one area and one picture type as a paged list, with up to
 * two cards per row grouped under date headers. setRefreshing sends GetHonorImageListProtocol
 * requests, and when nothing is loaded yet it first shows the cached first page. LoadCallback
 * appends to or replaces the flat items list, and groupByDate turns that list into row beans for
 * ItemAdapter. Three NotificationCenter receivers, registered in onActivityCreated and removed in
 * onDestroy, switch choice mode, drop deleted images and reload when the area changes. Tapping a
 * card opens HonorImageShowActivity over all loaded images, and removeItems rewrites the cached
 * first page after a deletion.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.protocol.mpvppiclist.PIC_TYPE;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.KeyedCache;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.GetHonorImageListProtocol;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HonorImageFragment extends BaseListFragment<HonorImageItemBean> {

    /**
     * Tab read from the arguments; onInitViews maps it to picType.
     */
    private int tabId = 0;

    /**
     * -1 means no area is known, and setRefreshing then shows the empty view instead of sending a
     * request.
     */
    private int areaId = -1;

    /**
     * Flat list of every loaded image in server order; row beans, gallery indexes and cache writes
     * are all derived from it.
     */
    protected final ArrayList<HonorImageInfoBean> items = new ArrayList<HonorImageInfoBean>();

    /**
     * Null asks for all picture types, sent to the server as type 0.
     */
    private PIC_TYPE picType;

    /**
     * Server total of images, compared with items.size() to decide whether more pages remain, and
     * lowered by deletions.
     */
    private int allCount;

    /**
     * Selected image ids passed in the arguments; only its keys are checked.
     */
    private Map<String, Object> choiceMap;

    /**
     * Set once initContent runs, so the receivers refresh the adapter or reload only after the
     * views exist.
     */
    private boolean viewCreated = false;

    private ItemAdapter itemAdapter;

    @Override
    protected void initContent(View parent) {
        super.initContent(parent);
        viewCreated = true;
    }

    @Override
    public void onInitViews(View parent) {
        super.onInitViews(parent);
        listView.setDividerHeight(0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getSerializable("CHOICEID_MAP_KEY") != null) {
                // The map arrives as a Serializable and is cast without a type check.
                choiceMap = (Map<String, Object>) arguments.getSerializable("CHOICEID_MAP_KEY");
            }

            tabId = arguments.getInt("TAB_ID", 0);
            // Tab 0 means all types, and 2, 3 and 4 map to five, four and three kills; any other
            // id, including 1, maps to super hero.
            if (tabId == 0) {
                picType = null;
            } else if (tabId == 2) {
                picType = PIC_TYPE.FIVE_KILL;
            } else if (tabId == 3) {
                picType = PIC_TYPE.FOUR_KILL;
            } else if (tabId == 4) {
                picType = PIC_TYPE.THREE_KILL;
            } else {
                picType = PIC_TYPE.SUPER_HERO;
            }

            this.areaId = arguments.getInt("AREA_ID_KEY", -1);
        }
    }

    @Override
    protected void setRefreshing(boolean refresh) {
        super.setRefreshing(refresh);
        Logger.debug("HonorImageFragment", "load---areaId=%d", areaId);
        // With no area there is nothing to request, so the refresh spinner is stopped and the
        // empty view is shown.
        if (areaId == -1) {
            emptyView.setContent("没有游戏角色");
            refreshView.onRefreshComplete();
            emptyView.setViewMode(1);
            return;
        }

        // beginIndex of the request is 0 for a refresh, else the count already loaded; with 20
        // images loaded, the next page starts at 20.
        int pageContext = refresh ? 0 : items.size();
        GetHonorImageListProtocol protocol = new GetHonorImageListProtocol();
        String uuid = TApplication.getInstance().getSession().getSessionId();
        final GetHonorImageListProtocol.GetHonorImageListParam param = new GetHonorImageListProtocol.GetHonorImageListParam(uuid, areaId,
                picType != null ? picType.getValue() : 0, pageContext);

        // 只第一页会读取缓存，下拉和翻页都不读缓存
        if (items.size() == 0) {
            // Items is empty here, so pageContext is 0 and this is the same first-page key that
            // LoadCallback and removeItems write.
            String key = buildCacheKey(param);
            if (!TextUtils.isEmpty(key)) {
                GetHonorImageListProtocol.Result cache = (GetHonorImageListProtocol.Result) Cache.CacheManager.getPool().fetch(key);
                if (cache != null) {
                    items.clear();
                    items.addAll(cache.datas);
                    allCount = cache.allCount;
                    appendData(groupByDate());
                    // Marks a refresh so LoadCallback.onSuccess clears the cached images before
                    // adding the server result, instead of appending a second copy.
                    isRefreshing = true;
                }
            }
        }

        // Sent even after a cache hit, so cached rows show at once and are then replaced by the
        // server result.
        protocol.send(param, new LoadCallback(param));

    }

    @Override
    public ListDataAdapter createAdapter() {
        // Created once and also stored in the base class's adapter field, so repeated calls return
        // the same instance.
        if (itemAdapter == null) {
            itemAdapter = new ItemAdapter(getActivity());
            adapter = itemAdapter;
        }
        return itemAdapter;
    }

    /**
     * Joins session id, area, type and beginIndex; area 5, all types, first page gives
     * HonorImageFragment_<uuid>_5_0_0. A null request gives an empty key, which callers skip.
     */
    private String buildCacheKey(GetHonorImageListProtocol.GetHonorImageListParam request) {
        if (request != null) {
            return String.format("HonorImageFragment_%s_%d_%d_%d",
                    request.uuid, request.areaId, request.imageType, request.beginIndex);
        }
        return "";
    }

    private void setAllCount(int allCount) {
        this.allCount = allCount;

    }

    /**
     * 批发生成adapter要求的数据
     */
    protected List<HonorImageItemBean> groupByDate() {
        // Pairs neighbouring images from the same day into one row and stores each image's index
        // in items as postion. With days A, A, A, B the rows are (0,1) on A, then (2) on A with
        // frontImageDate A, then (3) on B with frontImageDate A. Only the first and last rows show
        // a header.
        List<HonorImageItemBean> datas = new ArrayList<HonorImageItemBean>();
        String date = "";
        String fontdate = "";
        for (int i = 0; i < items.size(); ) {
            HonorImageInfoBean itemBean = items.get(i);
            int position = i;
            i++;
            itemBean.postion = position;
            try {
                // On a formatting failure, date keeps the previous image's value.
                date = DateUtil.formatDateWithPattern(itemBean.timeStamp, "yyyy-MM-dd");
            } catch (Exception e) {
                Logger.debug(e);
            }
            HonorImageItemBean newItemBean = new HonorImageItemBean();
            // The date is yyyy-MM-dd, so substring(5) gives MM-dd and substring(0, 4) gives the
            // year.
            newItemBean.monDayStr = date.substring(5);
            newItemBean.yearStr = date.substring(0, 4);
            newItemBean.imageDate = date;
            newItemBean.frontImageDate = fontdate;
            newItemBean.firstItemBean = itemBean;

            // The next image joins this row only if it falls on the same day; otherwise it starts
            // the next row.
            if (items.size() > i) {
                HonorImageInfoBean itemBean2 = items.get(i);
                try {
                    if (DateUtil.formatDateWithPattern(itemBean2.timeStamp, "yyyy-MM-dd").equals(date)) {
                        newItemBean.secendItemBean = itemBean2;
                        position = i;
                        i++;
                        itemBean2.postion = position;
                    }
                } catch (Exception e) {
                    Logger.debug(e);
                }
            }

            datas.add(newItemBean);
            // The next row compares its date with this one to decide whether it shows a header.
            fontdate = date;
        }
        return datas;
    }

    private void cacheResult(final GetHonorImageListProtocol.GetHonorImageListParam param, final GetHonorImageListProtocol.Result result) {
        // The cache put runs on BackgroundExecutor, off the calling thread; the result object is
        // stored as given.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KeyedCache cache = Cache.CacheManager.getPool();
                String key = buildCacheKey(param);
                if (!TextUtils.isEmpty(key)) {
                    cache.put(buildCacheKey(param), result);
                }
            }
        });
    }

    @ViewLayout(R.layout.layout_honor_image_item)
    public static class ItemViewHolder extends LayoutViewHolder {
        @ViewId(R.id.rl_time_info)
        ViewGroup timeInfoLayout;
        @ViewId(R.id.tv_image_mon_day)
        TextView monDayText;
        @ViewId(R.id.tv_image_year)
        TextView yearText;
        @ViewId(R.id.hi_image_info_card1)
        HonorImageCardView firstCard;
        @ViewId(R.id.hi_image_info_card2)
        HonorImageCardView secondCard;

        public ItemViewHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public class ItemAdapter extends ViewHolderAdapter<ItemViewHolder, HonorImageItemBean> implements ListDataAdapter<HonorImageItemBean> {

        public ItemAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public void bindView(ItemViewHolder vh, HonorImageItemBean bean, int position) {
            if (bean != null) {
                // When the row continues the previous row's day, the header is hidden but keeps
                // its space, so the cards stay aligned.
                if (bean.imageDate == null || bean.imageDate.equals(bean.frontImageDate)) {
                    vh.timeInfoLayout.setVisibility(View.INVISIBLE);
                } else {
                    vh.timeInfoLayout.setVisibility(View.VISIBLE);
                    vh.monDayText.setText(bean.monDayStr);
                    vh.yearText.setText(bean.yearStr);
                }
                bindCard(vh.firstCard, bean.firstItemBean);
                bindCard(vh.secondCard, bean.secendItemBean);
            }
        }

        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }

        /**
         * View holders are reused, so both branches reset visibility, the selection icon and the
         * listeners for the image being bound.
         */
        private void bindCard(HonorImageCardView cardView, HonorImageInfoBean bean) {
            if (bean != null) {
                cardView.setVisibility(View.VISIBLE);
                cardView.setData(bean);

                // The icon shows whether the image id is a key of choiceMap.
                if (choiceMap != null && choiceMap.containsKey(bean.imageId)) {
                    cardView.selectFlag.setImageResource(R.drawable.honor_image_card_nchoice);
                } else {
                    cardView.selectFlag.setImageResource(R.drawable.honor_image_card_non_choice);
                }

                // The selection icon shows only in choice mode, which choiceChangeCallback sets.
                if (choiceMode) {
                    cardView.selectFlag.setVisibility(View.VISIBLE);
                } else {
                    cardView.selectFlag.setVisibility(View.GONE);
                }
                // Tags carry the image to the shared click listeners.
                cardView.selectFlag.setTag(bean);
                cardView.selectFlag.setOnClickListener(selectClickListener);

                cardView.setTag(bean);
                cardView.setOnClickListener(imageClickListener);
            } else {
                // An empty second slot leaves the card invisible so the row keeps its layout, and
                // clears the listeners so a reused view can't open an old image.
                cardView.setVisibility(View.INVISIBLE);

                cardView.selectFlag.setOnClickListener(null);
                cardView.setOnClickListener(null);
            }
        }
    }

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The gallery gets every loaded image in items order, so the postion set by
            // groupByDate is the index to open at.
            HonorImageInfoBean itemBean = (HonorImageInfoBean) view.getTag();

            ArrayList<ImgGalleryData.ImgInfo> images = new ArrayList<ImgGalleryData.ImgInfo>();
            ImgGalleryData.ImgInfo image=null;
            for (HonorImageInfoBean bean : items) {
                 image = new ImgGalleryData.ImgInfo();
                image.url = bean.imageUrl;
                images.add(image);
                Logger.debug("HonorImageFragment", image.url);
            }
            ImgGalleryData igd = new ImgGalleryData(itemBean.postion, images);

            HonorImageShowActivity.launch(getActivity(), igd, "截图详情");
        }
    };

    private View.OnClickListener selectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null && view.getTag() instanceof HonorImageInfoBean) {
                HonorImageInfoBean itemBean = (HonorImageInfoBean) view.getTag();

                if (view instanceof ImageView) {
                    // Flips the icon against the image's current membership in choiceMap; the map
                    // is not changed here, only a NamedCount event with the id and type is posted.
                    if (choiceMap != null && choiceMap.containsKey(itemBean.imageId)) {
                        ((ImageView) view).setImageResource(R.drawable.honor_image_card_non_choice);
                    } else {
                        ((ImageView) view).setImageResource(R.drawable.honor_image_card_nchoice);
                    }
                }

                NotificationCenter.getInstance().post(new HonorStatUtils.NamedCount(itemBean.imageId, itemBean.imageType));
            }
        }
    };

    /**
     * Set by choiceChangeCallback and read by bindCard.
     */
    private boolean choiceMode;
    Receiver<HonorStatUtils.BoolHolder> choiceChangeCallback = new Receiver<HonorStatUtils.BoolHolder>() {
        @Override
        public void onEvent(HonorStatUtils.BoolHolder holder) {
            // A null event counts as leaving choice mode.
            boolean choiceMode = holder == null ? false : holder.value;

            // Only a real change redraws the rows and calls onChoiceModeChanged.
            if (HonorImageFragment.this.choiceMode != choiceMode) {
                HonorImageFragment.this.choiceMode = choiceMode;
                if (viewCreated) {
                    itemAdapter.notifyDataSetChanged();
                }
                onChoiceModeChanged(choiceMode);
            }

        }
    };

    /**
     * Hook run after each change of choice mode; empty here.
     */
    protected void onChoiceModeChanged(boolean choiceMode) {

    }

    Receiver<HonorStatUtils.ReportParams> deleteCallback = new Receiver<HonorStatUtils.ReportParams>() {
        @Override
        public void onEvent(HonorStatUtils.ReportParams reportParams) {
            // isOpen marks a deletion, and extras holds the deleted image ids as keys.
            boolean viewDeleted = reportParams == null ? false : reportParams.isOpen;
            if (viewDeleted && viewCreated) {
                removeItems(reportParams.extras);
            }
        }
    };

    Receiver<HonorStatUtils.IntHolder> areaChangeCallback = new Receiver<HonorStatUtils.IntHolder>() {
        @Override
        public void onEvent(HonorStatUtils.IntHolder reportParams) {
            // A new area restarts the list from the first page once the views exist.
            if (areaId != reportParams.value) {
                areaId = reportParams.value;
                if (viewCreated) {
                    setRefreshing(true);
                }
            }
        }
    };

    /**
     * Removes each loaded image whose id is a key of selectedMap, rebuilds the rows, lowers
     * allCount by the number removed and caches the first ten remaining images as the first page.
     */
    protected void removeItems(Map<String, Object> selectedMap) {
        int beginIndex = 0;
        int delCount = 0;
        Iterator<HonorImageInfoBean> it = items.iterator();
        while (it.hasNext()) {
            HonorImageInfoBean item = it.next();
            if (selectedMap.containsKey(item.imageId)) {
                it.remove();
                // beginIndex becomes 1 once any image is removed and stays 0 otherwise.
                if (beginIndex == 0) {
                    beginIndex = beginIndex + 1;
                }
                delCount++;
            }
        }

        // Set before appendData, as in the cache path of setRefreshing.
        isRefreshing = true;
        appendData(groupByDate());

        Logger.debug("HonorImageFragment","begingIndex="+beginIndex+";delCount="+delCount);
        allCount = allCount - delCount;
        // 删除后同步更新首页缓存
        if (beginIndex < 10) {
            String uuid = TApplication.getInstance().getSession().getSessionId();
            // beginIndex 0 makes the cache key match the one setRefreshing reads for the first
            // page.
            GetHonorImageListProtocol.GetHonorImageListParam param = new GetHonorImageListProtocol.GetHonorImageListParam(uuid, areaId,
                    picType == null ? 0 : picType.getValue(), 0);
            ArrayList<HonorImageInfoBean> list = new ArrayList<>();
            // Takes at most ten images; with 7 left, the cached page holds 7.
            for (int i = 0; i < 10 && i < items.size(); i++) {
                list.add(items.get(i));
            }

            GetHonorImageListProtocol.Result result = new GetHonorImageListProtocol.Result();
            result.result = 0;
            result.datas = list;
            result.allCount = allCount;

            cacheResult(param, result);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Registered here and removed in onDestroy, so the receivers live exactly as long as the
        // fragment.
        NotificationCenter.getInstance().register(HonorStatUtils.BoolHolder.class, choiceChangeCallback);
        NotificationCenter.getInstance().register(HonorStatUtils.ReportParams.class, deleteCallback);
        NotificationCenter.getInstance().register(HonorStatUtils.IntHolder.class, areaChangeCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().unregister(HonorStatUtils.BoolHolder.class, choiceChangeCallback);
        NotificationCenter.getInstance().unregister(HonorStatUtils.ReportParams.class, deleteCallback);
        NotificationCenter.getInstance().unregister(HonorStatUtils.IntHolder.class, areaChangeCallback);
    }

    private class LoadCallback implements ResultCallback<GetHonorImageListProtocol.Result> {
        /**
         * Kept so that a refreshed result is cached under the key it was fetched with.
         */
        GetHonorImageListProtocol.GetHonorImageListParam request;

        LoadCallback(final GetHonorImageListProtocol.GetHonorImageListParam request) {
            this.request = request;
        }

        @Override
        public void onError(int errCode, String s) {
            showError(errCode);
        }

        @Override
        public void onSuccess(GetHonorImageListProtocol.Result result) {
            // A refresh replaces items and caches the result; a load-more result is appended.
            if (isRefreshing) {
                setAllCount(result.allCount);
                cacheResult(request, result);
                items.clear();
            }
            items.addAll(result.datas);
            // Rows are rebuilt from the whole items list, so the old pages are cleared first to
            // avoid showing rows twice.
            pages.clear();
            appendData(groupByDate());
            // True while fewer images are loaded than the server total, for example 20 of 35.
            setForceBothMode(items.size() < result.allCount);
        }
    }
}
