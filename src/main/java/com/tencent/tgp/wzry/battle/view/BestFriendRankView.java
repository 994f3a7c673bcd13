/*
 * Shows up to three top-ranked players from a list of RankUser entries, or an empty-state layout
 * when the list is null or empty. The constructors inflate the layout, inject the annotated child
 * views and wire the click listeners, then call setData(null) so the view starts in the empty
 * state. Clicks reach the host through the BattleContentView set by setContentView. Each handler
 * checks that the host's battle fragment exists, is not destroyed and has a request user id before
 * switching the pager or opening an activity.
 */
package com.tencent.tgp.wzry.battle.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleBaseFragment;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.battle.activity.BattleRankDetailActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.List;

import okio.ByteString;

public class BestFriendRankView extends RelativeLayout{

    /**
     * Host read by the click handlers; while it is null, the detail, empty-text and week-rank
     * clicks do nothing.
     */
    private BattleContentView contentView;

    @ViewId(id = R.id.layout_best_friend_group)
    private View bestFriendGroup;
    @ViewId(id = R.id.battle_emtpy_layout)
    private View emptyLayout;
    @ViewId(id = R.id.tv_goto_detail)
    private View detailView;
    @ViewId(id = R.id.layout_goto_week_rank)
    private View weekRankLayout;

    public BestFriendRankView(Context context) {
        super(context);
        initViews();
    }

