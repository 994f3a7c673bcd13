/*
 * Shows the player's honor screenshots in six tabs, with a role header, a battle-order list and a
 * manage mode for deleting screenshots in batches. onCreate registers three NotificationCenter
 * receivers, which onDestroy unregisters. It then reads the session's area, builds the header and
 * list controllers, and loads the order list and per-tab counts through server protocols. Each tab
 * fragment gets choiceMap in its arguments, and selection events toggle entries in that map.
 * deleteSelected deletes local file entries from disk and sends the remaining ids to the server.
 * On success it clears the selection, reloads counts and posts a ReportParams event.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.ByteStringUtil;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.util.ParseUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.base.ScrollablePageIndicator;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.DelHonorImageListProtocol;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.GetHonorImageCountProtocol;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.HonorEventOrderProtocol;
import com.tencent.uicomponent.vpindicator.ViewTabAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HonorImageActivity extends NavigationBarActivity {

    /**
     * Number of tabs built in setupTabs and titled in getTabTitles. Index 1 is the local tab and
     * the other indices are server-backed.
     */
    public static final int TAB_COUNT = 6;

    @ViewId(id = R.id.hero_indicator)
    protected ScrollablePageIndicator heroIndicator;

    @ViewId(id = R.id.tv_honor_image_count)
    protected TextView honorCountView;

    @ViewId(id = R.id.fl_header)
    private FrameLayout headerLayout;

    @ViewId(id = R.id.pager)
    private ViewPager viewPager;

    @ViewId(id = R.id.rl_honor_image_del)
    private RelativeLayout deleteLayout;

    @ViewId(id = R.id.tv_choice_num)
    private TextView choiceNumView;

    @ViewId(id = R.id.tv_choice_del)
    private TextView deleteView;

    @ViewId(id = R.id.tv_honor_image_tips)
    private TextView tipsView;

    private BattleOrderViewHolder honorAdapter;

    private RoleInfoViewController imageAdapter;

    /**
     * Area used for the battle-order request. It is set from the session in onCreate and replaced
     * by IntHolder events; tab counts use imageAdapter.getAreaId() instead.
     */
    private int areaId;

    /**
     * Toggled only by the right bar button; the button text and the delete and tips views follow
     * it.
     */
    protected boolean manageMode;

    private QTImageButton manageButton;

    // all choice view id
    private HashMap<String, Object> choiceMap = new HashMap<>();

    /**
     * Tab 1 fragment, assigned in setupTabs; stays null if setupTabs has not run.
     */
    private LocalHonorImageFragment localFragment;

    /**
     * Keyed by tab index; loadTabCounts fills 0, 2, 3, 4 and 5, so tab 1's title never shows a
     * count.
     */
    protected HashMap<Integer, Integer> pageCounts = new HashMap<>();

    private ScrollablePageIndicator.TabViewFactory pageViewCreator = this::createTabView;

    /**
     * Toggles a selection: a name already in choiceMap is removed, otherwise it is added with its
     * count, so posting the same name twice deselects it. The label then shows how many entries
     * are selected.
     */
    private Receiver<HonorStatUtils.NamedCount> choiceListener = new Receiver<HonorStatUtils
            .NamedCount>() {

        @Override
        public void onEvent(HonorStatUtils.NamedCount object) {
            if (choiceMap.containsKey(object.name)) {
                choiceMap.remove(object.name);
            } else {
                choiceMap.put(object.name, object.count);
            }
            choiceNumView.setText(String.valueOf(choiceMap.size()));
        }
    };

    /**
     * Reloads tab counts only for events whose isOpen is set and flag is not.
     */
    private Receiver<HonorStatUtils.ReportParams> deleteListener = new Receiver<HonorStatUtils
            .ReportParams>() {

        @Override
        public void onEvent(HonorStatUtils.ReportParams object) {
            if (object.isOpen && !object.flag) {
                loadTabCounts();
            }
        }
    };

    /**
     * NEW_TASK is added when the context is not an Activity, because Android requires it to start
     * an activity from such a context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HonorImageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_honor_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Receivers are registered before the area check, so even an early finish depends on
        // onDestroy to unregister them.
        NotificationCenter.getInstance().register(HonorStatUtils.NamedCount.class, choiceListener);
        NotificationCenter.getInstance().register(HonorStatUtils.ReportParams.class, deleteListener);
        NotificationCenter.getInstance().register(HonorStatUtils.IntHolder.class, tabChangeListener);
        AreaInfo areaInfo = TApplication.getSession(this).getAreaInfo();
        // Without area info the screen shows a toast and closes before any views are injected;
        // honorAdapter stays null then, which onDestroy checks.
        if (areaInfo == null) {
            ToastUtil.show(this, "没有获取到游戏信息！", false);
            finish();
            return;
        }
        areaId = NumberUtil.getIntOrZero(areaInfo.area_id);
        // Must run before the controllers are built, because they use the injected headerLayout
        // and rootView fields.
        ViewInjector.inject(this, this);
        imageAdapter = new RoleInfoViewController(this, headerLayout);
        imageAdapter.updateRoleInfo(areaInfo);
        honorAdapter = new BattleOrderViewHolder(this, rootView);
        loadHonorList();
        setupTabs();
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing selected only a toast is shown; the batch-delete event is tracked
                // in both cases.
                if (choiceMap.size() > 0) {
                    deleteSelected();
                } else {
                    ToastUtil.show(getApplicationContext(), "未选择图片", false);
                }
                MtaHelper.trackEvent("HONOR_IMAGE_DEL_BATCH", true);
            }
        });
        // An optional "idx" query parameter picks the starting tab, e.g. a URI ending in ?idx=2
        // opens the 五杀 tab. This runs after setupTabs so the pager already has an adapter, and
        // parse or paging errors are only logged.
        try {
            Uri data = getIntent().getData();
            if (data != null) {
                int index = ParseUtil.parseInt(data.getQueryParameter("idx"));
                viewPager.setCurrentItem(index);
            }
        } catch (Throwable e) {
            Logger.error(logTag, "", e);
        }
    }

    /**
     * Example: todayCount 3 and totalCount 40 give text ending "…3张，累计40张", and the view becomes
     * visible.
     */
    private void showTodayCount(int todayCount, int totalCount) {
        honorCountView.setText(String.format("今日为你自动荣誉截图%d张，累计%d张", todayCount,
                totalCount));
        honorCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the session id, areaId and game token. On success the result is bound to honorAdapter
     * and its today/total picture counts are shown. A null result or an error is only logged.
     */
    private void loadHonorList() {
        String ticket = TApplication.getInstance().getSession().getSessionId();
        String token = ByteStringUtil.utf8OrEmpty(TApplication.getSession(activity).getGameToken());
        HonorEventOrderProtocol protocol = new HonorEventOrderProtocol();
        protocol.send(new HonorEventOrderProtocol.HonorEventOrderParam(ticket, areaId, token), new
                ResultCallback<HonorEventOrderProtocol.Result>() {

                    @Override
                    public void onSuccess(HonorEventOrderProtocol.Result r) {
                        if (r != null) {
                            honorAdapter.bindResult(r);
                            showTodayCount(r.tadayHonorPicNum, r.totalHonorPicNum);
                        } else {
                            Logger.debug(logTag, "HonorEventOrderProtocol result is null");
                        }
                    }

                    @Override
                    public void onError(int errNo, String s) {
                        Logger.debug(logTag, "HonorEventOrderProtocol fail errorCode=" + errNo + ";errMsg=" + s);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing area.
        if (honorAdapter != null) {
            honorAdapter.release();
        }
        NotificationCenter.getInstance().unregister(HonorStatUtils.NamedCount.class, choiceListener);
        NotificationCenter.getInstance().unregister(HonorStatUtils.ReportParams.class, deleteListener);
        NotificationCenter.getInstance().unregister(HonorStatUtils.IntHolder.class, tabChangeListener);
    }

    private void removeLocalFiles(Map<String, Object> fileMap) {
        try {
            Iterator<Map.Entry<String, Object>> ite = fileMap.entrySet().iterator();
            while (ite.hasNext()) {
                String file = ite.next().getKey();
                if (file.startsWith("file://")) {
                    String path = Uri.parse(file).getPath();
                    new File(path).delete();
                    ite.remove();
                }
            }
            if (localFragment != null) {
                localFragment.setRefreshing(true);
            }
        } catch (Throwable e) {
            Logger.error(logTag, "", e);
        }
    }

    //   删除卡片
    private void deleteSelected() {
        DelHonorImageListProtocol protocol = new DelHonorImageListProtocol();
        String ticket = TApplication.getInstance().getSession().getSessionId();
        int areaId = this.areaId;
        List<String> imageIds = new ArrayList<>();
        // Must run before the ids are collected, so that only non-local keys are sent to the
        // server.
        removeLocalFiles(choiceMap);
        imageIds.addAll(choiceMap.keySet());
        boolean success = protocol.send(new DelHonorImageListProtocol.DelHonorImageParam(ticket,
                areaId, imageIds),
                new ResultCallback<DelHonorImageListProtocol.DelHonorImageResult>() {

                    @Override
                    public void onSuccess(DelHonorImageListProtocol.DelHonorImageResult result) {
                        ToastUtil.show(getApplicationContext(), "删除截图成功", false);
                        // The copy is taken before clearing, so the posted event carries the
                        // deleted entries while the shared map is emptied for the next selection.
                        HashMap<String, Object> dupMap = new HashMap<String, Object>();
                        dupMap.putAll(choiceMap);
                        choiceMap.clear();
                        choiceNumView.setText("0");
                        loadTabCounts();
                        NotificationCenter.getInstance().post(new HonorStatUtils.ReportParams(true,
                                dupMap, true));
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.show(getApplicationContext(), s, false);
                    }
                });
        // A false return from send means no request went out, so a network-error toast is shown
        // instead.
        if (!success) {
            ToastUtil.showNetworkError(this);
        }
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("荣誉截图");
        enableBackBarButton();
        // Entering manage mode clears the selection and posts BoolHolder(true). Leaving posts
        // BoolHolder(false) but keeps choiceMap as it is.
        manageButton = addRightBarButton("管理", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!manageMode) {
                    choiceMap.clear();
                    NotificationCenter.getInstance().post(new HonorStatUtils.BoolHolder(true));
                    manageMode = true;
                    manageButton.setText("完成");
                    deleteLayout.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.VISIBLE);
                    imageAdapter.setAreaSwitchVisible(true);
                } else {
                    NotificationCenter.getInstance().post(new HonorStatUtils.BoolHolder(false));
                    manageMode = false;
                    manageButton.setText("管理");
                    deleteLayout.setVisibility(View.GONE);
                    tipsView.setVisibility(View.GONE);
                    imageAdapter.setAreaSwitchVisible(false);
                }
                MtaHelper.trackEvent("HONOR_IMAGE_MANAGER_CLICK", true);
            }
        });
    }

    /**
     * Builds one fragment per tab: a LocalHonorImageFragment at index 1 and a HonorImageFragment
     * elsewhere. Each fragment's arguments carry choiceMap, its tab index and the area id, which
     * is -1 when the session has none.
     */
    private void setupTabs() {
        ArrayList<ViewTabAdapter.TabItem> tabList = new ArrayList<ViewTabAdapter.TabItem>();
        List<String> tabTitles = getTabTitles();
        for (int i = 0; i < TAB_COUNT; ++i) {
            Fragment f = null;
            if (i == 1) {
                f = (localFragment = (LocalHonorImageFragment) Fragment
                        .instantiate(this, LocalHonorImageFragment.class.getName(), null));
            } else {
                f = Fragment.instantiate(this, HonorImageFragment.class.getName(), null);
            }
            Bundle args = new Bundle();
            args.putSerializable("CHOICEID_MAP_KEY", choiceMap);
            args.putInt("TAB_ID", i);
            AreaInfo areaInfo = TApplication.getSession(this).getAreaInfo();
            if (areaInfo != null && areaInfo.area_id != null) {
                args.putInt("AREA_ID_KEY", areaInfo.area_id);
            } else {
                args.putInt("AREA_ID_KEY", -1);
            }
            f.setArguments(args);
            tabList.add(new ViewTabAdapter.TabItem(tabTitles.get(i), f));
        }
        ViewTabAdapter pageAdapter = new ViewTabAdapter(getSupportFragmentManager(), tabList);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the tab count keeps every page's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(tabList.size());
        heroIndicator.setOnGetViewListener(pageViewCreator);
        heroIndicator.setViewPager(viewPager);
        // Titles start without counts; loadTabCounts replaces them when the server answers.
        heroIndicator.setListData(tabTitles);
        loadTabCounts();
        // Local images are loaded on a background executor, and the count is handed to the
        // fragment on the UI thread. A null list counts as 0.
        if (localFragment != null) {
            BackgroundExecutor.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    final List<?> localImages = localFragment.loadLocalImages();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            localFragment
                                    .setAllCount((localImages == null ? 0 : localImages.size()));
                        }
                    });
                }
            }, 1);
        }
    }

    /**
     * Creates a tab view for the indicator; String data is shown as the tab title.
     */
    final View createTabView(ViewGroup container, Object data, int index) {
        // Returning null skips tab creation once the activity is destroyed or the item has no
        // data.
        if (isDestroyed_() || data == null) {
            return null;
        }
        // inflate with a parent attaches the view and returns the parent, so the new tab is
        // fetched as the container's last child.
        LayoutInflater.from(this).inflate(R.layout.layout_honor_image_tab_text, container);
        View view = container.getChildAt(container.getChildCount() - 1);
        TextView title = (TextView) view.findViewById(R.id.title);
        if (data instanceof String) {
            title.setText((String) data);
        }
        return view;
    }

    /**
     * Maps indices 0, 2, 3, 4 and 5 to fixed titles; only index 1 reaches the else branch. A count
     * is appended when pageCounts holds one, e.g. {0: 12} turns "全部" into "全部(12)".
     */
    protected List<String> getTabTitles() {
        String[] titles = new String[TAB_COUNT];
        for (int i = 0; i < TAB_COUNT; i++) {
            if (i == 0) {

                titles[i] = "全部";
            } else if (i == 2) {
                titles[i] = "五杀";
            } else if (i == 3) {
                titles[i] = "四杀";
            } else if (i == 5) {
                titles[i] = "超神";
            } else if (i == 4) {
                titles[i] = "三杀";
            } else {
                titles[i] = "本地";
            }
            if (pageCounts != null && pageCounts.containsKey(i)) {
                titles[i] += "(" + String.valueOf(pageCounts.get(i)) + ")";
            }
        }
        return Arrays.asList(titles);
    }

    /**
     * Uses the header's area rather than areaId, and a negative area sends no request. On success
     * counts go into pageCounts and the indicator is re-titled; errors leave the old titles as
     * they were.
     */
    private void loadTabCounts() {
        GetHonorImageCountProtocol protocol = new GetHonorImageCountProtocol();
        String ticket = TApplication.getInstance().getSession().getSessionId();
        int area = imageAdapter.getAreaId();
        if (area >= 0) {
            protocol.send(new GetHonorImageCountProtocol.GetHonorImageCountParam(ticket, area), new
                    ResultCallback<GetHonorImageCountProtocol.GetHonorImageCountResult>() {
                        @Override
                        public void onSuccess(GetHonorImageCountProtocol.GetHonorImageCountResult
                                                      getHonorImageCountResult) {
                            pageCounts.put(0, getHonorImageCountResult.allImageCount);
                            pageCounts.put(2, getHonorImageCountResult.fiveImageCount);
                            pageCounts.put(3, getHonorImageCountResult.fourImageCount);
                            pageCounts.put(4, getHonorImageCountResult.threeImageCount);
                            pageCounts.put(5, getHonorImageCountResult.superGodImageCount);
                            heroIndicator.setListData(getTabTitles());
                        }

                        @Override
                        public void onError(int errNo, String s) {
                        }
                    });
        }
    }

    /**
     * Reloads the battle-order list only when the posted area differs from the current one, so
     * repeated events for the same area cause no request. Tab counts are not reloaded here.
     */
    Receiver<HonorStatUtils.IntHolder> tabChangeListener = new Receiver<HonorStatUtils.IntHolder>() {

        @Override
        public void onEvent(HonorStatUtils.IntHolder object) {
            if (areaId != object.value) {
                areaId = object.value;
                loadHonorList();
            }
        }
    };
}
