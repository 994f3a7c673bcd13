/*
 * Player profile header on the battle-record screen. It shows nickname, area, level, team and
 * nobility from an AreaInfo; grade name, icon and power from a battle summary; and a star badge
 * that needs both. The owning fragment pushes data in through the two setData overloads and
 * setHeadIconUrl. Each setData stores its input and recomputes the star badge, so the two can
 * arrive in any order. A tap on the power value opens a tips popup, and a tap on the power icon
 * opens the rank detail screen. requestAreaList fetches the player's areas and, when there are
 * several, shows a picker that reports the choice back to the fragment.
 */
package com.tencent.tgp.wzry.battle.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.ImageUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.AreaSelectDialog;
import com.tencent.tgp.wzry.battle.BattleBaseFragment;
import com.tencent.tgp.wzry.battle.activity.BattleRankDetailActivity;
import com.tencent.tgp.wzry.proto.battle.AreaListProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import okio.ByteString;

/**
 * 战绩中的用户信息展示view
 */
public class BattleMainHeaderView extends RelativeLayout {

    @ViewId(R.id.tv_user_game_level)
    private TextView gameLevelText;
    @ViewId(R.id.tv_user_game_name)
    private TextView gameNameText;
    @ViewId(R.id.tv_total_battle_duanwei)
    private TextView duanweiText;
    @ViewId(R.id.imageview_dunwei)
    private ImageView duanweiImage;
    @ViewId(R.id.img_user_header)
    private ImageView headerImage;
    @ViewId(R.id.tv_game_area_name)
    private TextView gameAreaText;
    @ViewId(R.id.tv_total_battle_power)
    private TextView battlePowerText;
    @ViewId(R.id.img_duanwei_star)
    private ImageView duanweiStarImage;
    @ViewId(R.id.tv_duanwei_star)
    private TextView duanweiStarText;
    @ViewId(R.id.tv_game_team_name)
    private TextView teamNameText;
    @ViewId(R.id.tv_game_team_level)
    private TextView teamLevelText;
    @ViewId(R.id.img_battle_power)
    private ImageView battlePowerImage;
    @ViewId(R.id.split_game_area_1)
    private View areaSplitView;
    @ViewId(R.id.split_game_area_2)
    private View teamSplitView;

    /**
     * Open area picker, if any; dismissAreaSwitchDialog closes and clears it before each new
     * request, so at most one is held.
     */
    AreaSelectDialog areaSwitchDialog;

    /**
     * Current tips popup; showPowerTips dismisses it before making the next one.
     */
    private PopupWindow powerTipsPopup;
    /**
     * Reused while loading stays shown and dropped on hide, so the next show builds a new dialog.
     */
    private StyledDialog loadingDialog = null;
    /**
     * Last summary given to setData; updateDuanweiStar also reads its grade id.
     */
    private BattleSummaryProto.Result battleSummary;
    /**
     * Last area info given to setData; it supplies the star count for updateDuanweiStar.
     */
    private AreaInfo areaInfo;
    private Activity activity;
    /**
     * Used for lifecycle checks, the requested user id and the current area, and it receives the
     * area chosen in the picker.
     */
    private BattleBaseFragment fragment;


