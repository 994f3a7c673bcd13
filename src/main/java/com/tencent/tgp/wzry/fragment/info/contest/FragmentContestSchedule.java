/*
 * Shows one contest's match schedule as a pull-to-refresh list, with a header holding a contest
 * tab strip and a week strip. loadSchedule asks ContestScheduleLoader for a Result, keeps it in
 * contestResult, fills both strips and then calls selectWeek. selectWeek hands that week's matches
 * to ScheduleAdapter. The adapter draws each match by its status, giving it a live-stream, replay
 * or subscribe button. Subscriptions become calendar events and are recorded in the shared cache
 * pool under a key built from the session id and the match id.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.ui.TopScrollable;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.mpc.chatroom.ChatRoomActivity;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.Item;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.ItemStatus;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.Result;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.ScheduleRequest;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.TabItem;
import com.tencent.tgp.wzry.fragment.info.contest.ContestScheduleLoader.WeekItem;
import com.tencent.tgp.wzry.task.CompositLoader;
import com.tencent.tgp.wzry.task.CompositLoader.Callback;
import com.tencent.tgp.wzry.util.CalendarAlertUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.view.WzryPageIndicator;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.VideoPlayer;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * List fragment whose rows are schedule items. It holds the last successful Result so that
 * switching weeks can refill the list without another request.
 */
public class FragmentContestSchedule extends BaseListFragment<ContestScheduleLoader.Item> implements TopScrollable {

    /**
     * Contest tabs; stays hidden until a load returns more than one tab.
     */
    private WzryPageIndicator<TabItem> tabIndicator;
    /**
     * Week tabs; the selected week decides which items the adapter shows.
     */
    private WzryPageIndicator<WeekItem> weekIndicator;
    /**
     * Last successful load result, or null until one arrives; selectWeek does nothing to the list
     * while it is null.
     */
    private Result contestResult;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull2refresh_float;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created lazily by createAdapter and reused afterwards, so every call hands back the same
     * adapter.
     */
    private ScheduleAdapter scheduleAdapter = null;

