/*
 * Builds the Find tab: a list of entry rows, and tapping a row opens another screen. After the
 * layout is inflated, the row list is built in a runnable posted to the main handler. An
 * activities-tip request is sent at once, and on success it puts a red point on the activity
 * center row if the adapter already exists. Rows are FindItem objects keyed by an integer type:
 * findItem scans the adapter for a type, and clicks reach FindItem.onClick through
 * FindItemClickListener and onItemClick. When bound, the friend row also asks GameFriendHelper for
 * friend states and fills up to three avatar images once the answer arrives.
 */
package com.tencent.tgp.wzry.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.KeyedReceiver;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.thread.MainHandler;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.qt.alg.prefs.PreferenceUtil;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.BaseListAdapter;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.ActivitiesCenter;
import com.tencent.tgp.wzry.activity.DebugActivity;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.collect.CollectActivity;
import com.tencent.tgp.wzry.equipemulator.EmulatorActivity;
import com.tencent.tgp.wzry.find.Hero.HeroInfoActivity;
import com.tencent.tgp.wzry.find.Hero.equip.EquipmentRankActivity;
import com.tencent.tgp.wzry.find.Hero.rank.HeroRankActivity;
import com.tencent.tgp.wzry.gamefriend.FriendActivity;
import com.tencent.tgp.wzry.gamefriend.GameFriendHelper;
import com.tencent.tgp.wzry.gamefriend.GameFriendState;
import com.tencent.tgp.wzry.godviewer.ReplayActivity;
import com.tencent.tgp.wzry.proto.activity.GetActivitiesTipProto;
import com.tencent.tgp.wzry.util.TitleBarUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends LazyLoadFragment {

    private LoginSession session;

    private BaseListAdapter adapter;

    private MainLeftButtonView leftButton;
    ListView listView;
    EmptyView errorLayout;
    /**
     * Shared singleton receiver, registered for the module_red_point key in onCreate; its events
     * go to the static onNotification.
     */
    KeyedReceiver redPointListener = FindRedPointListener.getInstance();

    private GetActivitiesTipProto protoService;
    /**
     * Preference key that includes the version code, so the replay row's red point state is kept
     * separately per app version; for version code 120 the key is replay_120.
     */
    private final static String replayKey = "replay_" + AppVersion.getVersionCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMtaMode(FragmentEx.MtaMode.PI);
        // Kept for stopMtaStat, which needs its session id to build the tip request.
        session = (LoginSession) TApplication.getInstance().getSession();
        NotificationCenter.getInstance().register("module_red_point", redPointListener);
        protoService = new GetActivitiesTipProto();
    }

    @Override
    protected void initContent(View parentView) {
        View contentView = inflateViewStub(R.layout.fragment_find);
        TitleBarUtil.initTitleBar(parentView);
        
        initViews(contentView);
        // Sends the activities-tip request now, while the row list is still waiting in the posted
        // runnable; a reply that arrives before the adapter exists does not set the red point.
        stopMtaStat();
    }

    static void onNotification(String key, Object value) {
    }

    /**
     * Defaults to true when the key was never written, so a red point shows until setReported
     * stores false.
     */
    private boolean isReported(String key) {
        return PreferenceUtil.getBoolean(getActivity(), key, true);
    }

    private void setReported(String key, boolean value) {
        PreferenceUtil.putBoolean(getActivity(), key, value);
    }

    private void initViews(View parentView) {
        leftButton = (MainLeftButtonView) parentView.findViewById(R.id.layoutLeftButton);
        errorLayout = (EmptyView) parentView.findViewById(R.id.error_layout);
        listView = (ListView) parentView.findViewById(R.id.list_view);

        // The left button needs the hosting activity and registers its own listener here;
        // onDestroy unregisters it.
        leftButton.setActivity(getActivity());
        leftButton.registerListener();

        // Defers building the list and adapter to a later main-thread message, after initContent
        // has returned.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Logger.info("find", "find post");
                startMtaStat();
            }
        });

        Logger.info("find", "find item");
    }

    private void startMtaStat() {
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other value
        // of the godview property leaves out the replay row and the spacer below it.
        boolean godViewSwitch = Boolean.parseBoolean(MtaHelper.getCustomProperty("godview", "true"));
        ArrayList<BaseListAdapter.ListItem> items = new ArrayList<BaseListAdapter.ListItem>();
        if (godViewSwitch) {
            FindItem randomColleg = new FindItem(4, R.drawable.icon_god_is_viewer, "大神观战");
            // Red point shows until the replay row is tapped under the current version code, see
            // isReported.
            randomColleg.setRedPoint(isReported(replayKey));
            items.add(randomColleg);
            // Layout type 1 renders an empty spacer row; bind does nothing for it and onClick has
            // no case for its type 7.
            items.add(new FindItem(7, 1, R.drawable.sns_default, null));            // 空条目
        }
        // Layout type 2 is the friend row, which also loads friend avatars when bound.
        items.add(new FindItem(0, 2, R.drawable.find_item_friends, "游戏好友"));
        items.add(new FindItem(1, R.drawable.find_item_rank, "英雄排行"));
        items.add(new FindItem(2, R.drawable.find_item_info, "英雄资料"));
        items.add(new FindItem(3, R.drawable.find_item_activity, "活动中心"));
        items.add(new FindItem(11, R.drawable.find_item_equip_rank, "装备大数据"));
        items.add(new FindItem(10, R.drawable.find_item_equipe, "出装模拟器"));
        if (DebugConfig.DEBUG_MODE) {
            items.add(new FindItem(8, R.drawable.ic_debug, "测试入口"));
        }

        // With the godview switch on and debug mode off there are eight rows (replay, spacer and
        // six entries); with the switch off there are six.
        adapter = new BaseListAdapter(getActivity(), items, items.size());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(FindItemClickListener.create(this));
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Ignores clicks once the fragment is detached, since every launch needs getActivity(); only
     * BaseFindItem rows react, each dispatching on its type.
     */
    final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (getActivity() != null) {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof BaseFindItem) {
                ((BaseFindItem) item).onClick();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter stays null until the posted runnable has run; the redraw shows red point changes
        // made while another screen was open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks the server whether the activity center has something new and, if so, marks the type 3
     * row with a red point. No request is sent without a session id.
     */
    private void stopMtaStat() {
        GetActivitiesTipProto.GetActivitiesTipReq req = new GetActivitiesTipProto.GetActivitiesTipReq();
        req.userId = session.getSessionId();
        if (TextUtils.isEmpty(req.userId)) {
            return;
        }

        protoService.send(req, new ResultCallback<GetActivitiesTipProto.GetActivitiesTipRsp>() {
            @Override
            public void onSuccess(GetActivitiesTipProto.GetActivitiesTipRsp response) {
                // Only a non-null reply with hasRedSpot set lights the activity center row;
                // anything else is just logged.
                if (response != null && response.hasRedSpot) {
                    Logger.info(logTag, "redpoint ok");
                    // Null when the reply comes before the posted runnable has created the
                    // adapter; the red point is then not shown for this run.
                    if (adapter != null) {
                        FindItem item = findItem(3);
                        if (item != null) {
                            item.setRedPoint(true);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    Logger.info(logTag, "has no activity");
                }
            }

            @Override
            public void onError(int resultCode, String resultMsg) {
                Logger.error(logTag, "redpoint ok");
            }
        });

    }

    @Override
    public void onDestroy() {
        if (leftButton != null) {
            leftButton.unregisterListener();
        }
        super.onDestroy();
    }

    /**
     * Linear scan over the adapter's rows that returns the first FindItem with the given type, or
     * null. The adapter must be non-null. For example, findItem(3) returns the activity center
     * row.
     */
    private FindItem findItem(int type) {
        FindItem item = null;
        BaseListAdapter.ListItem listItem = null;

        for (int i = 0; i < adapter.getCount(); i++) {
            listItem = adapter.getItemAt(i);
            if (listItem instanceof FindItem) {
                item = (FindItem) listItem;
                if (item.type == type) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * List row that also reacts to taps; onItemClick calls onClick on any row of this kind.
     */
    public abstract class BaseFindItem implements BaseListAdapter.ListItem {
        public abstract void onClick();
    }

    /**
     * One entry row: type selects the screen opened in onClick and layoutType selects the row
     * layout (0 normal, 1 spacer, 2 friend).
     */
    class FindItem extends BaseFindItem {
        private int type;
        private int iconRes;
        private String title;
        private boolean redPoint;
        private int layoutType;
        /**
         * The three avatar slots in the friend layout, filled in this order.
         */
        private int[] friendIconIds = { R.id.friend_icon_1, R.id.friend_icon_2, R.id.friend_icon_3 };
        /**
         * Soft references to the avatar views from the latest bind; replaced on every bindFriend,
         * so a late friend-state reply fills the views bound most recently.
         */
        private List<SoftReference<ImageView>> friendIcons = null;
        private GameFriendHelper.FriendStateCallback friendListener;

        FindItem(int type, int iconRes, String title) {
            friendListener = FriendStateListener.create(this);
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            layoutType = 0;
        }

        /**
         * The layout argument picks the row layout, 1 for the spacer and 2 for the friend row.
         */
        FindItem(int type, int layout, int iconRes, String title) {
            friendListener = FriendIconsListener.create(this);
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            layoutType = layout;
        }

        @Override
        public int getViewType() {
            return layoutType;
        }

        @Override
        public int getLayoutRes() {
            int layoutId;

            if (layoutType == 1) {
                layoutId = R.layout.layout_item_empty_10;
            } else if (layoutType == 2) {
                layoutId = R.layout.list_item_find_friend;
            } else {
                layoutId = R.layout.list_item_find_normal;
            }

            return layoutId;
        }

        public void setRedPoint(boolean val) {
            this.redPoint = val;
        }

        @Override
        public void bind(ViewHolder holder, int index, int offset) {
            // Spacer rows carry no data to bind.
            if (layoutType == 1) {
            } else if (layoutType == 2) {
                bindFriend(holder);
            } else {
                bindNormal(holder);
            }
        }

        /**
         * Reached through the friend-state listener; turns the states into avatar URLs and shows
         * them.
         */
        void onFriendStateResponse(List<GameFriendState> states) {
            Logger.debug(logTag, "onFriendStateResponse title:" + title);
            bindFriendIcons(GameFriendHelper.getInstance().getIconUrls(states));
        }

        private void bindFriend(ViewHolder holder) {
            Logger.debug(logTag, "convertFriend title:" + title);
            // The friend layout also carries the icon, title and red point, so the normal binding
            // runs first.
            bindNormal(holder);
            friendIcons = new ArrayList<SoftReference<ImageView>>(3);
            for (int id : friendIconIds) {
                ImageView image = (ImageView) holder.findView(id);
                if (image != null) {
                    // Hidden but still taking its space until a URL arrives; slots that get no URL
                    // stay hidden.
                    image.setVisibility(View.INVISIBLE);
                    friendIcons.add(new SoftReference<ImageView>(image));
                }
            }

            // Asynchronous; the answer comes back through friendListener to onFriendStateResponse.
            GameFriendHelper.getInstance().checkFriendState(friendListener);
        }

        private void bindFriendIcons(List<String> imgUrls) {
            Logger.debug(logTag, "convertFriendIcons title:" + title);
            // Nothing is shown before the first bindFriend or when no URLs come back.
            if ((friendIcons != null && friendIcons.size() > 0) && (imgUrls != null && imgUrls.size() > 0)) {
                final int iconSize = friendIcons.size();
                final int urlSize = imgUrls.size();
                Logger.debug(logTag, "convertFriendIcons iconSize:" + iconSize + " urlSize:" + urlSize);
                // Shows as many avatars as both lists allow: 3 slots and 5 URLs show 3, while 3
                // slots and 1 URL show only the first.
                int loopSize = iconSize < urlSize ? iconSize : urlSize;
                for (int i = 0; i < loopSize; i++) {
                    ImageView image = friendIcons.get(i).get();
                    // The view may have been reclaimed through its soft reference; that slot is
                    // skipped.
                    if (image != null) {
                        String url = imgUrls.get(i);
                        image.setVisibility(View.VISIBLE);
                        Logger.debug(logTag, "convertFriendIcons index:" + i + " url:" + url);
                        ImageLoader.getInstance().displayImage(url, image);
                    }
                }
            }
        }

        private void bindNormal(ViewHolder holder) {
            Logger.debug(logTag, "convertNormal title:" + title);
            // leftIcon and title are used without null checks, so every layout bound here must
            // contain them; red_point is optional.
            ImageView leftIcon = (ImageView) holder.findView(R.id.leftIcon);
            TextView titleText = (TextView) holder.findView(R.id.title);
            leftIcon.setImageResource(iconRes);
            titleText.setText(title);
            ImageView redPointView = (ImageView) holder.findView(R.id.red_point);
            if (redPoint && redPointView != null) {
                redPointView.setVisibility(View.VISIBLE);
            } else if (redPointView != null) {
                redPointView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick() {
            // Each type opens its screen with the hosting activity; types without a case, such as
            // the spacer's 7, do nothing.
            switch (type) {
                case 0: {
                    FriendActivity.startActivity(getActivity());
                    MtaHelper.trackEvent("GAME_FRIEND_ENTRY");
                    break;
                }
                case 1: {
                    HeroRankActivity.launch(getActivity());
                    MtaHelper.trackEvent("HERO_RANK_ENTRY");
                    break;
                }
                case 2: {
                    HeroInfoActivity.launch(getActivity());
                    MtaHelper.trackEvent("HERO_DATA_ENTRY");
                    break;
                }
                case 3: {
                    // Clears the red point only in memory, so a later successful tip request can
                    // set it again.
                    FindItem item = findItem(3);
                    if (item != null) {
                        item.setRedPoint(false);
                    }
                    MtaHelper.trackEvent("ACTIVITY_CENTER_ENTRY");
                    adapter.notifyDataSetChanged();
                    ActivitiesCenter.launch(getActivity());
                    break;
                }
                case 4: {
                    // Stores the cleared state under the version-specific key, so the replay red
                    // point stays off until the version code changes.
                    setReported(replayKey, false);
                    FindItem item = findItem(4);
                    if (item != null) {
                        item.setRedPoint(false);
                        adapter.notifyDataSetChanged();
                    }

                    ReplayActivity.startActivity(getActivity());
                    break;
                }
                case 8: {
                    DebugActivity.launch(getActivity());
                    break;
                }
                case 9: {
                    CollectActivity.launch(getActivity());
                    break;
                }
                case 10: {
                    EmulatorActivity.launch(getActivity());
                    break;
                }
                case 11: {
                    EquipmentRankActivity.launch(getActivity());
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

}