    public BestFriendRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BestFriendRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BestFriendRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public void setContentView(BattleContentView contentView) {
        this.contentView = contentView;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_best_friend_rank, this);
        ViewInjector.inject(this, this);
        setupClicks();
    }

    private void setupClicks() {

        detailView.setVisibility(View.VISIBLE);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guards run in order, so getRequestUserId2 is only called on a live fragment;
                // any failed check makes the click a no-op.
                if(contentView == null || contentView.getBattleBaseFragment() == null) return;
                final BattleBaseFragment fragment = contentView.getBattleBaseFragment();
                if(fragment.isDestroyed()) return;
                UserId userId = fragment.getRequestUserId2();
                if(userId == null) return;
                // Moves the host's pager to page index 1 instead of launching an activity.
                if(contentView.viewPager != null){
                    contentView.viewPager.setCurrentItem(1);
                }
            }
        });

        TextView gotoDetailText = (TextView) emptyLayout.findViewById(R.id.tv_empty_text);
        gotoDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(contentView == null || contentView.getBattleBaseFragment() == null) return;
                final BattleBaseFragment fragment = contentView.getBattleBaseFragment();
                if(fragment.isDestroyed()) return;
                UserId userId = fragment.getRequestUserId2();
                if(userId == null) return;
                // The same text opens the rank detail with argument 4 while the empty layout is
                // visible and with 7 otherwise.
                if(isEmptyShowing()){
                    BattleRankDetailActivity.launch(fragment.getActivity(), userId, 4);
                }else{
                    BattleRankDetailActivity.launch(fragment.getActivity(), userId, 7);
                }
            }
        });

        // Starts in the empty state until real data is set.
        setData(null);
    }

    public void setEmptyText(CharSequence text) {
        TextView tvEmpty = (TextView) emptyLayout.findViewById(R.id.tv_empty_text);
        tvEmpty.setText(text);
    }

    /**
     * The visibility of emptyLayout serves as the state flag: setData makes it VISIBLE for a null
     * or empty list and GONE otherwise.
     */
    public boolean isEmptyShowing() {
        return emptyLayout.getVisibility() == View.VISIBLE;
    }

    public void setData(List<RankUser> list) {
        if (list == null || list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            bestFriendGroup.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            bestFriendGroup.setVisibility(View.VISIBLE);

            // Only the first three entries are used; with a two-entry list user3 stays null and
            // the third row is hidden.
            RankUser user1 = list.get(0);
            RankUser user2 = null;
            RankUser user3 = null;
            if (list.size() > 1) {
                user2 = list.get(1);
                if (list.size() > 2) {
                    user3 = list.get(2);
                }
            }

            // Each call with an entry sets the weekRankLayout listener; slot 1 always has one, so
            // the layout stays clickable whenever rows are shown.
            bindBestFriendItem(1, R.id.layout_best_firend1, user1);
            bindBestFriendItem(2, R.id.layout_best_firend2, user2);
            bindBestFriendItem(3, R.id.layout_best_firend3, user3);
        }
    }


    /**
     * Binds one of the three rows. A null user hides the row with GONE; otherwise the row is shown
     * and its avatar, game count, nickname, medal and time label are filled, with type 1 to 3
     * picking the medal icon.
     */
    private void bindBestFriendItem(int type, int id, final RankUser user) {
        View view = bestFriendGroup.findViewById(id);
        if (user == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            weekRankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(contentView == null || contentView.getBattleBaseFragment() == null) return;
                    final BattleBaseFragment fragment = contentView.getBattleBaseFragment();
                    if(fragment.isDestroyed()) return;
                    UserId userId = fragment.getRequestUserId2();
                    if(userId == null) return;
                    MtaHelper.trackEvent("MAIN_ALL_RANK_CLICK");
                    BattleRankDetailActivity.launch(fragment.getActivity(), userId, 6);
                }
            });
            AsyncRoundedImageView headImage = (AsyncRoundedImageView) view.findViewById(R.id.iv_battle_head);
            TextView nameText = (TextView) view.findViewById(R.id.tv_item_name);
            TextView descText = (TextView) view.findViewById(R.id.tv_item_desc);
            ImageView rankImage = (ImageView) view.findViewById(R.id.img_battle_rank);
            TextView timeText = (TextView) view.findViewById(R.id.tv_item_value_last);

            headImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(contentView.getBattleBaseFragment()!= null){

                    }else{
                        return;
                    }
                    if(contentView.getBattleBaseFragment().isDestroyed()){
                        return;
                    }
                    // Builds the target user's id from the RankUser's area, account and OS fields,
                    // with the openid encoded as UTF-8 bytes for game_token, and opens that user's
                    // page.
                    UserId.Builder builder = new UserId.Builder();
                    builder.area_id(user.area_id);
                    builder.area_os_type(user.area_os_type);
                    builder.account_type(user.account_type);
                    builder.os_type(user.os_type);
                    builder.game_token(ByteString.encodeUtf8(user.openid));
                    Activity context = contentView.getBattleBaseFragment().getActivity();
                    BattleUserActivity.launch(context, builder.build(), null);
                }
            });

            String heroIconURL = BattleProxyUtil.getLogo(user);
            // rank_value is read through Wire.get with a default of 0, so a missing value shows as
            // 共0场.
            descText.setText(String.format("共%d场", Wire.get(user.rank_value, 0)));
            // Placeholder first: rows are rebound with new data, so an avatar from earlier data is
            // replaced, and the placeholder remains when the URL is empty.
            headImage.setImageResource(R.drawable.sns_default);
            if (!TextUtils.isEmpty(heroIconURL)) {
                headImage.loadImage(heroIconURL);
            }

            nameText.setText(Wire.get(user.nick, ""));
            if (type == 1) {
                rankImage.setImageResource(R.drawable.icon_best_friend_rank1);
            } else if (type == 2) {
                rankImage.setImageResource(R.drawable.icon_best_friend_rank2);
            } else if (type == 3) {
                rankImage.setImageResource(R.drawable.icon_best_friend_rank3);
            }

            // A missing rank_time becomes -1, which matches no case, so the label stays INVISIBLE;
            // 2, 4 and 3 select the last-week, last-month and this-month labels. INVISIBLE keeps
            // the label's space in the layout.
            int timeValue = Wire.get(user.rank_time, -1);
            timeText.setVisibility(INVISIBLE);
            if (timeValue == 2) {
                timeText.setVisibility(VISIBLE);
                timeText.setText("（上周）");

            } else if (timeValue == 4) {
                timeText.setVisibility(VISIBLE);
                timeText.setText("（上月）");
            } else if (timeValue == 3) {
                timeText.setVisibility(VISIBLE);
                timeText.setText("（本月）");
            }


        }
    }
}
