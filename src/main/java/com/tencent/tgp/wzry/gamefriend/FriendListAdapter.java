/*
 * Binds game friends to a list that uses up to three row layouts: an own-profile header built from
 * AreaInfo, a spacer, and one row per friend. setItems inserts the header and spacer entries when
 * an AreaInfo was given. bindView then picks the binder by position, while getItemLayoutId and
 * getItemViewType pick by each entry's mode. Friend rows show online state, power, avatar and
 * grade. The invite button sends a set-flag request whose callback posts a toast through
 * MainHandler, and the live button opens GameLiveHelper's viewer.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.gamefriend.SetFriendFlagProto;
import com.tencent.tgp.wzry.util.MultiLayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends MultiLayoutListAdapter<Object> {

    /**
     * When null, no header or spacer is added and every position is bound as a friend row.
     */
    private AreaInfo areaInfo = null;

    public FriendListAdapter(Context context, AreaInfo areaInfo) {
        super(context);
        this.areaInfo = areaInfo;
    }

    /**
     * Inserts into the list it is given, so the caller's own list gains the extra entries. Example
     * with AreaInfo and three friends: header at 0, spacer at 1, friends at 2 to 4, five items in
     * all. With an empty or null list only the header is added, because the size check after
     * inserting it sees 1.
     */
    @Override
    public void setItems(List<Object> items) {
        Logger.debug("FriendListAdapter", "setItems");
        if (items == null) {
            items = new ArrayList<>();
        }
        if (areaInfo != null) {
            // mode 0: own entry, mode 1: spacer row
            items.add(0, new GameFriendState(0));
            if (items.size() > 1) {
                items.add(1, new GameFriendState(1));
            }
        }
        super.setItems(items);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * A null entry falls through to the friend layout, as does any mode other than 0 or 1.
     */
    @Override
    public int getItemLayoutId(int position) {
        GameFriendState gameFriendState = (GameFriendState) getItem(position);
        Logger.debug("FriendListAdapter", "getItemLayoutId position:" + position);
        if (gameFriendState != null && gameFriendState.mode == 0) {
            return R.layout.layout_item_friend_self;
        } else if (gameFriendState != null && gameFriendState.mode == 1) {
            return R.layout.layout_item_empty_10;
        }
        return R.layout.layout_item_friend_ldpi;
    }

    /**
     * Returns the entry's mode directly, or 2 for a null entry; the value must lie in 0 to 2 to
     * match getViewTypeCount, so a mode outside that range cannot be used as a view type.
     */
    @Override
    public int getItemViewType(int position) {
        GameFriendState gameFriendState = (GameFriendState) getItem(position);
        Logger.debug("FriendListAdapter", "getItemLayoutId position:" + position);
        if (gameFriendState != null) {
            return gameFriendState.mode;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public void reloadItems(List<Object> datas) {
        setItems(datas);
    }

    /**
     * Chooses by position, not by mode: when AreaInfo is set, positions 0 and 1 are always bound
     * as header and spacer.
     */
    @Override
    public void bindView(ViewHolder helper, Object item, int position) {
        Logger.debug("FriendListAdapter", "convert position:" + position);
        if (areaInfo != null && position == 0) {
            convertSelf(helper, item, position);
        } else if (areaInfo != null && position == 1) {
            convertEmpty(helper, item, position);
        } else {
            convertFriend(helper, item, position);
        }
    }

    /**
     * The spacer row only needs its layout, so there is nothing to bind.
     */
    public void convertEmpty(ViewHolder helper, Object item, int position) {
    }

    /**
     * A missing nick name, level, prefix or area falls back to an empty string or Lv.0; for
     * example, a null prefix with area name A shows as -A.
     */
    public void convertSelf(ViewHolder helper, Object item, int position) {
        if (areaInfo == null) {
            return;
        }

        {
            TextView name = (TextView) helper.findView(R.id.self_name);
            if (areaInfo.nick_name != null) {
                name.setText(areaInfo.nick_name.utf8());
            } else {
                name.setText("");
            }
        }

        {
            TextView level = (TextView) helper.findView(R.id.self_level);
            if (areaInfo.pvp_level != null) {
                level.setText("(Lv." + areaInfo.pvp_level + ")");
            } else {
                level.setText("(Lv.0)");
            }
        }

        {
            TextView areaAndServer = (TextView) helper.findView(R.id.self_area_info);
            String prefixName = areaInfo.prefix_name == null ? "" : areaInfo.prefix_name.utf8();
            String areaName = areaInfo.area_name == null ? "" : areaInfo.area_name.utf8();

            areaAndServer.setText(prefixName + "-" + areaName);
        }

        {
            ImageView selfIcon = (ImageView) helper.findView(R.id.self_icon);
            // The default image is set first, so the row shows it unless loadUserIcon replaces it.
            selfIcon.setImageResource(R.drawable.sns_default);
            FriendIconHelper.loadUserIcon(context, selfIcon);
        }
    }

    public void convertFriend(ViewHolder helper, Object item, int position) {
        final GameFriendState gameFriendState = (GameFriendState) item;

        ImageView like = (ImageView) helper.findView(R.id.friend_like);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the like and
        // notice marks are shown.
        like.setVisibility(GameFriendState.isLikedState(gameFriendState) ? View.VISIBLE : View.INVISIBLE);

        ImageView notice = (ImageView) helper.findView(R.id.friend_notice);
        if (GameFriendState.hasNotice(gameFriendState)) {
            notice.setVisibility(View.VISIBLE);
        } else {
            notice.setVisibility(View.INVISIBLE);
        }

        {
            TextView name = (TextView) helper.findView(R.id.friend_name);
            name.setText(gameFriendState.info.role_name);
        }


        {
            TextView onlineInfo = (TextView) helper.findView(R.id.friend_online_info);
            onlineInfo.setVisibility(View.VISIBLE);
            TextView invite = (TextView) helper.findView(R.id.friend_invite);
            // Both click listeners are shared across rows; the tag set below carries the row
            // position so that a click can look up its item again.
            invite.setOnClickListener(inviteClickListener);
            TextView liveGame = (TextView) helper.findView(R.id.friend_game_live);
            liveGame.setOnClickListener(liveClickListener);

            // Both buttons are hidden on every bind and shown again only for stat 3, because a
            // recycled row may still carry a previous friend's visibility.
            invite.setVisibility(View.INVISIBLE);
            liveGame.setVisibility(View.INVISIBLE);

            invite.setTag(position);
            liveGame.setTag(position);

            Logger.debug("FriendListAdapter", "convert stat:" + gameFriendState.stat);

            // stat 1 and 2 show online; 3 shows in-game with the time string and the two buttons;
            // any other value shows offline.
            switch (gameFriendState.stat) {
                case 1:
                case 2:
                    onlineInfo.setTextColor(context.getResources().getColor(R.color.common_color_c26));
                    onlineInfo.setText("游戏在线");
                    break;
                case 3:
                    onlineInfo.setTextColor(context.getResources().getColor(R.color.common_color_c29));
                    onlineInfo.setText("游戏中  " + gameFriendState.timeStr);
                    invite.setVisibility(View.VISIBLE);
                    liveGame.setVisibility(View.VISIBLE);
                    break;
                default:
                    onlineInfo.setTextColor(context.getResources().getColor(R.color.common_color_c501));
                    onlineInfo.setText("游戏离线");
                    break;
            }
        }


        {
            TextView power = (TextView) helper.findView(R.id.friend_power);
            // A null fight value shows as 0.
            power.setText("" + (gameFriendState.info.fight != null ? gameFriendState.info.fight.intValue() : 0));
        }

        {
            ImageView iconImage = (ImageView) helper.findView(R.id.friend_icon);
            // The default avatar is reset before the logo is applied, so a recycled row with an
            // empty logo does not keep an earlier friend's image.
            iconImage.setImageResource(R.drawable.sns_default);
            if (!StringUtils.isEmpty(gameFriendState.info.logo)) {
                FriendIconHelper.setImage(gameFriendState.info.logo, iconImage);
            }
        }

        {
            ImageView gradeImage = (ImageView) helper.findView(R.id.friend_grade);
            // The default grade image is set for the same reason; a grade icon URL is built only
            // when grade is non-null.
            gradeImage.setImageResource(R.drawable.grade_default);
            if (gameFriendState.info.grade != null) {
                FriendIconHelper.setImage(getGradeImageUrl(gameFriendState.info.grade), gradeImage);
            }
        }

    }

    /**
     * A null grade is mapped to level 1 before the icon URL is built.
     */
    private String getGradeImageUrl(Integer grade) {
        Logger.debug("FriendListAdapter", "getGradeImageUrl grade:" + grade);
        if (grade == null) {
            grade = 1;
        }
        return UrlBuilder.getHonorLevelIconUrl(grade);
    }

    /**
     * The position comes from the tag set in convertFriend; if getItem returns null,
     * sendNoticeFlag does nothing.
     */
    private DebouncedClickListener inviteClickListener = new DebouncedClickListener() {
        @Override
        protected void onSafeClick(View view) {
            int position = (int) view.getTag();
            Logger.debug("FriendListAdapter", "onInviteClickListener onClicked position:" + position);
            GameFriendState gameFriendState = (GameFriendState) getItem(position);
            sendNoticeFlag(position, gameFriendState);
        }
    };

    /**
     * Opens the viewer for the friend at the tagged position, using the clicked view's context.
     */
    private DebouncedClickListener liveClickListener = new DebouncedClickListener() {

        @Override
        protected void onSafeClick(View view) {
            int position = (int) view.getTag();
            Logger.debug("FriendListAdapter", "onLiveClickListener onClicked position:" + position);
            GameFriendState gameFriendState = (GameFriendState) getItem(position);
            GameLiveHelper gameLiveHelper = new GameLiveHelper();
            gameLiveHelper.launchGodViewer(view.getContext(), gameFriendState);
        }
    };

    /**
     * Asks the server to set the notice-over flag for this friend, identified by area, open id,
     * role name and role id under the current session id. The row position is stored as the
     * request's cached value. A null friend sends nothing.
     */
    private void sendNoticeFlag(int position, GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            SetFriendFlagProto.Param param = new SetFriendFlagProto.Param(
                    TApplication.getInstance().getSession().getSessionId(),
                    SetFriendFlagProto.Param.FlagType.TYPE_NOTICE_OVER,
                    gameFriendState.info.area_id,
                    gameFriendState.info.openid,
                    gameFriendState.info.role_name,
                    SetFriendFlagProto.Param.OptType.TYPE_OPT_SET,
                    gameFriendState.info.roleid);

            param.setCachedValue(position);

            setFriendFlagProto.request(param, setFlagCallback);

            MtaHelper.trackEvent("END_NOTICE");
        }
    }

    /**
     * One proto instance is reused for every invite click from this adapter.
     */
    private SetFriendFlagProto setFriendFlagProto = new SetFriendFlagProto();

    /**
     * Any onResult call counts as success and any onError as failure; in both cases the toast is
     * posted through MainHandler rather than shown inside the callback.
     */
    private CachedRequest.Callback<SetFriendFlagProto.SetFriendFlagResult> setFlagCallback =
            new CachedRequest.Callback<SetFriendFlagProto.SetFriendFlagResult>() {
                @Override
                public void onResult(boolean retry, SetFriendFlagProto.SetFriendFlagResult result) {
                    MainHandler.getInstance();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            showResultToast(true);
                        }
                    });
                }

                @Override
                public void onError(int error, String msg) {
                    MainHandler.getInstance();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            showResultToast(false);
                        }
                    });
                }
            };

    private void showResultToast(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showWithIcon(R.drawable.msg_ok, context,
                    "设置成功，好友游戏结束后将会通知您", false);
        } else {
            ToastUtil.showWithIcon(R.drawable.msg_warning, context,
                    "通知失败，请重试", false);
        }
    }
}
