/*
 * Screen that lists the user's in-game friends with pull-to-refresh, driven by FriendDataHelper
 * callbacks. onCreate reads whether it was opened from a replay, builds the views and starts
 * loadData, which checks the network and the login session before asking the helper for friends.
 * The helper answers through friendCallback, whose results go through handleDataResponse to show
 * the list, an empty message or an error text in the shared error layout. When opened from a
 * replay, the state callback also warns about listed friends who have left the match. Row taps
 * open either the friend settings page or the friend's battle profile.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NetUtil;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends NavigationBarActivity{

    public static final String TAG = "FriendActivity";

    private TGPPullToRefreshListView friendListView = null;
    private LinearLayout errorLayout = null;
    private TextView errorMessageView = null;
    private ListView listView = null;
    private StyledDialog loadingDialog = null;

    private FriendListAdapter friendAdapter = null;

    /**
     * Set only by the replay launch path: friendInfoIds holds the ids passed in the "friendInfos"
     * extra, checked once friend states arrive.
     */
    private boolean fromReplay = false;
    private ArrayList<String> friendInfoIds;

    /**
     * Every helper result funnels into handleDataResponse or refreshData, so all list and error UI
     * changes go through the same few methods.
     */
    private FriendDataHelper.FriendDataListener friendCallback = new FriendDataHelper.FriendDataListener(){

        @Override
        public void onFail(int err) {
            Logger.debug(TAG, "onFail:" + err);
            // A failure passes null data, so handleDataResponse shows the data error unless err is
            // -5.
            handleDataResponse(err, null);
        }

        @Override
        public void onError(String userId) {
            Logger.debug(TAG, "onStateInfoChange");
            // This path redraws the list from the helper's current cached friends.
            refreshData(userId);
        }

        @Override
        public void onStateLoaded(List<GameFriendState> data) {
            Logger.debug(TAG, "onStateInfoResponse");

            // Only a non-empty state list replaces the shown data; null or empty leaves the list
            // as it was.
            if (data != null && data.size() > 0) {
                handleDataResponse(0, data);
            }
            // For each replay id found among the helper's friends whose stat is not 3, the role
            // name is joined with "、"; role names X and Y give one toast "玩家X、Y已结束游戏，无法观战".
            if(fromReplay && friendInfoIds !=null && friendInfoIds.size()>0) {
                String toast = null;
                for (String id : friendInfoIds) {
                    GameFriendState friend = FriendDataHelper.getInstance().findFriendByOpenId(id);
                    if (friend != null && friend.stat != 3) {
                        if (toast == null) {
                            toast = "玩家" + friend.info.role_name;
                        } else {
                            toast += "、" + friend.info.role_name;
                        }
                    }
                }
                if(toast!=null){
                    ToastUtil.show(FriendActivity.this, toast + "已结束游戏，无法观战", false);
                }
            }
        }

        @Override
        public void onInfoLoaded(List<GameFriendState> data) {
            Logger.debug(TAG, "onFriendInfoResponse");

            handleDataResponse(0, data);
        }
    };

    /**
     * Method references bind the listeners to this instance's onItemClick and onRefresh.
     */
    private AdapterView.OnItemClickListener itemClickListener = this::onItemClick;

    private PullToRefreshBase.OnRefreshListener refreshListener = this::onRefresh;

    /**
     * 启动页面
     */
    public static void startActivity(Context context) {
        if (context != null) {
            Logger.debug(TAG, "startActivity");
            // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
            context.startActivity(new Intent(context, FriendActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            MtaHelper.trackEvent("FRIEND_LAUNCH");
        } else {
            Logger.error(TAG, "startActivity context = null");
        }
    }

    /**
     * Replay launch path: friendList must not be null, and each entry's info supplies the id sent
     * in the "friendInfos" extra.
     */
    public static void startActivity(Context context, List<GameFriendState> friendList) {
        if (context != null) {
            Logger.debug(TAG, "startActivity");
            Intent intent = new Intent(context, FriendActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromReplay", true);
            ArrayList<String> friendInfos = new ArrayList<String>();
            for (GameFriendState friend : friendList) {
                // The id is the string concatenation of role id and area id, so role id 1001 in
                // area 7 gives "10017".
                friendInfos.add(friend.info.roleid + friend.info.area_id);
            }
            intent.putStringArrayListExtra("friendInfos", friendInfos);
            context.startActivity(intent);
            MtaHelper.trackEvent("FRIEND_LAUNCH");
        } else {
            Logger.error(TAG, "startActivity context = null");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_game_friend;
    }

    @Override
    protected void onCreate() {
        Logger.debug(TAG, "onCreate");


        super.onCreate();

        Intent intent = getIntent();
        // The current field value, false, is the default when the extra is absent, so only the
        // replay launch path turns it on.
        fromReplay = intent.getBooleanExtra("fromReplay", fromReplay);
        if(fromReplay){
            friendInfoIds = intent.getStringArrayListExtra("friendInfos");
        }

        // Views must exist before loadData, because its error paths call friendAdapter.setItems
        // and change the error layout.
        initViews();

        if(DebugConfig.DEBUG_MODE){
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Logger.debug(TAG, "screeninfo[density:" + dm.density + ", width:" + dm.widthPixels + ", height:" + dm.heightPixels
                    + ", dpi:" + dm.densityDpi);
        }

        loadData(false);
    }

    /**
     * The error text is always cleared, but the blocking dialog is shown only for a first load; a
     * pull-to-refresh shows its own header instead.
     */
    private void showLoading(boolean refresh) {

        clearError();

        if(!refresh && loadingDialog!=null){
            loadingDialog.show("拼命加载中...");
        }
    }

    /**
     * Closes whichever indicators are active, so it can be called on every exit path whether the
     * load was a first load or a refresh.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(friendListView!=null && friendListView.i()){
            friendListView.onRefreshComplete();
        }
    }

    /**
     * Each early exit both hides loading and shows a message, so neither the dialog nor the
     * refresh header is left spinning.
     */
    private void loadData(boolean refresh){
        Logger.debug(TAG, "getData");

        if (NetUtil.getNetInfo(getApplication()) == NetUtil.NetInfo.UNAVAILABLE) {
            showNetError();
            hideLoading();
            return;
        }

        LoginSession session = (LoginSession)TApplication.getInstance().getSession();

        Integer zoneId = session.getAreaId();
        String token = session.getGameToken().utf8();
        // A missing or negative area id, or an empty game token, is read as having no game role,
        // so no request is made.
        if (zoneId == null || zoneId < 0 || TextUtils.isEmpty(token)) {
            ToastUtil.show(this, "您还没在游戏中创建角色，暂无数据", false);
            hideLoading();
            showError("暂无数据");
            return;
        }

        showLoading(refresh);

        // When getFriends returns false, loading is hidden at once instead of waiting for a
        // callback.
        boolean request = FriendDataHelper.getInstance().getFriends(refresh, friendCallback);
        if(!request){
            hideLoading();
        }
    }

    /**
     * Non-null data always wins over err; with null data, -5 only shows a network toast on a live
     * activity and keeps the list, while any other code clears the list and shows the data error.
     */
    private void handleDataResponse(int err, List<GameFriendState> data) {
        Logger.debug(TAG, "onDataResponse err:" + err);
        hideLoading();

        if (data != null) {
            if (data.size() == 0) {
                showData(new ArrayList<GameFriendState>());
                // showEmpty must follow showData, since showData calls clearError, which would
                // hide the empty message.
                showEmpty();
            } else {
                showData(data);
            }
        } else if (err == -5 && !isDestroyed_()){
            ToastUtil.showNetworkError(this);
        } else {
            showData((List<GameFriendState>) null);
            showDataError();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void showNetError() {
        Logger.debug(TAG, "showNetErr");
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText("网络异常，请重试");
        // The list is emptied so stale friends are not left under the network error text.
        friendAdapter.setItems(null);
    }

    private void showEmpty() {
        Logger.debug(TAG, "showEmpty");
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText("您还没有游戏好友，赶快去添加吧");
    }

    private void showDataError() {
        showError("数据获取错误，请重试！");
    }

    private void showError(String err) {
        Logger.debug(TAG, "showErr err:" + err);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText(err);
        friendAdapter.setItems(null);
    }

    private void clearError() {
        Logger.debug(TAG, "cleanErr");
        errorLayout.setVisibility(View.INVISIBLE);
        errorMessageView.setText(null);
    }

    private void showData(List<GameFriendState> data) {

        Logger.debug(TAG, "onDataResponse showData");

        clearError();
        if(data!=null) {
            // The adapter gets a copy of the list, so later changes to the list passed in do not
            // reach it; null leaves the current items.
            friendAdapter.setItems(new ArrayList<Object>(data));
        }
    }

    private void refreshData(String userId) {
        Logger.debug(TAG, "updateData");

        // The list comes from the helper's cache; null leaves the adapter untouched.
        List<GameFriendState> data = FriendDataHelper.getInstance().getFriendList();
        if(data != null){
            // reloadItems is used here rather than setItems, on a copy of the helper's list.
            friendAdapter.reloadItems(new ArrayList<Object>(data));
        }
    }

    private void initViews(){
        Logger.debug(TAG, "initViews");

        friendListView = (TGPPullToRefreshListView) findViewById(R.id.friend_list_view);
        friendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        friendListView.setShowIndicator(false);
        friendListView.setOnRefreshListener(refreshListener);
        listView = friendListView.getRefreshableView();

        LoginSession session = (LoginSession)TApplication.getInstance().getSession();
        AreaInfo areaInfo = null;
        if(session != null){
            areaInfo = session.getAreaInfo();
        }
        friendAdapter = new FriendListAdapter(this, areaInfo);
        listView.setAdapter(friendAdapter);
        listView.setOnItemClickListener(itemClickListener);

        errorLayout =  (LinearLayout) findViewById(R.id.friend_error_layout);
        errorMessageView = (TextView) findViewById(R.id.friend_error_msg);

        loadingDialog = new StyledDialog(this);
    }

    @Override
    protected void adjustTitleHeight(){
        Logger.debug(TAG, "initTitle");
        setTitle("游戏好友");
        enableBackBarButton();
    }

    /**
     * The row is looked up with the click id cast to int, not the position; with settingMode on,
     * every row opens settings, otherwise only mode 2 rows open the battle profile.
     */
    final void onItemClick(AdapterView adapterView, View view, int position, long id){
        Logger.debug(TAG, "onItemClick position:" + position + " id:" + id);
        GameFriendState item = (GameFriendState) friendAdapter.getItem((int)id);
        if(GameFriendConfig.settingMode){
            FriendSettingActivity.startActivity(FriendActivity.this, TApplication.getInstance().getSession().getSessionId(), item.info.area_id, item.info.openid, item.info.role_name, item.info.roleid);
            Logger.debug(TAG, "onItemClick " + item.toString());
        } else if (item.mode == 2){
            UserId userId = BattleProxyUtil.buildUserIdWithArea(item.info.area_id, item.info.openid);
            Logger.debug(TAG, "onItemClick UserId area_id:" + item.info.area_id + " openid:" + item.info.openid);
            BattleUserActivity.launch(this, userId, item.info.logo);
            MtaHelper.trackEvent("FRIEND_DETAIL");
        }
    }

    /**
     * A pull always does a refresh load, which skips the blocking dialog and ends through
     * hideLoading calling onRefreshComplete.
     */
    private void onRefresh(PullToRefreshBase plv){
        loadData(true);
        MtaHelper.trackEvent("DATA_REFRESH");
    }

}
