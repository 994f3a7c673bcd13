/*
 * Hosts the replay browser: a tab strip and a ViewPager kept in step with each other, plus a
 * banner about game friends who are playing. onCreate calls initViews, which links tab selection
 * to the pager page and the pager page back to tab selection. It also builds the pager adapter
 * from the tab strip's tab infos and asks GameFriendHelper for friend states. Those states come
 * back through onFriendStateResponse into updateFriendStatus, which fills the shared friends list.
 * The banner's click handler later reads that list to open either the god viewer or
 * FriendActivity.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.gamefriend.FriendActivity;
import com.tencent.tgp.wzry.gamefriend.GameFriendHelper;
import com.tencent.tgp.wzry.gamefriend.GameFriendState;
import com.tencent.tgp.wzry.gamefriend.GameLiveHelper;

import java.util.ArrayList;
import java.util.List;

public class ReplayActivity extends NavigationBarActivity {

    private ReplayTabView tabView = null;
    private ViewPager viewPager = null;
    private RelativeLayout friendViewer = null;
    private TextView friendInfo = null;
    private View friendCancel = null;

    private ArrayList<ReplayDescView>              descViews = new ArrayList<ReplayDescView>();
    private ArrayList<GameFriendState>             friends = new ArrayList<GameFriendState>();
    /**
     * Held in a field so one callback object is passed to checkFriendState; it forwards to
     * onFriendStateResponse.
     */
    private GameFriendHelper.FriendStateCallback   friendStateListener = this::onFriendStateResponse;

    public static void startActivity(Context context) {
        if (context != null) {
            Logger.d("ReplayActivity", "startActivity");
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start this screen.
            context.startActivity(new Intent(context, ReplayActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            MtaHelper.trackEvent("REPLAY_LAUNCH");
        } else {
            Logger.e("ReplayActivity", "startActivity context = null");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_replay_viewer;
    }

    @Override
    protected void onCreate() {
        Logger.d("ReplayActivity", "onCreate");
        super.onCreate();
        initViews();
        if (DebugConfig.DEBUG_MODE) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Logger.d("ReplayActivity", "screeninfo[density:" + dm.density + ", width:" + dm.widthPixels
                    + ", height:" + dm.heightPixels + ", dpi:" + dm.densityDpi);
        }
    }

    final void onFriendStateResponse(List<GameFriendState> states) {
        Logger.d("ReplayActivity", "onFriendStateResponse");
        updateFriendStatus(states);
    }

    /**
     * Keeps at most two friends whose stat is 3, then shows or hides the banner from them. A null
     * or empty list returns before friends is cleared, so the previous list and banner stay as
     * they were. Example: stats [3, 1, 3, 3] give friends = the first and third entries, and the
     * loop stops before the fourth.
     */
    private void updateFriendStatus(List<GameFriendState> states) {
        if (states == null || states.size() <= 0) {
            return;
        }
        friends.clear();
        for (GameFriendState state : states) {
            // only friends that are currently in a game
            if (state.stat != 3) {
                continue;
            }
            friends.add(state);
            if (friends.size() >= 2) {
                break;
            }
        }

        // One friend reads as that role name plus the playing suffix. Two read as both names
        // joined by 、 with 等多人 added, even when exactly two matched. A non-empty input with no
        // stat 3 entries hides the banner.
        if (friends.size() > 0) {
            friendViewer.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(friends.get(0).info.role_name);
            if (friends.size() > 1) {
                builder.append("、");
                builder.append(friends.get(1).info.role_name);
                builder.append("等多人");
            }
            builder.append("正在游戏中");
            friendInfo.setText(builder.toString());
        } else {
            friendViewer.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        Logger.d("ReplayActivity", "initViews");

        {
            tabView = (ReplayTabView) findViewById(R.id.replay_list_tab);
            tabView.setOnSelectionListener(tabSelectionListener);

        }

        {
            viewPager = (ViewPager) findViewById(R.id.replay_list_pager);
            // The adapter is built from tabView's tab infos, so the tab view must be found before
            // this block.
            viewPager.setAdapter(new ReplayPagerAdapter(this, tabView.getTabInfos()));
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        {
            friendViewer = (RelativeLayout) findViewById(R.id.friend_viewer);
            // Hidden until a friend-state response finds at least one playing friend.
            friendViewer.setVisibility(View.GONE);
            friendInfo = (TextView) friendViewer.findViewById(R.id.friend_info);
            friendCancel = friendViewer.findViewById(R.id.friend_cancel);
            friendCancel.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    friendViewer.setVisibility(View.GONE);
                }
            });
            friendViewer.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    friendViewer.setVisibility(View.GONE);
                    // A single friend opens the god viewer directly; otherwise the whole friends
                    // list goes to FriendActivity.
                    if (friends.size() == 1) {
                        GameFriendState friend = friends.get(0);
                        new GameLiveHelper().launchGodViewer(v.getContext(), friend);
                    } else {
                        FriendActivity.startActivity(ReplayActivity.this, friends);
                    }
                }
            });
        }

        // Called after the banner views are assigned, since the callback writes to friendViewer
        // and friendInfo.
        GameFriendHelper.getInstance().checkFriendState(friendStateListener);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the pager adapter to drop its views when memory is low; the cast assumes the
        // adapter set in initViews.
        ReplayPagerAdapter adapter = (ReplayPagerAdapter)viewPager.getAdapter();
        adapter.clearViews();
    }

    /**
     * Field initializers run at construction, so both listeners exist before initViews registers
     * them.
     */
    ReplayTabView.OnSelectionListener tabSelectionListener =
            new ReplayTabView.OnSelectionListener() {
        @Override
        public void onSelected(int position, Object data) {
            Logger.d("ReplayActivity", "onSelected position:" + position);
            viewPager.setCurrentItem(position);
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("ReplayActivity", "onPageSelected position:" + position);
            // Moving the pager by swipe updates the tab strip, mirroring tabSelectionListener in
            // the other direction.
            tabView.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void adjustTitleHeight() {
        Logger.d("ReplayActivity", "initTitle");
        setTitle("大神观战");
        enableBackBarButton();
        addRightBarButton(R.drawable.replay_search, new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Launches the search screen with the application context rather than this
                // activity.
                ReplaySearchActivity.startActivity(ReplayActivity.this.getApplicationContext());
            }
        });
    }
}