    /**
     * Builds the adapter only on the first call; later calls return the same instance.
     */
    @Override
    public ListDataAdapter createAdapter() {
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleAdapter(getActivity());
        }
        return scheduleAdapter;
    }

    /**
     * Adds the schedule header as a list header, then wires each strip's tab drawing and click
     * handling, and makes the empty view's button trigger a non-forced refresh.
     */
    @Override
    public void onInitViews(View view) {
        super.onInitViews(view);
        initFloatHeader();
        // Inflated without a parent because ListView.addHeaderView attaches it.
        View contestHeaderView = inflater.inflate(R.layout.layout_contest_schedule_header, null);
        listView.addHeaderView(contestHeaderView);
        tabIndicator = (WzryPageIndicator<TabItem>) contestHeaderView.findViewById(R.id.wzryPageIndicator);
        weekIndicator = (WzryPageIndicator<WeekItem>) contestHeaderView.findViewById(R.id.wzryPageIndicator2);
        // Hidden at first; loadSchedule shows it only once a result carries more than one tab.
        tabIndicator.setVisibility(View.GONE);
        // The selected contest tab is drawn in one theme color and the others in a second one; the
        // label comes from the tab item's toString().
        tabIndicator.setTabLayout(R.layout.layout_contest_schedule_tab1, new WzryPageIndicator.TabBinder() {
            @Override
            public void bindTab(View tabView, int index, Object data, boolean selected) {
                Resources resources = TApplication.getInstance().getResources();
                TextView textView = (TextView) tabView.findViewById(R.id.tab_sort_name);
                textView.setTextColor(selected ? resources.getColor(R.color.common_color_c40) : resources.getColor(R.color.common_color_c500));
                textView.setText(data.toString());
            }
        });

        // Reselecting a contest tab reloads the schedule for that tab's contest id.
        tabIndicator.setOnTabReselectedListener(new WzryPageIndicator.TabReselectedListener() {
            @Override
            public void onTabReselected(int index) {
                // Clears the flag first so the new request is not treated as already running.
                loading = false;
                TabItem item = (TabItem) tabIndicator.getItem(index);
                // A missing tab item gives a null id, so loadSchedule falls back to the parent's
                // id and also rebuilds the tab list.
                String contestId = item == null ? null : item.contestId;
                loadSchedule(true, contestId);
            }

            @Override
            public boolean onTabClick(int index) {
                TabItem item = (TabItem) tabIndicator.getItem(index);
                // A tab counts as open if it is checked or reports isOpen(); a null item counts as
                // closed. For a closed tab the tip dialog is shown and false is returned.
                boolean tabOpen = item != null ? (item.checked ? true : item.isOpen()) : false;
                if (!tabOpen) {
                    ContestTipsDialog contestTipsDialog = new ContestTipsDialog(getActivity());
                    contestTipsDialog.setTips("暂未开启，敬请期待！");
                    contestTipsDialog.show();
                }
                return tabOpen;
            }
        });
        // Week tabs use their own layout; the selected one gets a fixed blue color instead of a
        // theme color.
        weekIndicator.setTabLayout(R.layout.layout_contest_schedule_tab2, new WzryPageIndicator.TabBinder() {
            @Override
            public void bindTab(View tabView, int index, Object data, boolean selected) {
                Resources resources = TApplication.getInstance().getResources();
                TextView textView = (TextView) tabView.findViewById(R.id.tab_sort_name);
                textView.setTextColor(selected ? Color.parseColor("#4E7ECC") : resources.getColor(R.color.common_color_c500));
                textView.setText(data.toString());
            }
        });
        // Reselecting a week only swaps the list contents from the cached Result; no request is
        // sent.
        weekIndicator.setOnTabReselectedListener(new WzryPageIndicator.TabReselectedListener() {
            @Override
            public void onTabReselected(int index) {
                selectWeek(index);
            }

            @Override
            public boolean onTabClick(int index) {
                return true;
            }
        });
        // The empty view's button starts a refresh that is not forced.
        emptyView.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                setRefreshing(false);
            }
        });
    }

    // Only the first load also reads the local cache.
    private boolean localCacheFirst = true;
    /**
     * Set to true when a request is sent, and reset when its answer arrives or a contest tab is
     * reselected.
     */
    private boolean loading = false;

    /**
     * Returns whatever the parent's setLoadFailed() returns when the parent is a
     * FragmentMainContest, and null for any other parent or none. A null here makes loadSchedule
     * show error -3.
     */
    public String getParentContestId() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof FragmentMainContest) {
            return ((FragmentMainContest) fragment).setLoadFailed();
        } else {
            return null;
        }

    }

    /**
     * Runs the base refresh, then reloads with the parent's contest id and keeps the current
     * contest tabs rebuilt from the result.
     */
    @Override
    protected void setRefreshing(boolean force) {
        super.setRefreshing(force);
        loadSchedule(force, null);
    }

    /**
     * Loads the schedule for contestId, or for the parent's id when contestId is null. A null
     * contestId also means the contest tabs are rebuilt from the result, while a given id keeps
     * the tabs and jumps to the first week.
     */
    protected void loadSchedule(boolean force, String contestId) {
        String parentContestID = contestId != null ? contestId : getParentContestId();
        if (parentContestID == null) {
            Logger.d(logTag, "empty contest Id");
            // With no contest id nothing is requested and the error view is shown.
            showError(-3);
        } else {
            loading = true;
            // Puts the empty view in mode 0 while the request runs.
            emptyView.setViewMode(0);
            ScheduleRequest request = new ScheduleRequest(parentContestID);
            ContestScheduleLoader loader = new ContestScheduleLoader();
            // The first request reads the local cache as well as the network; the flag is cleared
            // at once, so every later request is network only.
            CompositLoader.SendType sendType = localCacheFirst ? CompositLoader.SendType.LOCAL_AND_NETWORK : CompositLoader.SendType.ONLY_NETWORK;
            localCacheFirst = false;
            loader.load(sendType, request, new Callback<Result>() {
                @Override
                public void onResult(boolean local, Result result) {
                    // Cleared before the destroyed check, so the flag is reset even when the
                    // fragment is gone.
                    loading = false;
                    // Answers that arrive after the fragment is destroyed are dropped, because the
                    // views may no longer exist.
                    if (!isDestroyed()) {
                        if (result != null) {
                            if (result.succeed) {

                                contestResult = result;
                                List<WeekItem> weekItems = result.getWeekItemList();

                                weekIndicator.setListData(weekItems);
                                // Keeps the week the user was on across reloads unless it no
                                // longer exists. For example, current index 4 with only 3 weeks
                                // returned falls back to index 0.
                                int selectIndex = weekIndicator != null ? weekIndicator.getCurrentItem() : 0;
                                selectIndex = selectIndex >= weekItems.size() ? 0 : selectIndex;

                                // Only a load without an explicit contest id replaces the contest
                                // tabs.
                                if (contestId == null) {
                                    tabIndicator.setListData(result.tabItems);
                                    // The loop does not break, so if several tabs are checked the
                                    // last one wins. With tabs 1 and 3 checked, tab 3 is selected;
                                    // with none checked the current selection stays.
                                    int selecteTdabIndex = -1;
                                    for (int i = 0; i < result.tabItems.size(); i++) {
                                        if (result.tabItems.get(i).checked) {
                                            selecteTdabIndex = i;
                                        }
                                    }
                                    if (selecteTdabIndex != -1) {
                                        tabIndicator.setCurrentItem(selecteTdabIndex);
                                    }
                                    // A single tab stays hidden; nothing here hides the strip
                                    // again once it has been shown.
                                    if (result.tabItems.size() > 1) {
                                        tabIndicator.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A contest chosen from the tabs always opens on its first
                                    // week.
                                    selectIndex = 0;
                                }


                                // Fills the list from the new result before error 0 clears the
                                // error view.
                                selectWeek(selectIndex);

                                showError(0);
                            } else {
                                // A failed cache answer shows nothing, leaving the network answer
                                // to decide. A failed network answer shows -5 when there is no
                                // connection, or else the result's own error code.
                                if (!local) {
                                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                                        showError(-5);
                                    } else {
                                        showError(result.error);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Selects week index in the strip, reads the selected week back, and shows that week's items
     * from contestResult. Without a cached result or a selected week the list is left as it is.
     */
    private void selectWeek(int index) {
        WeekItem weekItem = null;
        if (weekIndicator != null) {
            // Skips setCurrentItem when the index is already selected.
            if (weekIndicator.getCurrentItem() != index) {
                weekIndicator.setCurrentItem(index);
            }
            weekItem = weekIndicator.getCurrentItemValue();
        }
        if (weekItem != null && contestResult != null) {
            adapter.setItems(contestResult.getItemAtWeek(weekItem.week));
        }
    }

    /**
     * Chinese numerals for one to ten, used for the first ten replay episode labels.
     */
    private static String[] episodeNumerals = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十",};

    /**
     * When the parent is a FragmentMainContest whose setLoadFailed() returns null, asks that
     * parent to loadData(). Other parents are ignored.
     */
    @Override
    protected void stopMtaStat() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof FragmentMainContest) {
            FragmentMainContest home = (FragmentMainContest) fragment;
            if (home.setLoadFailed() == null) {
                home.loadData();
            }
        }
    }

    /**
     * Takes the floating header factory from the activity first and from the parent fragment
     * second. It then installs the header on refreshView, which must be a FloatingHeaderView for
     * the cast to succeed.
     */
    private void initFloatHeader() {
        com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory headerFactory = null;
        if (getActivity() instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
            headerFactory = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) getActivity();
        } else {
            Fragment p = getParentFragment();
            if (p instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
                headerFactory = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) p;
            }
        }
        if (headerFactory != null) {
            com.handmark.pulltorefresh.floating_header.FloatingHeaderView pullView = (com.handmark.pulltorefresh.floating_header.FloatingHeaderView) this.refreshView;
            pullView.setupFloatHeader(headerFactory.getFloatingHeader(pullView, null));
        }
        // Gives a ListEmptyView a height of 250 dp, converted to pixels for the device.
        if (emptyView != null && emptyView instanceof ListEmptyView) {
            ((ListEmptyView) emptyView).setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(),
                    250.0F));
        }
    }

    /**
     * Jumps the list to position 0; it does nothing before the list view exists.
     */
    @Override
    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Cache record for one subscription: the match id and the calendar event that addEvent
     * returned.
     */
    public static class SubscriberItem implements Serializable {
        public String id;
        public CalendarAlertUtil.AlertEvent event;
    }

    /**
     * A match counts as subscribed only if the cache holds a SubscriberItem under its key. A
     * missing entry, or an object of another type, gives false.
     */
    public boolean isSubscribed(String id) {
        Object obj = CacheManager.getPool().fetch(buildSubscribeKey(id));
        return obj instanceof SubscriberItem;
    }

    /**
     * Adds a calendar alert for a not-yet-started match. Only when that succeeds is a
     * SubscriberItem stored, so isSubscribed turns true only after a successful add.
     */
    public void subscribe(Item item) {
        CalendarAlertUtil.AlertEvent data = new CalendarAlertUtil.AlertEvent();
        data.title = item.name;
        // A missing team, or a team without a name, contributes an empty string to the text rather
        // than "null".
        data.descrption = "您订阅的" + (item.team_a != null ? Wire.get(item.team_a.name, "") : "") + " vs " + (item.team_b != null ? Wire.get(item.team_b.name, "") : "") + " 比赛即将开始";
        // item.date is in seconds; it is multiplied by 1000 for milliseconds. Start and end are
        // equal, so the event is a single point in time.
        data.startTime = data.endTime = item.date * 1000L;

        // The returned event carries the success flag and any error message. On failure the
        // message is shown, or a default text when it is null.
        CalendarAlertUtil.AlertEvent ret = CalendarAlertUtil.addEvent(getActivity(), data);
        if (ret.succces) {
            SubscriberItem subscriberItem = new SubscriberItem();
            subscriberItem.id = item.id;
            subscriberItem.event = ret;
            CacheManager.getPool().put(buildSubscribeKey(item.id), subscriberItem);
            ContestTipsDialog contestTipsDialog = new ContestTipsDialog(getActivity());
            contestTipsDialog.setTips("订阅成功！请留意日历提醒\n将在比赛前10分钟提醒！");
            contestTipsDialog.show();
        } else {
            ContestTipsDialog contestTipsDialog = new ContestTipsDialog(getActivity());
            contestTipsDialog.setTips(Wire.get(ret.errorMsg, "设置订阅失败"));
            contestTipsDialog.show();
        }
    }

    /**
     * Builds the key as prefix, session id, "-", match id; a null session id becomes an empty
     * string. For example, session "s1" and id "42" give "contestceter-item-s1-42", so
     * subscriptions are kept apart per session.
     */
    public static String buildSubscribeKey(String id) {
        String key = "contestceter-item-" + Wire.get(TApplication.getInstance().getSession().getSessionId(), "")
                + "-" + id;
        return key;
    }

    /**
     * Row adapter for schedule items. Rows are recycled, so bindView sets text, colors and click
     * listener again in every status branch.
     */
    private class ScheduleAdapter extends LayoutListAdapter<Item> implements ListDataAdapter<Item> {

        private Activity activity;

        public ScheduleAdapter(Activity context) {
            super(context, new ArrayList<Item>(), R.layout.listitem_contest_schedule);
            activity = context;
        }

        /**
         * Chooses the tag text, the color shared by the side line and tag, the score text and the
         * button from the item's status. It then fills team images, names and the start time.
         */
        @Override
        public void bindView(ViewHolder holder, final Item item, int pos) {
            final TextView btnAction = (TextView) holder.findView(R.id.btnAction);
            ImageView iteamImageA = (ImageView) holder.findView(R.id.iv_battle_head1);
            ImageView iteamImageB = (ImageView) holder.findView(R.id.iv_battle_head2);
            TextView teamNameA = (TextView) holder.findView(R.id.teamNameA);
            TextView teamNameB = (TextView) holder.findView(R.id.teamNameB);
            TextView teamScores = (TextView) holder.findView(R.id.tv_contest_vs);
            TextView tvTime = (TextView) holder.findView(R.id.tv_time);
            View lineView = holder.findView(R.id.left_line);
            TextView itemTopTag = (TextView) holder.findView(R.id.tv_itemTopDes);

            // Not-started items take the final else branch and keep the default tag color.
            ItemStatus stauts = item.getItemStatus();
            int topColor = Color.parseColor("#F7B631");
            if (stauts == ItemStatus.LIVE) {
                topColor = Color.parseColor("#20B67C");
                teamScores.setText("VS");
                btnAction.setText("观看直播");
                itemTopTag.setText("直播中");
                btnAction.setBackgroundResource(R.drawable.shape_contest_item_green);
                teamScores.setTextColor(Color.parseColor("#555555"));

                // A live match without a stream id shows a tip dialog instead of opening the chat
                // room.
                if (StringUtils.isEmpty(item.flow)) {
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContestTipsDialog contestTipsDialog = new ContestTipsDialog(activity);
                            contestTipsDialog.setTips("比赛尚未开始，请在比赛时间再来观看");
                            contestTipsDialog.show();
                        }
                    });
                } else {
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at click time, because the listener can outlive the
                            // fragment.
                            if (!isDestroyed()) {
                                ChatRoomActivity.launch(getActivity(), item.flow, null, item.name, null, null, true, true);
                            }
                        }
                    });
                }
            } else if (stauts == ItemStatus.FINISED) {
                topColor = Color.parseColor("#8E8E8E");
                // A missing score shows as "0", so a finished match with no scores reads "0 : 0".
                teamScores.setText(Wire.get(item.score_a, "0") + " : " + Wire.get(item.score_b, "0"));
                itemTopTag.setText("已结束");
                teamScores.setTextColor(topColor);

                final List<String> videos = item.vidMap;
                // Only the first video decides whether a replay button is offered at all.
                String firstVid = videos.size() > 0 ? videos.get(0) : null;
                // No replay: the listener is cleared so a recycled row does not keep an old
                // action.
                if (StringUtils.isEmpty(firstVid)) {
                    btnAction.setOnClickListener(null);
                    btnAction.setBackgroundResource(R.drawable.shape_contest_item_grep);
                    btnAction.setText("比赛结束");
                } else {
                    final String vid = firstVid;
                    btnAction.setText("观看回放");
                    btnAction.setBackgroundResource(R.drawable.shape_contest_item_orige_deep);
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isDestroyed()) {
                                final VideoSelectDialog dialog = new VideoSelectDialog(getActivity());
                                // Builds one label per video: the first ten use the numerals above
                                // and later ones use the number. Index 2 gives the third numeral,
                                // while index 11 gives "第12集".
                                List<String> videoList = new ArrayList<>(videos.size());
                                for (int i = 0; i < videos.size(); i++) {
                                    if (i < episodeNumerals.length) {
                                        videoList.add("第" + episodeNumerals[i] + "集");
                                    } else {
                                        videoList.add("第" + (i + 1) + "集");
                                    }
                                }
                                // Several videos open a picker; exactly one is played directly
                                // without a dialog.
                                if (videoList.size() > 1) {
                                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                                int position, long id) {
                                            // Checks the position against item.vidMap, so a tap
                                            // past its end plays nothing and keeps the dialog
                                            // open.
                                            if (position < item.vidMap.size()) {
                                                String vid = item.vidMap.get(position);
                                                VideoPlayer.getInstance().play(getActivity(), item.name, vid,
                                                        PlayerManager.VideoType.VIDEO_TYPE_VOD,
                                                        TApplication.getInstance().getSession().getCreateTime());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    dialog.setVideos(videoList);
                                    dialog.show();
                                } else {
                                    VideoPlayer.getInstance().play(getActivity(), item.name, vid,
                                            PlayerManager.VideoType.VIDEO_TYPE_VOD,
                                            TApplication.getInstance().getSession().getCreateTime());
                                }
                            }
                        }
                    });
                }

            } else {
                teamScores.setText("0 VS 0");
                // Read at bind time and captured by the listener; it changes only when the row is
                // bound again.
                final boolean subscribed = isSubscribed(item.id);
                if (subscribed) {
                    btnAction.setText("已订阅");
                } else {
                    btnAction.setText("订阅比赛");
                }
                itemTopTag.setText("未开始");
                btnAction.setBackgroundResource(R.drawable.shape_contest_item_orige);
                teamScores.setTextColor(topColor);

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After subscribe, notifyDataSetChanged rebinds the rows so the button
                        // text follows isSubscribed. If the calendar add failed, the row stays
                        // unsubscribed.
                        if (!subscribed) {
                            subscribe(item);
                            notifyDataSetChanged();
                        } else {
                            ContestTipsDialog contestTipsDialog = new ContestTipsDialog(getActivity());
                            contestTipsDialog.setTips("请留意日历提醒，将在比赛前10分钟推送提醒！");
                            contestTipsDialog.show();
                        }
                    }
                });

            }

            // Side line and tag share the status color chosen above.
            lineView.setBackgroundColor(topColor);
            itemTopTag.setTextColor(topColor);

            // A missing team leaves that side's image and name untouched.
            if (item.team_a != null) {
                ImageLoaderHelper.displayImage(item.team_a.image_url, iteamImageA);
                teamNameA.setText(Wire.get(item.team_a.name, ""));
            }

            if (item.team_b != null) {
                ImageLoaderHelper.displayImage(item.team_b.image_url, iteamImageB);
                teamNameB.setText(Wire.get(item.team_b.name, ""));
            }
            // If formatting throws, the time field is set to an empty string instead of breaking
            // the bind.
            String time = "";
            try {
                time = DateUtil.formatDateWithPattern(item.date * 1000l,
                        "MM月dd日 HH:mm");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTime.setText(time);

        }

        @Override
        public void setItems(List<Item> items) {
            // ListDataAdapter calls go to the base adapter's setItemList/getItemList.
            super.setItemList(items);
        }

        /**
         * Returns the base adapter's item list.
         */
        @Override
        public List<Item> getItems() {
            return getItemList();
        }
    }
}
