/*
 * Shows the detail screen for one match replay. It fills in hero icons and MVP marks for the
 * winning and losing sides, nine side-by-side stat comparisons with split progress bars, and
 * buttons that open the battle detail page, the replay player and a share menu. The screen starts
 * from one of three inputs: a serialized ReplayDesc, a replay id, or a URI with a replayId query
 * parameter. onCreate reads the intent and fills the views at once when a description arrived.
 * Otherwise it shows a loading dialog and requests the description, and the callback stores the
 * result in replayDesc and calls updateViews. replayDesc is the shared state that every click
 * listener and the share button read.
 */
package com.tencent.tgp.wzry.godviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.BattleDetail;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honorking_comm.mtgp_os_type;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.activity.BattleDetailActivity;
import com.tencent.tgp.wzry.gamefriend.FriendIconHelper;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.replay.GetReplayDescProto;

import okio.ByteString;

/**
 * 回放详情页
 */

public class ReplayDetailActivity extends NavigationBarActivity {
    /**
     * Set either by parsing the intent bytes or by the request callback, and null until then.
     */
    ReplayDesc replayDesc;
    /**
     * Filled only when no serialized description was passed, from the TYPE_ID extra or the URI
     * query parameter.
     */
    String replayId;

    /**
     * Created only on the replay-id path, so showLoading and hideLoading do nothing when the
     * description came with the intent.
     */
    private StyledDialog loadingDialog = null;


    /**
     * Indexed by player slot 0 to 4; winDetail fills the "My" arrays, and loseDetail fills the
     * "Your" arrays below.
     */
    int[] mvpIdsMy = {R.id.replayer_mvp_1, R.id.replayer_mvp_2, R.id.replayer_mvp_3, R.id.replayer_mvp_4, R.id.replayer_mvp_5,};
    int[] heroIconMy = {R.id.player_icon_1, R.id.player_icon_2, R.id.player_icon_3, R.id.player_icon_4, R.id.player_icon_5,};


    int[] mvpIdsYour = {R.id.replayer_mvp_6, R.id.replayer_mvp_7, R.id.replayer_mvp_8, R.id.replayer_mvp_9, R.id.replayer_mvp_10,};
    int[] heroIconYour = {R.id.player_icon_6, R.id.player_icon_7, R.id.player_icon_8, R.id.player_icon_9, R.id.player_icon_10};


    /**
     * compareLayoutIds, compareIconIds, compareTitles and the value arrays built in updateViews
     * are matched by index. A row is filled only up to the shortest array, so all of them must
     * keep the same order of stats.
     */
    int[] compareLayoutIds = {R.id.layout_replay_compare_1, R.id.layout_replay_compare_2, R.id.layout_replay_compare_3,
                R.id.layout_replay_compare_4, R.id.layout_replay_compare_5, R.id.layout_replay_compare_6,
                R.id.layout_replay_compare_7, R.id.layout_replay_compare_8, R.id.layout_replay_compare_9,};
    int[] compareIconIds = {R.drawable.icon_classify_kill, R.drawable.icon_classify_death, R.drawable.icon_classify_assists,
            R.drawable.icon_classify_coin, R.drawable.icon_classify_dragom, R.drawable.icon_classify_dragom,
            R.drawable.icon_classify_hurt, R.drawable.icon_classify_injured, R.drawable.icon_classify_kill
    };
    String[] compareTitles = {"杀", "死", "助", "经济", "小龙", "大龙", "总伤害", "总承受", "总输出"};

    /**
     * The description travels as its serialized bytes under "data", tagged with TYPE_DATA.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    public static void startActivity(Context context, ReplayDesc desc) {
        if (null != context) {
            Logger.d("ReplayDetailActivity", "startActivity");
            Intent intent = new Intent(context, ReplayDetailActivity.class).putExtra("dataType", TYPE_DATA)
                    .putExtra("data", desc.toByteArray()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } else {
            Logger.e("ReplayDetailActivity", "startActivity context = null");
        }

    }


    /**
     * Passes only the id, tagged with TYPE_ID, so onCreate has to fetch the description before
     * anything is shown.
     */
    public static void startActivity(Context context, String replayId) {
        if (null != context) {
            Logger.d("ReplayDetailActivity", "startActivity");

            Intent intent = new Intent(context, ReplayDetailActivity.class).putExtra("dataType", TYPE_ID)
                    .putExtra("data", replayId).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } else {
            Logger.e("ReplayDetailActivity", "startActivity context = null");
        }

    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_detail_replay;
    }

