/*
 * Main video feed tab whose list has two headers: a grid of special topics and a hero filter row.
 * With no hero chosen, the feed comes from a simple URL request, and each parsed result refills
 * the topic grid plus an extra 更多专题 entry that opens the full category screen. Choosing a hero in
 * the filter dialog stores its id in selectedSpecialId, changes the filter label and reloads the
 * feed. From then on createDataSource builds a paged request for that id, and the topic grid is no
 * longer refilled.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.games.lol.video.feeds666.v2.FeedAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.PagedUrlRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.SimpleUrlRequest;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.video.GetVideoFilterHeroInfoMap;
import com.tencent.uicomponent.WrapContentGridView;

import java.util.List;
import java.util.Properties;

public class FragmentVideoList extends LOL666TabFragment
{
    private VideoSectionAdapter adapter;
    private WrapContentGridView gridView;
    /**
     * Topic list from the last unfiltered result, including the added 更多专题 entry; the feed counts
     * as empty only when this list is empty too.
     */
    private List<SpecialInfo> specialList;

    private HeroFilterView filterView;
    /**
     * -1 means no hero chosen; any id of 0 or more switches createDataSource to a paged request.
     */
    private int selectedSpecialId = -1;

    private GetVideoFilterHeroInfoMap heroInfoMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heroInfoMap = GetVideoFilterHeroInfoMap.createErrorResult();
        heroInfoMap.getHeroSpecialMap();

    }

    @Override
    public FeedRequest createDataSource()
    {
        // Example: after a hero with id 12 is picked, the next load uses PagedUrlRequest(12);
        // while the id is -1 it uses SimpleUrlRequest(-1).
        return selectedSpecialId >= 0 ? new PagedUrlRequest(selectedSpecialId)
                : new SimpleUrlRequest(-1);
    }



    @Override
    protected FeedAdapter createFeedAdapter() {
        return new FeedAdapter(getActivity()) {
            @Override
            public boolean isEmpty()
            {
                // Keeps the list out of its empty state while the topic grid has items, even if
                // the feed itself has none.
                return super.isEmpty() && ListUtils.isEmpty(specialList);
            }
        };
    }


    @Override
    protected void onListCreated(View rootView, PullToRefreshListView listView)
    {
        super.onListCreated(rootView, listView);
        View header = inflater.inflate(R.layout.layout_videolist_header, null);
        ListView actualListView = listView.getRefreshableView();
        actualListView.addHeaderView(header);
        filterView = new HeroFilterView(getActivity());
        filterView.setSelectedCategory("全部视频");
        // Headers show in the order they are added, so the filter row sits below the topic grid.
        actualListView.addHeaderView(filterView);
        filterView.setOnFilterViewClickListener(new HeroFilterView.OnFilterClickListener()
        {
            @Override
            public void onFilterClick(View view) {
                // Without a hero map the click does nothing.
                if (heroInfoMap.getHeroSpecialMap() != null) {
                    HeroFilterDialog heroFilterDialog = new HeroFilterDialog();
                    heroFilterDialog.showHeroDialog(getActivity(), heroInfoMap.getHeroSpecialMapWithAll(), new HeroFilterDialog.HeroSelectListener()
                    {
                        @Override
                        public void onHeroSelected(SpecialInfo specialInfo){
                            if (specialInfo != null) {
                                selectedSpecialId = specialInfo.id;
                                String showName = specialInfo.name;
                                // Example: a 全部 entry whose id matches a type_list category named
                                // X is shown as X; if that category is itself named 全部 the label
                                // becomes 全部视频; with no matching id the label stays 全部.
                                if ("全部".equals(specialInfo.name) && heroInfoMap.getHeroSpecialMapWithAll()!= null) {
                                    showName = null;
                                    List<HeroSpecialCategory> heroFilterCategories = heroInfoMap.getHeroSpecialMapWithAll().type_list;
                                    for (HeroSpecialCategory category : heroFilterCategories) {
                                        if (category.id == specialInfo.id) {
                                            showName = category.name;
                                            if ("全部".equals(showName)) {
                                                showName = "全部视频";
                                            }
                                            break;
                                        }
                                    }
                                    if (showName == null) {
                                        showName = specialInfo.name;
                                    }
                                }
                                filterView.setSelectedCategory(showName);
                                stopMtaStat();
                                // loadData(true) reloads the feed, and createDataSource now
                                // returns a paged request for the chosen id.
                                loadData(true);
                            }
                        }
                    });
                }
            }
        });
        filterView.setFilterVisibility(true);
        gridView = (WrapContentGridView)header.findViewById(R.id.video_list_header);
        // 13dp of vertical padding is converted to pixels for this device; the horizontal padding
        // from the layout is kept.
        int padding = DeviceUtil.dip2px(getActivity(), 13f);
        gridView.setPadding(gridView.getPaddingLeft(), padding, gridView.getPaddingRight(), padding);
        adapter = new VideoSectionAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                SpecialInfo specialInfo = (SpecialInfo) parent.getAdapter().getItem(position);
                if (specialInfo == null)
                {
                    return;
                }
                reportSpecialClick(specialInfo);
                // Id 0 is the 更多专题 entry appended in onDataParsed; it opens the full category list
                // instead of a single topic.
                if (specialInfo.id == 0) {
                    AllSpecialCategoryActivity.launch(getActivity());
                } else {
                    SpecialActivity.launch(getActivity(), specialInfo.id, specialInfo.name);
                }
            }
        });
    }

    /**
     * Also used by AllSpecialCategoryListFragment. Both values are joined with an empty string, so
     * a null name is sent as the text "null".
     */
    public static void reportSpecialClick(SpecialInfo specialInfo )
    {
        Properties properties = new Properties();
        properties.setProperty("name", specialInfo.name+"");
        properties.setProperty("id", specialInfo.id+"");
        MtaHelper.trackEvent("SPECIAL_CLICK", properties);
    }

    @Override
    protected void onDataParsed(FeedRequest.Result result, boolean fromCache, boolean isHistoryCache)
    {
        // Only unfiltered results that contain topics replace the grid; with a hero chosen, or an
        // empty topic list, the grid keeps its previous items.
        if (!ListUtils.isEmpty(result.specialList) && selectedSpecialId == -1)
        {
            specialList = result.specialList;
            SpecialInfo all = new SpecialInfo();
            all.id = 0;
            all.name = "更多专题";
            // The entry is added to result.specialList itself, the same list that is passed to the
            // adapter below.
            specialList.add(all);
            adapter.setItems(result.specialList);
        }
    }

}