    /**
     * The activity is kept because the popup inflater and the screen metrics for sizing the area
     * picker come from it.
     */
    public BattleMainHeaderView(BattleBaseFragment fragment,
                                Activity activity) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.view_battle_main_header, this);
        setupViews();
    }


    private void setupViews() {
        // Must run first: it fills the @ViewId fields from the just-inflated layout, and every
        // line below uses them.
        ViewInjector.inject(this, this);
        gameNameText.setText("");
        battlePowerText.setOnClickListener(this::onPowerClick);
        ImageUtil.setImageResource(duanweiImage, R.drawable.icon_duanwei_empty, Integer.valueOf(R.color.common_color_c1));
        ImageUtil.setImageResource(headerImage, R.drawable.sns_default, Integer.valueOf(R.color.common_color_c1));
        // hidden team info
        teamNameText.setVisibility(GONE);
        areaSplitView.setVisibility(GONE);
        teamSplitView.setVisibility(GONE);
        teamLevelText.setVisibility(GONE);

        ImageUtil.setBackgroundResource((View) battlePowerImage, R.drawable.icon_battle_power, Integer.valueOf(R.color.white));
        // 点击进入战力详情界面
        battlePowerImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The detail screen opens only while the fragment is alive and has a requested
                // user id; otherwise the tap is ignored.
                if (fragment != null && !fragment.isDestroyed()
                        && fragment.getRequestUserId2() != null) {
                    MtaHelper.trackEvent("POWER_CLICK");
                    BattleRankDetailActivity.launch(fragment.getActivity(), fragment.getRequestUserId2(), 4);
                }
            }
        });

        // Both data fields are still null here, so this hides the star image and text until
        // setData supplies data.
        updateDuanweiStar();
    }

    private void onPowerClick(View v) {
        showPowerTips();
    }

    private void dismissAreaSwitchDialog() {
        if (areaSwitchDialog != null) {
            areaSwitchDialog.dismiss();
            areaSwitchDialog = null;
        }
    }

    /**
     * 战力动画
     */
    public void setPowerAnimating(boolean animating) {
        if (duanweiImage == null)
            return;
        // Reuses an animation that is already the background; otherwise it swaps in the animated
        // resource and keeps it only if it came back as an AnimationDrawable, swallowing any
        // error.
        if (animating) {
            AnimationDrawable animationDrawable = null;
            Drawable drawable = battlePowerImage.getBackground();
            if (drawable instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) drawable;
            } else {
                try {
                    ImageUtil.setBackgroundResource((View) battlePowerImage, R.drawable.icon_battle_power_anim, Integer.valueOf(R.color.white));
                    if (battlePowerImage.getBackground() instanceof AnimationDrawable) {
                        animationDrawable = (AnimationDrawable) battlePowerImage.getBackground();
                    }
                } catch (Exception e) {
                }
            }
            // Starts only when not already running, so repeated calls do not restart it; if
            // starting throws or no animation was found, the static icon is put back.
            if (animationDrawable != null) {
                try {
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                } catch (Exception e) {
                    ImageUtil.setBackgroundResource((View) battlePowerImage, R.drawable.icon_battle_power, Integer.valueOf(R.color.white));
                }
            } else {
                ImageUtil.setBackgroundResource((View) battlePowerImage, R.drawable.icon_battle_power, Integer.valueOf(R.color.white));
            }
        } else {
            // The old background is read before it is replaced, so the animation that was running
            // can still be stopped and released.
            Drawable drawable = battlePowerImage.getBackground();
            ImageUtil.setBackgroundResource((View) battlePowerImage, R.drawable.icon_battle_power, Integer.valueOf(R.color.white));
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
                clearFrameCallbacks(animationDrawable);
            }
        }
    }

    /**
     * Clears the callback (the view the drawable draws into) on every frame and on the drawable,
     * so the stopped animation stops invalidating that view.
     */
    private void clearFrameCallbacks(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                animationDrawable.getFrame(i).setCallback(null);
            }
            animationDrawable.setCallback(null);
        }
    }

    private void showPowerTips() {
        // Any earlier popup is closed first, so only one tips popup is open at a time.
        dismissPowerTips();
        View anchor = battlePowerText;
        PopupWindow window = createPowerTipsWindow();
        if (window != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Puts the popup just below the power value, centred horizontally; y is the anchor's
            // top in the window plus its height, e.g. top 300 px and height 40 px give y = 340.
            window.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight());
        }
    }

    private void dismissPowerTips() {
        if (powerTipsPopup != null) {
            powerTipsPopup.dismiss();
            powerTipsPopup = null;
        }
    }

    private PopupWindow createPowerTipsWindow() {
        // Without an activity there is no inflater, so no popup is made and showPowerTips does
        // nothing.
        if (activity == null) {
            return null;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_battle_power_tips, null);
        final PopupWindow window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, with focusable and outside-touchable set, lets a touch outside
        // the popup or the Back key dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // Kept so the next showPowerTips can dismiss it.
        powerTipsPopup = window;
        return powerTipsPopup;
    }


    /**
     * 显示加载进度框
     */
    public void showLoading(boolean show) {
        // After the fragment is destroyed, both show and hide calls are ignored.
        if (!fragment.isDestroyed()) {
            if (show) {
                if (loadingDialog == null) {
                    loadingDialog = new StyledDialog(getContext());
                }
                loadingDialog.show("正在加载");
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        }
    }


    public String getUuid() {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        // Gives the current login session id, or null when the application has no session;
        // requestAreaList needs it to be non-empty.
        return (session == null) ? null : session.getSessionId();
    }

    /**
     * 请求所有大区数据
     */
    public void requestAreaList() {
        // Closes any picker left from an earlier request before a new one starts.
        dismissAreaSwitchDialog();
        if (fragment != null) {
            String uuid = getUuid();
            // With no session id, no request is sent and a server-error toast is shown instead.
            if (TextUtils.isEmpty(uuid)) {
                ToastUtil.show(getContext(), BattleBaseFragment.SERVER_ERROR_MESSAGE, false);
                return;
            }
            AreaListProto.AreaListRequest request = new AreaListProto.AreaListRequest(uuid);
            AreaListProto proto = new AreaListProto();
            if (proto.send(request, new ResultCallback<AreaListProto.AreaListResult>() {

                @Override
                public void onError(int errCode, String msg) {
                    // Error code 0 shows "no game data", -5 shows the network-error toast, and
                    // anything else shows a load failure; every path then hides the loading
                    // dialog.
                    if (errCode == 0) {
                        ToastUtil.show(TApplication.getInstance(), "未有游戏资料", false);
                    } else if(errCode == -5) {
                        ToastUtil.showNetworkError(getContext());
                    } else {
                        ToastUtil.show(TApplication.getInstance(), "加载游戏资料失败", false);
                    }

                    showLoading(false);
                }

                @Override
                public void onSuccess(AreaListProto.AreaListResult result) {
                    // A reply that arrives after the fragment is gone is dropped before any UI is
                    // touched.
                    if (fragment.isDestroyed()) {
                        return;
                    }
                    showLoading(false);
                    if (result == null) return;
                    // More than one area opens the picker; exactly one area only shows a toast
                    // that there is nothing to switch to; an empty or missing list does nothing
                    // beyond hiding the loading dialog.
                    if (result.areas != null && result.areas.size() > 1) {
                        // Current area id to mark in the picker: the area_id of the fragment's
                        // AreaInfo, 0 when that id is unset, or -1 when the fragment has no
                        // AreaInfo.
                        int cid = fragment.getAreaInfo() != null ? Wire.get(fragment.getAreaInfo().area_id, 0) : -1;

                        areaSwitchDialog = new AreaSelectDialog(fragment, activity);
                        areaSwitchDialog.setListener(new AreaSelectDialog.OnAreaSelectedListener() {
                            @Override
                            public void onAreaSelected(boolean selected, AreaInfo item) {
                                if (fragment.isDestroyed()) {
                                    return;
                                }
                                // Only a confirmed, non-null choice reaches the fragment, which
                                // carries out the change of area.
                                if (item != null && selected) {
                                    fragment.onGameAreaChanged(item);
                                }
                            }
                        });
                        areaSwitchDialog.showAreas(cid, result.areas);
                        // Sizes the picker to the full screen width, and to the screen height less
                        // the top of the visible frame; e.g. a 1920 px screen whose frame starts
                        // at 72 px gives 1848 px.
                        WindowManager.LayoutParams params = areaSwitchDialog.getWindow().getAttributes();
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        params.height = dm.heightPixels - r.top;
                        params.width = dm.widthPixels;
                        areaSwitchDialog.show();

                    } else if (result.areas != null && result.areas.size() == 1) {
                        ToastUtil.show(fragment.getActivity(), "你没有可切换的大区", false);
                    }
                }
            })) {
                // The loading dialog appears only when send accepts the request, so a request that
                // never went out leaves no spinner waiting for a callback.
                showLoading(true);
            }
        }
    }

    public BattleSummaryProto.Result getmBattleSummaryResult() {
        return battleSummary;
    }

    /**
     * A null result shows the "no grade" text and power 0.
     */
    public void setData(BattleSummaryProto.Result result) {
        this.battleSummary = result;
        String strDuanweiName = "";
        int nPowerValue = 0;
        if (result != null) {
            strDuanweiName = result.grade_name;
            nPowerValue = result.power_value;

        }
        // The icon is reset to the empty placeholder first, so an icon from an earlier result does
        // not stay while the new one loads or when there is none.
        ImageUtil.setImageResource(duanweiImage, R.drawable.icon_duanwei_empty, Integer.valueOf(R.color.common_color_c1));
        // The grade name is shown only when there is an icon URL; a result without a URL also gets
        // the "no grade" text.
        if (result == null || result.getGradeIconUrl() == null) {
            duanweiText.setText("无段位");
        } else {
            duanweiText.setText(strDuanweiName);
            ImageLoader.getInstance().displayImage(result.getGradeIconUrl(), duanweiImage);
        }

        battlePowerText.setText(nPowerValue + "");
        // Re-evaluates the star badge, which depends on this summary's grade id.
        updateDuanweiStar();
    }

    // 设置用户本大区信息
    public void setData(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
        String strNickName = "";
        String strAreaName = "";
        String strLevel = "";
        String strTeamName = "";
        int nobilityLevel = -1;
        // Unset protobuf fields fall back to empty text or -1 through Wire.get; e.g. pvp_level 30
        // gives "(Lv.30)". A null areaInfo leaves every text empty.
        if (areaInfo != null) {
            strNickName = Wire.get(areaInfo.nick_name, ByteString.EMPTY).utf8();
            strAreaName = BattleProxyUtil.buildPlatformKey(areaInfo.area_os_type,
                    Wire.get(areaInfo.prefix_name, ByteString.EMPTY).utf8(),
                    Wire.get(areaInfo.area_name, ByteString.EMPTY).utf8());
            strLevel = "(Lv." + Wire.get(areaInfo.pvp_level, 0) + ")";
            strTeamName = areaInfo.current_team != null ? areaInfo.current_team.utf8() : "";
            nobilityLevel = Wire.get(areaInfo.nobility_level, -1);
        }

        // An empty area name means no character exists: a placeholder replaces the name, and the
        // team and nobility views are hidden along with their separators.
        if (TextUtils.isEmpty(strAreaName)) {
            strAreaName = "尚未创建角色";
            // hidden team info
            teamNameText.setVisibility(GONE);
            areaSplitView.setVisibility(GONE);
            teamLevelText.setVisibility(GONE);
            teamSplitView.setVisibility(GONE);
        } else {

            // The team name and its separator appear only when the team name is non-empty.
            if (StringUtils.isEmpty(strTeamName)) {
                teamNameText.setVisibility(GONE);
                areaSplitView.setVisibility(GONE);
            } else {
                teamNameText.setVisibility(VISIBLE);
                areaSplitView.setVisibility(VISIBLE);
                teamNameText.setText(strTeamName);
            }
            // The nobility label appears only for level 1 or above; e.g. level 3 shows "贵族3".
            if (nobilityLevel < 1) {
                teamLevelText.setVisibility(GONE);
                teamSplitView.setVisibility(GONE);
            } else {
                teamLevelText.setVisibility(VISIBLE);
                teamSplitView.setVisibility(VISIBLE);
                teamLevelText.setText("贵族" + nobilityLevel);
            }
        }
        gameNameText.setText(strNickName);
        gameAreaText.setText(strAreaName);
        gameLevelText.setText(strLevel);

        // Recomputed here too, because the star count comes from this area info.
        updateDuanweiStar();

    }

    /**
     * Picks the badge from the summary's grade id and the area's ranking_star. Grades 1–3 use the
     * three-star images, 4–9 and 17 use the four-star images, and 10–15 and 18–21 use the
     * five-star images. Any other positive grade, including 16 and anything from 22 up, shows the
     * count as text.
     */
    private void updateDuanweiStar() {
        // hidden star
        duanweiStarText.setVisibility(GONE);

        // Both sources are needed; until both are set, the badge stays hidden.
        if (battleSummary == null || areaInfo == null) {
            duanweiStarImage.setVisibility(GONE);
            return;
        }
        int gradeId = battleSummary.grade_id; // 段位ID
        int star = ByteStringUtil.toInt(areaInfo.ranking_star);
        if (gradeId < 1) {
            duanweiStarImage.setVisibility(GONE);
        } else if (gradeId < 4) {
            // A star count above an image set's maximum uses its full image, e.g. grade 2 with 5
            // stars shows icon_battle_level_3_3; a count below 1 shows the empty image.
            if (star < 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_3_0);
            } else if (star == 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_3_1);
            } else if (star == 2) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_3_2);
            } else {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_3_3);
            }
            duanweiStarImage.setVisibility(VISIBLE);
        } else if (gradeId < 10 || gradeId == 17) {
            if (star < 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_4_0);
            } else if (star == 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_4_1);
            } else if (star == 2) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_4_2);
            } else if (star == 3) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_4_3);
            } else {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_4_4);
            }
            duanweiStarImage.setVisibility(VISIBLE);
        } else if (gradeId < 16 || gradeId == 20 || gradeId == 21 || gradeId == 18 || gradeId == 19) {
            if (star < 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_0);
            } else if (star == 1) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_1);
            } else if (star == 2) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_2);
            } else if (star == 3) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_3);
            } else if (star == 4) {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_4);
            } else {
                duanweiStarImage.setImageResource(R.drawable.icon_battle_level_5_5);
            }
            duanweiStarImage.setVisibility(VISIBLE);
        } else {
            // 星数以文字显示
            duanweiStarText.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the image's space in the layout while the text
            // shows the count.
            duanweiStarImage.setVisibility(INVISIBLE);
            duanweiStarText.setText(star + "");
        }
    }

    /**
     * An empty URL shows the default avatar at once; otherwise the URL is loaded through the
     * helper, with the default avatar passed along.
     */
    public void setHeadIconUrl(String iconUrl) {
        if (StringUtils.isEmpty(iconUrl)) {
            headerImage.setImageResource(R.drawable.sns_default);
        } else {
            ImageLoaderHelper.displayImage(iconUrl, headerImage, R.drawable.sns_default);
        }
    }



}