    @Override
    protected void onCreate() {
        Logger.d("ReplayDetailActivity", "onCreate");
        super.onCreate();
        // Must run before the checks below, because it is what sets replayDesc or replayId.
        readIntentData();
        if (null != replayDesc) {
            updateViews();
            Logger.d("ReplayDetailActivity", "onCreate " + replayDesc.toString());
        } else if (null != replayId) {
            Logger.e("ReplayDetailActivity", "onCreate replayId:" + replayId);
            loadingDialog = new StyledDialog(this);
            showLoading();
            // The callback can arrive after the screen is closed, which is why it checks
            // isDestroyed_ before showing a toast.
            replayRequester.request(new GetReplayDescProto.GetReplayDescParam(replayId), replayCallback);
        } else {
            Logger.e("ReplayDetailActivity", "onCreate data null");
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a loading dialog that is still showing when the screen goes away.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Values written under the "dataType" extra. Any other value, including the -1 default, is
     * handled as a link carrying the id in its URI.
     */
    private final static int TYPE_DATA = 0;
    private final static int TYPE_ID = 1;

    /***
     * 读取传进来的数据
     */
    private void readIntentData() {
        Intent intent = getIntent();

        int readType = intent.getIntExtra("dataType", -1);

        if (readType == TYPE_DATA) {
            byte[] data = intent.getByteArrayExtra("data");
            if (null != data) {
                try {
                    // A parse failure is only printed and leaves replayDesc null. replayId is also
                    // unset on this path, so onCreate just logs that the data is null.
                    replayDesc = WireProvider.getWire().parseFrom(data, ReplayDesc.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (readType == TYPE_ID) {
            replayId = intent.getStringExtra("data");
        } else {
            Uri uri = intent.getData();

            if (null != uri) {
                // When the parameter is absent this stays null, and onCreate takes its "data null"
                // branch.
                replayId = uri.getQueryParameter("replayId");
            }

        }
    }

    private void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.show("拼命加载中...");
        }
    }

    private void hideLoading() {
        // The isShowing check means dismiss is called only on a dialog that is actually on screen.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /***
     * 更新UI元素显示内容
     */
    private void updateViews() {
        Logger.d("ReplayDetailActivity", "updateViews");
        if (null != replayDesc) {
            //战场背景
            loadBattleBackground(R.id.battle_background, replayDesc.recommandPlayer.hero_id);

            //基本赋值
            for (int i = 0; i < heroIconMy.length && i < mvpIdsMy.length && i < heroIconYour.length && i < mvpIdsYour.length; i++) {
                // Slots beyond a team's entry count are hidden but keep their space. For example,
                // with 3 entries in winDetail, slots 3 and 4 on that side become invisible.
                if (i < replayDesc.winDetail.size()) {
                    BattleDetail detail = replayDesc.winDetail.get(i);
                    loadHeroIcon(heroIconMy[i], detail.hero_id);
                    // The MVP mark shows only for an mvp value above 0; a null or 0 value hides
                    // it.
                    setViewVisible(mvpIdsMy[i], hasPositiveValue(detail.mvp));
                } else {
                    setViewVisible(heroIconMy[i], false);
                    setViewVisible(mvpIdsMy[i], false);
                }

                if (i < replayDesc.loseDetail.size()) {
                    BattleDetail detail = replayDesc.loseDetail.get(i);
                    loadHeroIcon(heroIconYour[i], detail.hero_id);
                    setViewVisible(mvpIdsYour[i], hasPositiveValue(detail.mvp));
                } else {
                    setViewVisible(mvpIdsYour[i], false);
                    setViewVisible(heroIconYour[i], false);
                }

            }

            //基本信息比较
            int[] valuesMy = {toIntOrZero(replayDesc.winhitvalue.kill_value), toIntOrZero(replayDesc.winhitvalue.dead_value),
                    toIntOrZero(replayDesc.winhitvalue.assists_value), toIntOrZero(replayDesc.winhitvalue.jingji_value),
                    toIntOrZero(replayDesc.winhitvalue.xiaolong_value), toIntOrZero(replayDesc.winhitvalue.dalong_value),
                    toIntOrZero(replayDesc.winhitvalue.total_harm_value), toIntOrZero(replayDesc.winhitvalue.total_accept_value),
                    toIntOrZero(replayDesc.winhitvalue.total_out_value)};

            // As with the winning side, each missing stat becomes 0, so the comparison rows never
            // unbox a null.
            int[] valuesYour = {toIntOrZero(replayDesc.losehitvalue.kill_value), toIntOrZero(replayDesc.losehitvalue.dead_value),
                    toIntOrZero(replayDesc.losehitvalue.assists_value), toIntOrZero(replayDesc.losehitvalue.jingji_value),
                    toIntOrZero(replayDesc.losehitvalue.xiaolong_value), toIntOrZero(replayDesc.losehitvalue.dalong_value),
                    toIntOrZero(replayDesc.losehitvalue.total_harm_value), toIntOrZero(replayDesc.losehitvalue.total_accept_value),
                    toIntOrZero(replayDesc.losehitvalue.total_out_value)};

            // One row per stat, nine in all with the current arrays.
            for (int i = 0; i < compareLayoutIds.length && i < compareIconIds.length
                    && i < compareTitles.length && i < valuesMy.length && i < valuesYour.length; i++) {

                initCompares(compareLayoutIds[i], compareIconIds[i], compareTitles[i], valuesMy[i], valuesYour[i]);
            }

            // These listeners are attached only once a description exists. toBattleDetailListener
            // reads replayDesc without a null check.
            findViewById(R.id.replay_player_detail).setOnClickListener(toBattleDetailListener);
            findViewById(R.id.battle_play).setOnClickListener(toPlayListener);
        }
    }


    /**
     * Fills one comparison row with its icon, title, both counts and the two bar percentages. The
     * percentages add up to 100 unless both values are 0.
     */
    void initCompares(int id, int iconId, String tile, int valueMy, int valueYour) {

        Logger.d("ReplayDetailActivity", "initCompares");

        View root = findViewById(id);
        ImageView icon = (ImageView) root.findViewById(R.id.classify_icon);
        icon.setImageResource(iconId);

        TextView title = (TextView) root.findViewById(R.id.classify_title);
        title.setText(tile);

        TextView my = (TextView) root.findViewById(R.id.classify_win_num);
        my.setText(valueMy + "");

        TextView your = (TextView) root.findViewById(R.id.classify_lose_num);
        your.setText(valueYour + "");

        ReplayCompareProgressBarWin pbMy = (ReplayCompareProgressBarWin) root.findViewById(R.id.classify_win_progress);
        ReplayCompareProgressBarLose pbYour = (ReplayCompareProgressBarLose) root.findViewById(R.id.classify_lose_progress);

        int valueAll = valueMy + valueYour;
        int progressMy;
        int progressYour;

        // With both values at 0, both bars stay empty and the division below is never reached.
        if (valueMy == 0 && valueYour == 0) {
            progressMy = 0;
            progressYour = 0;
        } else if (valueMy == 0) {
            progressMy = 0;
            progressYour = 100;
        } else if (valueYour == 0) {
            progressMy = 100;
            progressYour = 0;
        } else {
            // The float division is truncated by the int cast, and the other side gets the rest.
            // For example, 7 and 3 give 70 and 30, while 2 and 1 give 66 and 34.
            progressMy = (int) ((float) valueMy / valueAll * 100);
            progressYour = 100 - progressMy;
        }

        pbMy.setProgress(progressMy);
        pbYour.setProgress(progressYour);
    }

    @Override
    protected void adjustTitleHeight() {

        Logger.d("ReplayDetailActivity", "initTitle");

        setTitle("战局详情");
        enableBackBarButton();

        // The share menu needs the loaded description, so tapping before it arrives does nothing.
        addRightBarButton(R.drawable.share_icon_selector, new DebouncedClickListener() {

            @Override
            protected void onSafeClick(View v) {

                if (null != replayDesc)
                    new ReplayShareHelper((Activity) v.getContext(), replayDesc).showShareMenu();

            }
        });
    }

    /**
     * Null-safe, so a missing mvp field counts as no MVP.
     */
    boolean hasPositiveValue(Integer value) {
        return value != null && value > 0;
    }

    int toIntOrZero(Integer value) {
        return value != null ? value : 0;
    }

    private void setViewVisible(int resId, boolean visible) {
        View view = findViewById(resId);
        // INVISIBLE rather than GONE, so hidden slots keep the layout's positions.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadHeroIcon(int resId, Integer heroId) {
        FriendIconHelper.setImage(getHeroImageUrl(heroId), (ImageView) findViewById(resId));
    }

    private void loadBattleBackground(int resId, Integer heroId) {
        FriendIconHelper.setImage(getHeroIconUrl(heroId), (ImageView) findViewById(resId));
    }

    private String getHeroImageUrl(Integer heroId) {
        Logger.d("ReplayDetailActivity", "getHeroImageUrl heroId:" + heroId);
        // A missing hero id is replaced by 0 before the URL is built.
        if (null == heroId) heroId = 0;
        return UrlBuilder.getHeroIconUrl(heroId);
    }

    private String getHeroIconUrl(Integer heroId) {
        Logger.d("ReplayDetailActivity", "getHeroImageUrl heroId:" + heroId);
        if (null == heroId) heroId = 0;
        return UrlBuilder.getHeroBgImageUrl(heroId);
    }

    /**
     * Builds the user id from the recommended player's area id and openid, the latter encoded as a
     * UTF-8 game token. It opens the battle detail page with the replay's gameid and platid, then
     * records a tracking event.
     */
    private DebouncedClickListener toBattleDetailListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            Logger.d("ReplayDetailActivity", "toBattleDetailListener onClicked");
            UserId.Builder userId = new UserId.Builder();
            userId.area_id(replayDesc.recommandPlayer.areaid);

            LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();

            // Without a session, only the area id and game token are set on the user id.
            if (null != loginSession) {
                userId.os_type(mtgp_os_type.ANDROID.getValue()).account_type(loginSession.getAccountType());
            }
            String gId = replayDesc.gameid;
            Integer pId = replayDesc.platid;

            userId.game_token(ByteString.encodeUtf8(replayDesc.recommandPlayer.openid));

            Logger.d("ReplayDetailActivity", "onClicked areaid:" + userId.area_id + " os_type:" + userId.os_type + " account_type:" + userId.account_type + " gId:" + gId + " pId:" + pId + " game_token:" + userId.game_token);

            BattleDetailActivity.launch(v.getContext(), userId.build(), gId, pId,false,true);

            MtaHelper.trackEvent("REPLAY_BATTLE");
        }
    };
    private DebouncedClickListener toPlayListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View v) {
            Logger.d("ReplayDetailActivity", "toPalyListener onClicked");

            if (null != replayDesc) {
                new GodViewerHelper().launchGodViewer(v.getContext(),replayDesc);
            }
        }
    };

    GetReplayDescProto replayRequester = new GetReplayDescProto();
    /**
     * Both result and error paths dismiss the loading dialog first.
     */
    CachedRequest.Callback<GetReplayDescProto.GetReplayDescResult> replayCallback = new CachedRequest.Callback<GetReplayDescProto.GetReplayDescResult>() {

        @Override
        public void onResult(boolean b, GetReplayDescProto.GetReplayDescResult getReplayResult) {
            hideLoading();

            Logger.d("ReplayDetailActivity", "onSuccess isFromCache:" + b);
            // A result that has no replay is treated like an error and shows the same retry toast,
            // unless the screen is already destroyed.
            if(null != getReplayResult && null != getReplayResult.replay){
                replayDesc = getReplayResult.replay;
                updateViews();
            } else if(!isDestroyed_()){
                ToastUtil.show(ReplayDetailActivity.this, "数据错误，无法获取战局信息，请重试", false);
            }
        }

        @Override
        public void onError(final int errorCode, final String errorMsg) {
            hideLoading();
            Logger.d("ReplayDetailActivity", "onFail errorCode:" + errorCode);
            if(!isDestroyed_()){
                ToastUtil.show(ReplayDetailActivity.this, "数据错误，无法获取战局信息，请重试", false);
            }
        }
    };
}
