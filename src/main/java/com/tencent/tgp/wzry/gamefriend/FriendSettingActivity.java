/*
 * Settings screen for one game friend, with an online-notice switch at list position 0 and a like
 * switch at position 1. onCreate reads FriendSettingParams from the intent and looks the friend up
 * through FriendDataHelper. It then binds the friend and the two SettingItems into SettingAdapter.
 * A switch click chooses the flag, and SET or CANCEL, from the friend's current local state,
 * tracks a stats event and sends a SetFriendFlagProto request carrying the switch. On success the
 * callback flips the friend's state and the switch, shows a toast and tells FriendDataHelper the
 * friend changed.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.gamefriend.SetFriendFlagProto;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FriendSettingActivity extends NavigationBarActivity {
    private static final String TAG = "FriendSettingActivity";

    private ListView listView = null;
    private SettingAdapter adapter = null;

    /**
     * One proto instance serves every request.
     */
    private SetFriendFlagProto flagProto = new SetFriendFlagProto();
    /**
     * Replaced by each sendFlagRequest, so it always holds the most recent request's parameters.
     */
    SetFriendFlagProto.Param param = null;

    /**
     * The switch that started a request comes back through result.getCachedValue(), because
     * sendFlagRequest stored it there. The UI work is posted with runOnUiThread because it touches
     * views and shows a toast.
     */
    CachedRequest.Callback<SetFriendFlagProto.SetFriendFlagResult> flagCallback = new CachedRequest.Callback<SetFriendFlagProto.SetFriendFlagResult>(){
        @Override
        public void onResult(boolean cached, final SetFriendFlagProto.SetFriendFlagResult result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info(TAG, "callback  onSuccess");
                    final SwitchButtom source = (SwitchButtom) result.getCachedValue();
                    if (source != null) {
                        Integer tag = (Integer) source.getTag();
                        Logger.info(TAG, "callback  onSuccess tag:" + tag);
                        // The tag is the adapter position set in bindView: 0 is the notice switch,
                        // anything else is the like switch. The new state is the inverse of the
                        // local state, not read from the response. For example, a friend already
                        // marked for notice loses the mark and the switch turns off.
                        if (tag != null && tag == 0) {
                            // 0：noticeonline，1-likestar
                            if (GameFriendState.hasNotice(adapter.friendInfo)){
                                Logger.info(TAG, "callback notice off");
                                GameFriendState.removeNotice(adapter.friendInfo);
                                source.turnOff();
                            } else {
                                Logger.info(TAG, "callback notice on");
                                GameFriendState.addNotice(adapter.friendInfo);
                                source.turnOn();
                            }

                        } else {
                            if (GameFriendState.isLikedState(adapter.friendInfo)){
                                Logger.info(TAG, "callback like off");
                                GameFriendState.removeLike(adapter.friendInfo);
                                source.turnOff();
                            } else {
                                Logger.info(TAG, "callback like on");
                                GameFriendState.addLike(adapter.friendInfo);
                                source.turnOn();
                            }
                        }
                    }
                    // Runs even when no switch came back, so the toast and the change notification
                    // always follow a successful reply.
                    showResultToast(true);
                    FriendDataHelper.getInstance().onGameStateChanged(adapter.friendInfo.roleId);
                }
            });

        }

        @Override
        public void onError(int errCode, String msg) {
            // On failure only the toast is shown, so the friend's state and the switch keep their
            // old values.
            showResultToast(false);
        }
    };

    /**
     * The arguments travel as a FriendSettingParams bundle. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start the screen. A null context only logs.
     */
    public static void startActivity(Context context, String uuid, Integer areaId, String openId, String Name, String roleId) {
        if (context != null) {
            Logger.info(TAG, "startActivity");
            context.startActivity(new Intent(context, FriendSettingActivity.class)
                    .putExtras(new FriendSettingParams(uuid, areaId, openId, Name, roleId).toBundle())
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Logger.error(TAG, "startActivity context = null");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_setting_friend;
    }

    @Override
    protected void onCreate() {
        Logger.info(TAG, "onCreate");
        super.onCreate();

        // initViews runs before the null check, so the list and adapter exist even when no
        // parameters or friend are found; the list then stays empty.
        FriendSettingParams params = new FriendSettingParams().fromIntent(getIntent());

        initViews();

        if (params != null) {
            Logger.info(TAG, "onCreate " + params.toString());

            // Looks the friend up by role and area first, then falls back to findFriendByName with
            // the openId. If both miss, nothing is bound and the screen shows no switches.
            GameFriendState friend = FriendDataHelper.getInstance().findFriend(params.roleId, params.areaId);
            if (friend == null) {
                friend = FriendDataHelper.getInstance().findFriendByName(params.openId);
            }
            if (friend != null) {
                Logger.info(TAG, "onCreate " + friend.toString());
                adapter.bindData(buildSettingItems(), friend);
            }
        } else {
            Logger.error(TAG, "onCreate parmas null");
        }
    }

    private void initViews() {
        Logger.info(TAG, "initViews");

        listView = (ListView) findViewById(R.id.friend_setting_list_view);
        // The adapter starts with an empty list until bindData supplies the items.
        adapter = new SettingAdapter(this);

        listView.setAdapter(adapter);
    }

    @Override
    protected void adjustTitleHeight() {
        Logger.info(TAG, "initTitle");
        setTitle("好友设置");
        enableBackBarButton();
    }

    /**
     * Item order is significant: each position becomes the switch tag that the click handler and
     * the result callback use to tell the two flags apart.
     */
    private List<Object> buildSettingItems() {
        List<Object> list = new ArrayList<Object>();

        String likeDesc = getResources().getString(R.string.friend_setting_like_about);
        String noticeDesc = getResources().getString(R.string.friend_setting_notice_about);
        String likeTitle = getResources().getString(R.string.friend_setting_like);
        String noticeTitle = getResources().getString(R.string.friend_setting_notice);
        SettingItem likeItem = new SettingItem(R.drawable.friend_like_setting, likeTitle, likeDesc);
        SettingItem noticeItem = new SettingItem(R.drawable.friend_notice, noticeTitle, noticeDesc);

        // Position 0 is the online-notice switch and position 1 the like switch.
        list.add(noticeItem);
        list.add(likeItem);

        return list;
    }

    private class SettingAdapter extends LayoutListAdapter<Object> {
        private GameFriendState friendInfo;

        public SettingAdapter(Context context) {
            super(context, new ArrayList<Object>(0), R.layout.layout_item_friend_setting);
        }

        /**
         * friendInfo is assigned before setItemList, so any bind caused by the new list already
         * sees the friend.
         */
        public void bindData(List<Object> items, GameFriendState gameFriendData) {
            friendInfo = gameFriendData;
            super.setItemList(items);
        }

        @Override
        public void bindView(ViewHolder holder, Object item, int position) {
            ImageView iconView = (ImageView) holder.findView(R.id.friend_setting_icon);
            iconView.setImageResource(((SettingItem)item).iconRes);

            TextView titleView = (TextView)holder.findView(R.id.friend_setting_title);
            titleView.setText(((SettingItem)item).title);

            TextView aboutView = (TextView)holder.findView(R.id.friend_setting_about);
            aboutView.setText(((SettingItem)item).about);

            SwitchButtom btnSwitch = (SwitchButtom)holder.findView(R.id.friend_setting_switch);
            // With no friend bound, the switch keeps its current drawable, which is on for a
            // freshly built SwitchButtom.
            if (friendInfo != null){
                // Position 1 reflects the like state and position 0 the notice state; a flag that
                // is not set, or any other position, shows off.
                if (position == 1 && GameFriendState.isLikedState(friendInfo)) {
                    btnSwitch.turnOn();
                } else if (position == 0 && GameFriendState.hasNotice(friendInfo)) {
                    btnSwitch.turnOn();
                } else {
                    btnSwitch.turnOff();
                }
            }

            // Stores the position for onSafeClick and flagCallback. Both read it back as an
            // Integer.
            btnSwitch.setTag(position);
            btnSwitch.setOnClickListener(clickListener);
        }
    }

    private DebouncedClickListener clickListener = new  DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            Logger.info(TAG, "onClickListener onClicked");
            if (v instanceof SwitchButtom) {
                SwitchButtom source = (SwitchButtom)v;
                SetFriendFlagProto.Param.OptType opt;
                SetFriendFlagProto.Param.FlagType flag;

                // The switch must have gone through bindView so that its tag holds the position;
                // position 0 maps to the notice flag and anything else to like.
                int data = (Integer)source.getTag();
                //0：noticeonline，1-likestar
                Properties prop = new Properties();
                // The operation is the opposite of the current state: SET when the flag is absent,
                // CANCEL when it is present. For example, tapping position 1 on an already liked
                // friend sends TYPE_LIKE with TYPE_OPT_CANCEL and tracks PAY_ATTENTION with
                // operation CANCEL.
                if (data == 0) {
                    flag = SetFriendFlagProto.Param.FlagType.TYPE_NOTICE_ONLINE;
                    if (GameFriendState.hasNotice(adapter.friendInfo)){
                        opt = SetFriendFlagProto.Param.OptType.TYPE_OPT_CANCEL;
                        prop.put("operation", "CANCEL");
                    } else {
                        opt = SetFriendFlagProto.Param.OptType.TYPE_OPT_SET;
                        prop.put("operation", "SET");
                    }
                    MtaHelper.trackEvent("ONLINE_NOTICE", prop);
                } else {
                    if (GameFriendState.isLikedState(adapter.friendInfo)){
                        opt = SetFriendFlagProto.Param.OptType.TYPE_OPT_CANCEL;
                        prop.put("operation", "CANCEL");
                    } else {
                        opt = SetFriendFlagProto.Param.OptType.TYPE_OPT_SET;
                        prop.put("operation", "SET");
                    }
                    flag = SetFriendFlagProto.Param.FlagType.TYPE_LIKE;
                    MtaHelper.trackEvent("PAY_ATTENTION", prop);
                }

                // Local state is not changed here; only flagCallback changes it, after a
                // successful reply.
                sendFlagRequest(source, flag, opt);
            }
        }
    };

    /**
     * Builds the request from the session id and the bound friend's area, openid, role name and
     * role id, so adapter.friendInfo and its info must be non-null. obj rides along as the cached
     * value so the callback can update that exact view.
     */
    private void sendFlagRequest(Object obj, SetFriendFlagProto.Param.FlagType flag, SetFriendFlagProto.Param.OptType opt) {
        GameFriendState friendData = adapter.friendInfo;
        param = new SetFriendFlagProto.Param(TApplication.getInstance().getSession().getSessionId(), flag, friendData.info.area_id, friendData.info.openid, friendData.info.role_name, opt, friendData.info.roleid);
        param.setCachedValue(obj);
        flagProto.request(param, flagCallback);
    }

    /**
     * Plain data for one row: icon resource, title and description text.
     */
    private static class SettingItem {
        public int iconRes;
        public String title;
        public String about;

        public SettingItem(int iconRes, String title, String about){
            this.iconRes = iconRes;
            this.title = title;
            this.about = about;
        }
    }

    /**
     * Chooses the success or failure icon and message.
     */
    private void showResultToast(boolean succ) {
        if (succ) {
            ToastUtil.showWithIcon(R.drawable.msg_ok, this, "设置成功", false);
        } else {
            ToastUtil.showWithIcon(R.drawable.msg_warning, this, "设置失败", false);
        }
    }
}
