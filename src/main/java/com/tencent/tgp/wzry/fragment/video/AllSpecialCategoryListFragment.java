/*
 * Loads the topic categories from the server and shows each category as a row with a grid of
 * topics; only the 热门英雄 row gets a hero filter. setRefreshing sends one request per refresh and
 * appends the returned categories through BaseListFragment. The adapter is created once and kept
 * in categoryAdapter, and it binds each row. The adapter holds the hero filter choice in heroList
 * and selectedCategoryName, so rebinding the hero row keeps the chosen category until a refresh
 * with append set calls reset.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.video.GetVideoFilterHeroInfoMap;
import com.tencent.tgp.wzry.proto.video.SpecialCategoryListProto;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;
import com.tencent.uicomponent.WrapContentGridView;

import java.util.List;

public class AllSpecialCategoryListFragment extends BaseListFragment<SpecialCategoryResult.SpecialCategory>
{

    /**
     * Protocol object built in onCreate and reused for every refresh; setRefreshing assumes it is
     * already set.
     */
    private SpecialCategoryListProto request;


    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_all_sepcial_pull2refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        request = new SpecialCategoryListProto();

    }

    @Override
    protected void setRefreshing(boolean append)
    {
        super.setRefreshing(append);
        // A fresh SpecialCategoryRequest is built for each refresh, and the callback either
        // appends data or shows an error.
        request.request(true, new SpecialCategoryListProto.SpecialCategoryRequest(), new ResultCallback<SpecialCategoryResult>()
        {
            @Override
            public void onSuccess(SpecialCategoryResult result)
            {
                // A null result or null category list appends nothing, shows no error and leaves
                // the refresh mode unchanged.
                if (result != null && result.specialCategory != null)
                {
                    appendData(result.specialCategory);
                    updateRefreshMode(false);
                }
            }

            @Override
            public void onError(int error, String msg)
            {
                // The raw error code goes to the base fragment's error display; msg is not used.
                showError(error);
            }
        });

        // This dereferences categoryAdapter, which exists only after createAdapter has been called.
        // Resetting drops the hero filter choice, so the hero row returns to its server list and
        // the "热门" label.
        if (append)
        {
            categoryAdapter.reset();
        }

    }

    /**
     * Single adapter shared by createAdapter and setRefreshing; it stays null until createAdapter
     * first runs.
     */
    private SpecialCategoryAdapter categoryAdapter;
    @Override
    public ListDataAdapter createAdapter()
    {
        // Because creation is lazy, repeated createAdapter calls hand back the same adapter, so
        // its hero filter state is kept.
        if (null == categoryAdapter) {
            categoryAdapter = new SpecialCategoryAdapter(getActivity());
        }

        return categoryAdapter;
    }

    /**
     * The hero row is recognised only by its display name matching 热门英雄 exactly, so a category
     * under any other name gets no filter.
     */
    private static boolean isHeroCategory(SpecialCategoryResult.SpecialCategory data) {
        return "热门英雄".equals(data.name);
    }

    /**
     * Binds one category per row. heroList and selectedCategoryName concern the hero row only:
     * isHeroCategory gates every read, and the filter dialog callback is the only place that sets
     * them.
     */
    public static class SpecialCategoryAdapter extends ViewHolderAdapter<SpecialCategoryViewHolder, SpecialCategoryResult.SpecialCategory> implements
            ListDataAdapter<SpecialCategoryResult.SpecialCategory>
    {

        /**
         * Topics of the last chosen hero category, already tagged as hero type; null means the
         * server list is shown.
         */
        private List<SpecialInfo> heroList;
        /**
         * Text for the hero filter; null means nothing has been chosen, and the filter then shows
         * 热门.
         */
        private String selectedCategoryName;

        public SpecialCategoryAdapter(Activity activity) {
            super(activity);
        }

        public void reset() {
            heroList = null;
            selectedCategoryName = null;
        }

        @Override
        public void bindView(final SpecialCategoryViewHolder holder, SpecialCategoryResult.SpecialCategory data, int position)
        {

            // A new section adapter and a new click listener are set on each bind, so the grid
            // does not keep items from an earlier bind of this holder.
            VideoSectionAdapter adapter = new VideoSectionAdapter(context);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The item is read from the grid's current adapter, so after a hero filter
                    // change a click opens the filtered topic.
                    SpecialInfo specialInfo = (SpecialInfo) parent.getAdapter().getItem(position);
                    if (specialInfo == null)
                    {
                        return;
                    }
                    FragmentVideoList.reportSpecialClick(specialInfo);
                    SpecialActivity.launch(context, specialInfo.id, specialInfo.name);
                }
            });
            // Example: for the 热门英雄 row after a category was chosen, heroList replaces data.list;
            // for every other row, or before any choice, data.list is shown.
            adapter.setItems(isHeroCategory(data) && heroList != null ? heroList : data.list);
            // setFilterTxt writes the row title into the label view, while setSelectedCategory
            // writes the clickable filter text.
            holder.filterView.setFilterTxt(data.name);
            if (isHeroCategory(data))
            {
                holder.filterView.setSelectedCategory(selectedCategoryName == null ? "热门" : selectedCategoryName);
                holder.filterView.setFilterVisibility(true);
                holder.filterView.setOnFilterViewClickListener(new HeroFilterView.OnFilterClickListener()
                {
                    @Override
                    public void onFilterClick(View view) {
                            GetVideoFilterHeroInfoMap proto = GetVideoFilterHeroInfoMap.createErrorResult();
                            final GetVideoFilterHeroInfoMap.HeroSpecialMap list = proto.getHeroSpecialMap();
                            // The dialog opens only when the map passes the validity check;
                            // otherwise the click does nothing.
                            if (GetVideoFilterHeroInfoMap.HeroSpecialMap.isHeroSpecialValid(list)) {
                                HeroFilterDialog heroFilterDialog = new HeroFilterDialog();
                                heroFilterDialog.showCategoryDialog((Activity) context, list, new HeroFilterDialog.CategorySelectListener()
                                {
                                    @Override
                                    public void onCategorySelected(HeroSpecialCategory category)
                                    {
                                        if (category == null) {
                                            return;
                                        }
                                        // The chosen name is stored and shown even when hero_list
                                        // has no topics for its id; in that case the grid keeps
                                        // its previous items.
                                        selectedCategoryName = category.name;
                                        holder.filterView.setSelectedCategory(selectedCategoryName);
                                        List<SpecialInfo> infos = list.hero_list.get(category.id);
                                        if (infos != null) {
                                            for (SpecialInfo specialInfo : infos) {
                                                // Each topic in the chosen list is tagged as hero
                                                // type in place, so SpecialInfo.isHero returns true
                                                // for them.
                                                specialInfo.type = SpecialInfo.HERO;
                                            }
                                            // Kept so that a later rebind of this row shows the
                                            // filtered list instead of the server one.
                                            heroList = infos;
                                            // Updates the adapter now on this holder's grid rather
                                            // than the one created at bind time, so the update
                                            // still lands if the row was rebound in between.
                                            VideoSectionAdapter adapter = (VideoSectionAdapter) holder.gridView.getAdapter();
                                            adapter.setItems(infos);
                                        }
                                    }
                                });
                            }
                    }
                });
            } else {
                // Non-hero rows hide only the filter text; the row title label stays visible.
                holder.filterView.setFilterVisibility(false);
            }
        }

    }

    /**
     * Child views are injected by annotation: gridView holds the topic grid, and filterView holds
     * the row title and the hero filter.
     */
    @com.tencent.common.util.inject.ViewLayout(value = R.layout.listitem_special)
    public static class SpecialCategoryViewHolder extends LayoutViewHolder
    {
        @ViewId(value = R.id.video_list_header)
        WrapContentGridView gridView;

        @ViewId(value = R.id.filterView)
        public HeroFilterView filterView;

    }

}
